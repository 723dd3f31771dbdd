/*
 * Logs in with a fixed account through a form POST to the in-process server's login endpoint. It
 * copies the answered user and enterprise into greenDAO, so app code that reads the signed-in user
 * from the database finds them. Tests call it before opening screens or sending requests that need
 * a user key.
 */
package com.lorrovex.hzn;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovex.hzn.gen.DaoSession;
import com.lorrovex.hzn.gen.GreenDaoManager;
import com.lorrovex.hzn.genBean.EnterpriseInfor;
import com.lorrovex.hzn.genBean.UserInfor;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Signs in against the backend stand-in as a login screen would: the answered user and school go into greenDAO's tables. */
public final class SignIn {
    /**
     * Credentials posted by signIn; the server must hold a matching account.
     */
    public static final String ACCOUNT = "zhangming", PASSWORD = "hzn123456";

    private SignIn() {}

    /** Signs in with the seed's account; returns the stored user (the one GetUser reads). */
    public static UserInfor signIn() throws IOException {
        Request request = new Request.Builder().url(TestServer.get().url() + "login")
                .post(new FormBody.Builder().add("account", ACCOUNT).add("password", PASSWORD).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A non-zero code is a refused login; its message becomes the IOException text, so the
            // caller fails before anything is stored.
            if (answer.get("code").getAsInt() != 0) throw new IOException(answer.get("message").getAsString());
            JsonObject data = answer.getAsJsonObject("data");
            Gson gson = new Gson();
            UserInfor user = gson.fromJson(data.get("user"), UserInfor.class);
            DaoSession session = GreenDaoManager.getInstance().getSession();
            // Each table is emptied before its insert, so repeated sign-ins in one run leave
            // exactly one user row and one enterprise row.
            session.getUserInforDao().deleteAll();
            session.getUserInforDao().insert(user);
            session.getEnterpriseInforDao().deleteAll();
            session.getEnterpriseInforDao().insert(gson.fromJson(data.get("enterprise"), EnterpriseInfor.class));
            return user;
        }
    }
}
