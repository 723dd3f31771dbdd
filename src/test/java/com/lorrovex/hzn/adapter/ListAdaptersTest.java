package com.lorrovex.hzn.adapter;

import static com.lorrovex.hzn.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.PunimentChatActivity;
import com.lorrovex.hzn.bean.CodeFile;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.FixedDeailsInfor;
import com.lorrovex.hzn.bean.PunimentChatInfor;
import com.lorrovex.hzn.bean.PunimentInfor;
import com.lorrovex.hzn.bean.SecurityInfor;
import com.lorrovex.hzn.bean.StudentGrowItemInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lists that show the items their callers hand them (as parsed from the server's answers) and report taps. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final Gson gson = new Gson();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static View row(RecyclerView list, int i) {
        return list.getChildAt(i);
    }

    private static View picture(View row, int grid, int i) {
        return ((RecyclerView) row.findViewById(grid)).getChildAt(i);
    }

    /** The preview started last, with the pictures it was handed and the one it opens at. */
    private void assertPreview(int position, String... paths) {
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertTrue(preview.getComponent().getClassName().endsWith("ImagePreviewActivity"));
        List<String> shown = new ArrayList<>();
        for (ImageItem item : (ArrayList<ImageItem>) preview.getSerializableExtra("extra_image_items")) shown.add(item.path);
        assertEquals(Arrays.asList(paths), shown);
        assertEquals(position, preview.getIntExtra("selected_image_position", -1));
    }

    @Test
    public void securityRecordsShowTheirSigningStateAndPictures() {
        List<SecurityInfor> records = Arrays.asList(gson.fromJson("[{content:'通道堆物',address:'三楼',checkerName:'赵刚',checkTime:'2024-05-06 09:30:00',"
                + "reciver:'T0001',reciverName:'张明',reciverSign:'',image:['a.png','b.png'],dealImage:[]},"
                + "{content:'灭火器过期',reciver:'T0002',reciverSign:'',image:[],dealImage:[]},{content:'已处理',reciverSign:'s.png',dealImage:['d.png']}]", SecurityInfor[].class));
        SecurityListAdpter adapter = new SecurityListAdpter(activity, records, gson.fromJson("{teaKey:'T0001'}", UserInfor.class));
        List<SecurityInfor> signed = new ArrayList<>();
        adapter.setItemOnclick(signed::add);
        RecyclerView list = show(adapter);
        assertEquals(Arrays.asList("通道堆物", "三楼", "检查人", "赵刚", "2024-05-06 09:30:00", "接收人", "张明", "点击签名"), texts(row(list, 0)));
        assertEquals("未签名", ((TextView) row(list, 1).findViewById(R.id.item_security_sign)).getText().toString());
        assertEquals("已签名", ((TextView) row(list, 2).findViewById(R.id.item_security_sign)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.line2).getVisibility());
        row(list, 0).findViewById(R.id.item_security_sign).performClick();
        assertEquals(records.get(0), signed.get(0));
        picture(row(list, 0), R.id.item_security_recy, 1).performClick();
        assertPreview(1, "a.png", "b.png");
    }

    @Test
    public void detailRowsShowEachKindOfItem() {
        CodeInfor state = new CodeInfor();
        state.setCodeALLID("state");
        state.setCodeAllName("整改中");
        List<Object> items = Arrays.asList("检查结果", state, gson.fromJson("{imageList:['p.png']}", FixedDeailsInfor.class),
                gson.fromJson("{content:'消防通道畅通',result:'1'}", FixedDeailsInfor.ItemListBean.class),
                gson.fromJson("{content:'灭火器有效',result:'0'}", FixedDeailsInfor.ItemListBean.class), gson.fromJson("{uri:'sign.png'}", CodeFile.class));
        RecyclerView list = show(new FixedDeailsAdpter(activity, items));
        assertEquals(Arrays.asList("检查结果"), texts(row(list, 0)));
        TextView message = row(list, 1).findViewById(R.id.item_deails_deails_message);
        assertEquals(Arrays.asList("整改中"), texts(row(list, 1)));
        assertEquals(activity.getColor(R.color.jx_red), message.getCurrentTextColor());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.recy).getVisibility());
        assertEquals(R.mipmap.green_gougou, shadowOf(((ImageView) row(list, 3).findViewById(R.id.check_state_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.red_chacha, shadowOf(((ImageView) row(list, 4).findViewById(R.id.check_state_image)).getDrawable()).getCreatedFromResId());
        picture(row(list, 2), R.id.recy, 0).performClick();
        assertPreview(0, "p.png");
        row(list, 5).findViewById(R.id.image).performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals("sign", big.getStringExtra("type"));
        assertEquals("sign.png", big.getStringExtra("uri"));
    }

    @Test
    public void aQuestionsPicturesAreOpenedAddedAndDeletedFromItsMemo() {
        CodeInfor question = new CodeInfor();
        question.setCodeMemo("a.png,b.png,c.png");
        List<String> pictures = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        ItemPicAdper adapter = new ItemPicAdper(pictures, activity, "input", 7, question);
        RecyclerView list = show(adapter);
        row(list, 1).findViewById(R.id.image).performClick();
        assertEquals("b.png", shadowOf(activity).getNextStartedActivity().getStringExtra("uri"));
        row(list, 1).findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList("a.png", "c.png", "add"), pictures);
        assertEquals("a.png,c.png", question.getCodeMemo());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.delete).getVisibility());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        row(list, 2).findViewById(R.id.image).performClick();
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void chatMessagesShowTheirDateTimeSenderAndPictures() {
        List<PunimentChatInfor> messages = Arrays.asList(gson.fromJson("[{time:'2024-05-06 09:30:00',content:'请核实',fromName:'李华',files:['a.png','b.png']},"
                + "{time:'09:45',content:'已核实',fromName:'张明'}]", PunimentChatInfor[].class));
        RecyclerView list = show(new PunimentChatAdpter(activity, messages));
        assertEquals(Arrays.asList("李华", "2024-05-06", "09:30:00", "请核实"), texts(row(list, 0)));
        assertEquals(Arrays.asList("张明", "未知", "09:45", "已核实"), texts(row(list, 1)));
        picture(row(list, 0), R.id.chat_recy, 1).performClick();
        assertPreview(1, "a.png", "b.png");
    }

    @Test
    public void aPunishmentShowsItsDetailsAppealsAndExecutions() {
        PunimentInfor infor = gson.fromJson("{images:['p1.png','p2.png'],students:['李小明'],reson:'打架',execute:'警告',memo:'初犯',submitterName:'赵刚',"
                + "sign:'s1.png',approveMemo:'同意',approverName:'张明',approveSign:'s2.png',appealMessage:'维持',"
                + "appeals:[{appealerName:'李小明',memo:'情有可原',images:[]}],executes:[{submitterName:'王老师',time:'2024-05-07',memo:'已谈话',images:['e.png']}]}", PunimentInfor.class);
        PunimentDeailsInforAdpter adapter = new PunimentDeailsInforAdpter(activity, Arrays.asList("1", "2", "3"), infor);
        adapter.setAddAndApple(true, false);
        RecyclerView list = show(adapter);
        assertEquals(Arrays.asList("1/2", "学生", "李小明", "原因", "打架", "处分", "警告", "说明", "初犯", "提交人", "赵刚", "审批意见", "同意", "审批人", "张明"), texts(row(list, 0)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.puniment_deails_shenpi_signimage).getVisibility());
        assertEquals(Arrays.asList("申诉", "李小明", "信息回复", "情有可原"), texts(row(list, 1)));
        assertEquals(Arrays.asList("执行情况", "王老师", "2024-05-07", "已谈话"), texts(row(list, 2)));

        ((RecyclerView) row(list, 1).findViewById(R.id.puniment_deails_chat_recy)).getChildAt(0).findViewById(R.id.chat_count).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertTrue(chat.getBooleanExtra("add", false));
        PunimentChatActivity screen = Robolectric.buildActivity(PunimentChatActivity.class, chat).setup().get();
        assertEquals("申诉人：李小明\n申诉内容：情有可原\n处理结果：维持", ((TextView) screen.findViewById(R.id.details_text)).getText().toString());
        row(list, 0).findViewById(R.id.puniment_deails_pic).performClick();
        assertEquals(555, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    /** The same sections bound again for a changed punishment show its signature and appeals, not the earlier state. */
    @Test
    public void aRecycledPunishmentShowsItsOwnSignatureAndAppeals() {
        PunimentDeailsInforAdpter adapter = new PunimentDeailsInforAdpter(activity, Arrays.asList("1", "2"), gson.fromJson("{approverName:'张明'}", PunimentInfor.class));
        ViewGroup parent = show(adapter);
        RecyclerView.ViewHolder base = adapter.createViewHolder(parent, 1), appeals = adapter.createViewHolder(parent, 2);
        adapter.bindViewHolder(base, 0);
        adapter.bindViewHolder(appeals, 1);
        assertEquals(View.GONE, base.itemView.findViewById(R.id.puniment_deails_shenpi_signimage).getVisibility());
        assertEquals(View.VISIBLE, appeals.itemView.findViewById(R.id.puniment_deails_chat_memo).getVisibility());
        adapter.setPunimentInfor(gson.fromJson("{approveSign:'s2.png',appeals:[{appealerName:'李小明'}]}", PunimentInfor.class));
        adapter.bindViewHolder(base, 0);
        adapter.bindViewHolder(appeals, 1);
        assertEquals(View.VISIBLE, base.itemView.findViewById(R.id.puniment_deails_shenpi_signimage).getVisibility());
        assertEquals(View.GONE, appeals.itemView.findViewById(R.id.puniment_deails_chat_memo).getVisibility());
    }

    @Test
    public void growthRecordsShowTheirDateResultMemoAndPictures() {
        List<StudentGrowItemInfor.InfoBean.ListBeanX> records = Arrays.asList(gson.fromJson(
                "[{date:'2024-05-06',result:'优秀',memo:'运动会第一',images:['g.png']}]", StudentGrowItemInfor.InfoBean.ListBeanX[].class));
        RecyclerView list = show(new StudentGrowDeailsAdpter(activity, records));
        assertEquals(Arrays.asList("2024-05-06", "优秀", "运动会第一"), texts(row(list, 0)));
        picture(row(list, 0), R.id.pic_recy, 0).performClick();
        assertPreview(0, "g.png");
    }

    /** A holder bound again for an item without pictures or time shows none of the earlier item's. */
    @Test
    public void aRecycledRowKeepsNothingOfTheItemBefore() {
        ViewGroup parent = show(new PunimentChatAdpter(activity, new ArrayList<>()));
        PunimentChatAdpter chat = new PunimentChatAdpter(activity, Arrays.asList(gson.fromJson("[{time:'2024-05-06 09:30:00',files:['a.png']},{}]", PunimentChatInfor[].class)));
        RecyclerView.ViewHolder holder = rebound(chat, parent);
        assertNull(((RecyclerView) holder.itemView.findViewById(R.id.chat_recy)).getAdapter());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.chat_date)).getText().toString());
        assertNull(((RecyclerView) rebound(new PunimentDeailsApprealsAdpter(activity, Arrays.asList(gson.fromJson("[{images:['a.png']},{}]",
                PunimentInfor.appresls[].class)), a -> { }), parent).itemView.findViewById(R.id.message_recy)).getAdapter());
        assertNull(((RecyclerView) rebound(new PunimentDeaiszhixingAdpter(activity, Arrays.asList(gson.fromJson("[{images:['a.png']},{}]",
                PunimentInfor.Execute[].class))), parent).itemView.findViewById(R.id.recy)).getAdapter());
        assertNull(((RecyclerView) rebound(new StudentGrowDeailsAdpter(activity, Arrays.asList(gson.fromJson("[{images:['a.png']},{}]",
                StudentGrowItemInfor.InfoBean.ListBeanX[].class))), parent).itemView.findViewById(R.id.pic_recy)).getAdapter());
    }

    /** One holder bound to item 0, then to item 1. */
    private static <H extends RecyclerView.ViewHolder> H rebound(RecyclerView.Adapter<H> adapter, ViewGroup parent) {
        H holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        return holder;
    }
}
