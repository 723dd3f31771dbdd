/*
 * Requests the current user's attendance counts with Attendance action 1 and writes one line per
 * entry into a single text view. For example, an entry with type "A" and count 3 gives "A：3次".
 * Errors put the server message in the text view instead of showing a toast.
 */
package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生考勤统计：各考勤类型的次数
 */
public class NewStudentKaoqinTongJi extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_details);
        setTitle("考勤统计");
        TextView text = findViewById(R.id.details_text);
        UserInfor userInfor = GetUser.getinstans().getuserinfor();
        NetworkRequest request = new NetworkRequest();
        request.setAction(1);
        request.setUrl("Attendance");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Attendance_arr_a1);
        // The two empty values leave the remaining keys of Attendance_arr_a1 blank.
        request.setValues(new String[]{userInfor.getRelKey(), "", ""});
        request.setCallBack((code, result) -> {
            if (code != 0) {
                text.setText(DataUtil.getJSsonMessage(result));
                return;
            }
            try {
                JSONArray counts = new JSONObject(result).getJSONObject("data").getJSONArray("list");
                StringBuilder lines = new StringBuilder();
                for (int i = 0; i < counts.length(); i++) {
                    JSONObject count = counts.getJSONObject(i);
                    // getInt throws JSONException if count is missing, which abandons the whole
                    // text.
                    lines.append(count.getString("type")).append("：").append(count.getInt("count")).append("次\n");
                }
                // No entries leave lines empty, which shows the no-records text; trim drops the
                // final newline.
                text.setText(lines.length() == 0 ? "暂无考勤记录" : lines.toString().trim());
            } catch (JSONException e) {
                // On malformed JSON the text view keeps its layout text.
                e.printStackTrace();
            }
        });
        Network.post(request, getLifecycle());
    }
}
