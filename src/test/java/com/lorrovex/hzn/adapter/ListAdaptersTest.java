/*
 * Tests list adapters by binding items parsed by Gson from lenient JSON literals, as the server
 * would send them. Each adapter is shown in a fresh RecyclerView on one activity. The tests check
 * row texts and views, the listener calls noted by a dynamic proxy, and the intents that taps
 * start. Some tests carry a started intent into the real screen and check it against the shared
 * test server. Others create and bind holders directly, to check that a holder reused for a second
 * item keeps nothing of the first.
 */
package com.lorrovex.hzn.adapter;

import static com.lorrovex.hzn.Screens.texts;
import static com.lorrovex.hzn.Screens.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.activity.PunimentChatActivity;
import com.lorrovex.hzn.activity.StudentGrowActivity;
import com.aitsuki.swipe.SwipeItemLayout;
import com.lorrovex.hzn.bean.CodeFile;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.FieldInfor;
import com.lorrovex.hzn.bean.FixedDeailsInfor;
import com.lorrovex.hzn.bean.PunimentChatInfor;
import com.lorrovex.hzn.bean.PunimentInfor;
import com.lorrovex.hzn.bean.SecurityInfor;
import com.lorrovex.hzn.bean.StudentGrowItemInfor.InfoBean.ListBeanX;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lzy.imagepicker.bean.ImageItem;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lists that show the items their callers hand them (as parsed from the server's answers) and report taps. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and its own
     * empty taps list.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final Gson gson = new Gson();
    private RecyclerView list;
    private final List<String> taps = new ArrayList<>();

    /** A listener that notes each call: the method's name and its first argument. */
    private <T> T recorder(Class<T> type) {
        // The proxy notes the method name followed by the first argument's string form, or the
        // name alone for calls without arguments. It returns null, so it fits only listener
        // methods that return void or an object.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            taps.add(method.getName() + (args == null ? "" : args[0]));
            return null;
        }));
    }

    private <T> List<T> items(String json, Class<T[]> type) {
        // Gson's fromJson(String) reads leniently, so the single quotes and unquoted names in
        // these literals parse.
        return asList(gson.fromJson(json, type));
    }

    /**
     * Each call puts a new list on screen in place of the previous one and lays it out, so row(i)
     * can be read right away.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout();
        return list;
    }

    /**
     * A fixed 1080×6000 size is tall enough that every item in these short lists gets a child
     * view, so child i is item i.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    private View row(int i) {
        return list.getChildAt(i);
    }

    private void tap(int row, int id) {
        row(row).findViewById(id).performClick();
    }

    private void tapPicture(int row, int grid, int i) {
        ((RecyclerView) row(row).findViewById(grid)).getChildAt(i).performClick();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The preview started last, with the pictures it was handed and the one it opens at. */
    private void assertPreview(int position, String... paths) {
        Intent preview = started();
        List<String> shown = new ArrayList<>();
        for (ImageItem item : (ArrayList<ImageItem>) preview.getSerializableExtra("extra_image_items")) shown.add(item.path);
        assertEquals(asList(paths), shown);
        assertEquals(position, preview.getIntExtra("selected_image_position", -1));
    }

    @Test
    public void securityRecordsShowTheirSigningStateAndPictures() {
        // Three records. Record 0 is unsigned and its receiver matches the user's teaKey, so it
        // offers 点击签名. Record 1 is unsigned for another receiver, so it shows 未签名. Record 2 is
        // signed and has deal images.
        List<SecurityInfor> records = items("[{content:'c',address:'a',checkerName:'ck',checkTime:'t',reciver:'T0001',reciverName:'r',reciverSign:'',"
                + "image:['a.png','b.png']},{reciver:'T0002',reciverSign:''},{reciverSign:'s.png',dealImage:['d.png']}]", SecurityInfor[].class);
        SecurityListAdpter adapter = new SecurityListAdpter(activity, records, gson.fromJson("{teaKey:'T0001'}", UserInfor.class));
        adapter.setItemOnclick(recorder(SecurityListAdpter.ItemOnclick.class));
        show(adapter);
        assertEquals(asList("c", "a", "检查人", "ck", "t", "接收人", "r", "点击签名"), texts(row(0)));
        assertEquals(asList("检查人", "接收人", "未签名"), texts(row(1)));
        assertEquals(asList("检查人", "接收人", "已签名", "处理图片"), texts(row(2)));
        tap(0, R.id.item_security_sign);
        // The sign callback receives the record itself, so the expected entry concatenates the
        // record's toString.
        assertEquals(asList("signCallback" + records.get(0)), taps);
        tapPicture(0, R.id.item_security_recy, 1);
        assertPreview(1, "a.png", "b.png");
        // row 0, which showed 点击签名, recycled for record 1
        adapter.onBindViewHolder((SecurityListAdpter.SecurityListHolder) list.getChildViewHolder(row(0)), 1);
        assertEquals(((TextView) row(1).findViewById(R.id.item_security_sign)).getCurrentTextColor(),
                ((TextView) row(0).findViewById(R.id.item_security_sign)).getCurrentTextColor());
    }

    @Test
    public void detailRowsShowEachKindOfItem() {
        CodeInfor state = new CodeInfor();
        state.setCodeALLID("state");
        state.setCodeAllName("整改中");
        // A String, a CodeInfor, a FixedDeailsInfor, two ItemListBeans and a CodeFile: one row per
        // item, with each item's class choosing its row layout.
        show(new FixedDeailsAdpter(activity, asList("title", state, gson.fromJson("{imageList:['p.png']}", FixedDeailsInfor.class),
                gson.fromJson("{content:'ok',result:'1'}", FixedDeailsInfor.ItemListBean.class),
                gson.fromJson("{content:'no',result:'0'}", FixedDeailsInfor.ItemListBean.class), gson.fromJson("{uri:'s.png'}", CodeFile.class))));
        assertEquals(asList("title", "整改中", "ok", "no"), asList(texts(row(0)).get(0), texts(row(1)).get(0), texts(row(3)).get(0), texts(row(4)).get(0)));
        assertEquals(activity.getColor(R.color.jx_red), ((TextView) row(1).findViewById(R.id.item_deails_deails_message)).getCurrentTextColor());
        // Result '1' shows green_gougou and '0' shows red_chacha.
        assertEquals(R.mipmap.green_gougou, shadowOf(((ImageView) row(3).findViewById(R.id.check_state_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.red_chacha, shadowOf(((ImageView) row(4).findViewById(R.id.check_state_image)).getDrawable()).getCreatedFromResId());
        tapPicture(2, R.id.recy, 0);
        assertPreview(0, "p.png");
        tap(5, R.id.image);
        Intent big = started();
        // The signature row starts a viewer with type "sign" and the file's uri.
        assertEquals(asList("sign", "s.png"), asList(big.getStringExtra("type"), big.getStringExtra("uri")));
    }

    @Test
    public void aQuestionsPicturesAreOpenedAddedAndDeletedFromItsMemo() {
        CodeInfor question = new CodeInfor();
        question.setCodeMemo("a.png,b.png,c.png");
        List<String> pictures = new ArrayList<>(asList("a.png", "b.png", "c.png"));
        // The request code 7 and the question are passed in; the pictures list is the one the
        // adapter edits in place.
        show(new ItemPicAdper(pictures, activity, "input", 7, question));
        tap(1, R.id.image);
        assertEquals("b.png", started().getStringExtra("uri"));
        tap(1, R.id.delete);
        // Deleting row 1 removes b.png from the list and from the comma-joined memo, and an "add"
        // entry follows the remaining pictures.
        assertEquals(asList("a.png", "c.png", "add"), pictures);
        assertEquals("a.png,c.png", question.getCodeMemo());
        layout();
        // After the new layout, row 2 is the "add" tile, which has no delete button.
        assertEquals(View.GONE, row(2).findViewById(R.id.delete).getVisibility());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        tap(2, R.id.image);
        // With camera and media permissions granted, the add tile starts a picker for a result,
        // using the request code given to the constructor.
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void chatMessagesShowTheirDateTimeSenderAndPictures() {
        show(new PunimentChatAdpter(activity, items("[{time:'2024-05-06 09:30:00',content:'m1',fromName:'f1',files:['a.png','b.png']},"
                + "{time:'09:45',content:'m2',fromName:'f2'}]", PunimentChatInfor[].class)));
        // A full time splits into its date and time. A time with no date shows 未知 in place of the
        // date.
        assertEquals(asList("f1", "2024-05-06", "09:30:00", "m1"), texts(row(0)));
        assertEquals(asList("f2", "未知", "09:45", "m2"), texts(row(1)));
        tapPicture(0, R.id.chat_recy, 1);
        assertPreview(1, "a.png", "b.png");
    }

    @Test
    public void aPunishmentShowsItsDetailsAppealsAndExecutions() throws Exception {
        PunimentInfor infor = gson.fromJson("{images:['p1.png','p2.png'],students:['s1'],reson:'r',execute:'e',memo:'m',submitterName:'sn',sign:'s1.png',"
                + "approveMemo:'am',approverName:'an',approveSign:'s2.png',appealMessage:'keep',appeals:[{key:'A0001',appealerName:'ap',memo:'why',images:[]}],"
                + "executes:[{submitterName:'ex',time:'t',memo:'done',images:['e.png']}]}", PunimentInfor.class);
        PunimentDeailsInforAdpter adapter = new PunimentDeailsInforAdpter(activity, asList("1", "2", "3"), infor);
        adapter.setAddAndApple(true, false);
        show(adapter);
        // The first section lists the punishment's fields with their labels, and the approver's
        // signature image is shown.
        assertEquals(asList("1/2", "学生", "s1", "原因", "r", "处分", "e", "说明", "m", "提交人", "sn", "审批意见", "am", "审批人", "an"), texts(row(0)));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.puniment_deails_shenpi_signimage).getVisibility());
        assertEquals(asList("申诉", "ap", "信息回复", "why"), texts(row(1)));
        assertEquals(asList("执行情况", "ex", "t", "done"), texts(row(2)));

        ((RecyclerView) row(1).findViewById(R.id.puniment_deails_chat_recy)).getChildAt(0).findViewById(R.id.chat_count).performClick();
        Intent chat = started();
        tap(0, R.id.puniment_deails_pic);
        // The picture button starts a picker for a result with request code 555.
        assertEquals(555, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        SignIn.signIn();
        // The kept intent starts the real chat screen, which loads the appeal's two stored
        // messages from the server after sign-in.
        PunimentChatActivity screen = Robolectric.buildActivity(PunimentChatActivity.class, Pictures.across(chat)).setup().get();
        RecyclerView messages = screen.findViewById(R.id.puniment_chat_recy);
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals(asList("申诉人：ap\n申诉内容：why\n处理结果：keep", "李强"), texts(screen.getWindow().getDecorView()).subList(3, 5));
        ((EditText) screen.findViewById(R.id.puniment_chat_edit)).setText("已收到");
        screen.findViewById(R.id.base_add_text).performClick();
        waitUntil(() -> messages.getAdapter().getItemCount() == 3);
        JsonObject reply = TestServer.get().data().getAsJsonArray("appealChats").get(2).getAsJsonObject();
        // The sent reply is stored as a third chat, with the appeal's key, the text and the
        // signed-in user's name.
        assertEquals("A0001 已收到 张明", reply.get("appeal").getAsString() + " " + reply.get("content").getAsString() + " " + reply.get("fromName").getAsString());
    }

    @Test
    public void archiveRowsShowAPersonOpenTheirMenuAndReportTaps() throws Exception {
        // Each person is a field list: fieldValue 0 is the id and fieldValue 1 is the name. Person
        // 0 also has an empty field and a phone field; person 1 has only the id and name fields.
        DangAnPersonAdpter adapter = new DangAnPersonAdpter(asList(asList(gson.fromJson("[{fieldValue:'S1'},{fieldValue:'n1'},{},{fieldName:'电话',fieldValue:'139'}]",
                FieldInfor[].class)), asList(gson.fromJson("[{fieldValue:'S0001'},{fieldValue:'n2'}]", FieldInfor[].class))), activity);
        adapter.setFunc(new FunctionInfor("M02", "OFF_XSDA", "FG1"));
        adapter.setISSwi(true);
        adapter.setItemlistener(recorder(DangAnPersonAdpter.DanganpersonItemListener.class));
        adapter.setMenuOnlistener(recorder(DangAnPersonAdpter.MenuOnlistener.class));
        show(adapter);
        // Person 0's row shows the name, the phone and four menu labels.
        assertEquals(asList("n1", "电话:139", "成长记录", "注册", "调班", "删除"), texts(row(0)));
        assertEquals(asList("n2", "未知信息"), texts(row(1)).subList(0, 2));
        // Person 1 has no phone field, so 未知信息 is shown and the call button is hidden.
        assertEquals(View.GONE, row(1).findViewById(R.id.dangan_person_item_call).getVisibility());
        tap(0, R.id.dangan_person_swiopen);
        assertTrue(((SwipeItemLayout) row(0).findViewById(R.id.swirecy_menu)).isOpen());
        tap(0, R.id.swirecy_move_delete);
        tap(0, R.id.dangan_person_item_call);
        tap(1, R.id.swirecy_content);
        // Each listener gets the row position: the delete and call taps come from row 0, and the
        // content tap from row 1.
        assertEquals(asList("deletesListener0", "calllistener0", "itemlistener1"), taps);
        SignIn.signIn();
        tap(1, R.id.dangan_person_item_growrecord);
        // The growth-record tap starts StudentGrowActivity for person 1. The activity loads two
        // records from the server, the first of them with two pictures.
        StudentGrowActivity grow = Robolectric.buildActivity(StudentGrowActivity.class, Pictures.across(started())).setup().get();
        RecyclerView records = grow.findViewById(R.id.student_grow_recy);
        waitUntil(() -> records.getChildCount() == 2);
        assertEquals(asList("n2的成长记录", "2024-03-15", "校级三好学生", "学习认真，乐于助人", "2024-05-20", "春季运动会跳绳第一名", "一分钟跳绳 168 个"),
                texts(grow.getWindow().getDecorView()).subList(1, 8));
        assertEquals(2, ((RecyclerView) records.getChildAt(0).findViewById(R.id.pic_recy)).getAdapter().getItemCount());
    }

    @Test
    public void personDetailsShowTheHeaderAndFieldsAndReportTaps() {
        // The second list fills the header row; the first becomes one row per field after it.
        PersonXiangAdpter adapter = new PersonXiangAdpter(items("[{fieldName:'电话',fieldValue:'139'}]", FieldInfor[].class),
                items("[{fieldName:'姓名',fieldValue:'n'},{fieldName:'班级',fieldValue:'c'},{fieldName:'学号',fieldValue:'S1'}]", FieldInfor[].class), activity);
        adapter.setIsstudent(true);
        adapter.setISshowmoveclass(true);
        adapter.setItemlistener(recorder(PersonXiangAdpter.PersonXiangItemlistener.class));
        show(adapter);
        assertEquals(asList("姓名:    n", "班级:    c", "学号:    S1", "调班", "注销", "卡挂失", "卡解挂", "卡匹配"), texts(row(0)));
        assertEquals(asList("电话", "139"), texts(row(1)));
        tap(0, R.id.person_xiangqing_head_t2);
        tap(0, R.id.v_pipei);
        row(1).performClick();
        // The header button and the content row report their positions, while headPiPei is called
        // without an argument.
        assertEquals(asList("headT1listener0", "headPiPei", "itemlistener1"), taps);
        adapter.setISshowmoveclass(false);
        adapter.notifyDataSetChanged();
        layout();
        // With move-class off and the list bound again, the header shows only its three field
        // texts.
        assertEquals(3, texts(row(0)).size());
    }

    /** The same sections bound again for a changed punishment show its signature and appeals, not the earlier state. */
    @Test
    public void aRecycledPunishmentShowsItsOwnSignatureAndAppeals() {
        PunimentDeailsInforAdpter adapter = new PunimentDeailsInforAdpter(activity, asList("1", "2"), new PunimentInfor());
        ViewGroup parent = show(adapter);
        // Holders of view types 1 and 2 are made and bound by hand, so each holder is reused for
        // the second punishment.
        RecyclerView.ViewHolder base = adapter.createViewHolder(parent, 1), appeals = adapter.createViewHolder(parent, 2);
        adapter.bindViewHolder(base, 0);
        adapter.bindViewHolder(appeals, 1);
        adapter.setPunimentInfor(gson.fromJson("{approveSign:'s2.png',appeals:[{appealerName:'ap'}]}", PunimentInfor.class));
        adapter.bindViewHolder(base, 0);
        adapter.bindViewHolder(appeals, 1);
        assertEquals(View.VISIBLE, base.itemView.findViewById(R.id.puniment_deails_shenpi_signimage).getVisibility());
        // The appeal has no memo, so the memo view is hidden even though the same holder has
        // already been bound to an empty punishment.
        assertEquals(View.GONE, appeals.itemView.findViewById(R.id.puniment_deails_chat_memo).getVisibility());
    }

    @Test
    public void growthRecordsShowTheirDateResultMemoAndPictures() {
        show(new StudentGrowDeailsAdpter(activity, items("[{date:'d',result:'r',memo:'m',images:['g.png']}]", ListBeanX[].class)));
        // The row shows date, result and memo; its one picture opens the preview at position 0.
        assertEquals(asList("d", "r", "m"), texts(row(0)));
        tapPicture(0, R.id.pic_recy, 0);
        assertPreview(0, "g.png");
    }

    /** A holder bound again for an item without pictures or time shows none of the earlier item's. */
    @Test
    public void aRecycledRowKeepsNothingOfTheItemBefore() {
        // Item 0 has a date with a time, pictures and images; item 1 is empty. A holder bound to
        // both must show nothing of item 0.
        String twice = "[{time:'d t',files:['a.png'],images:['a.png']},{}]";
        View chat = rebound(new PunimentChatAdpter(activity, items(twice, PunimentChatInfor[].class)));
        assertNull(((RecyclerView) chat.findViewById(R.id.chat_recy)).getAdapter());
        assertEquals("", ((TextView) chat.findViewById(R.id.chat_date)).getText().toString());
        assertNull(((RecyclerView) rebound(new PunimentDeailsApprealsAdpter(activity, items(twice, PunimentInfor.appresls[].class), a -> { }))
                .findViewById(R.id.message_recy)).getAdapter());
        assertNull(((RecyclerView) rebound(new PunimentDeaiszhixingAdpter(activity, items(twice, PunimentInfor.Execute[].class))).findViewById(R.id.recy)).getAdapter());
        assertNull(((RecyclerView) rebound(new StudentGrowDeailsAdpter(activity, items(twice, ListBeanX[].class))).findViewById(R.id.pic_recy)).getAdapter());
    }

    /** The row of one holder bound to item 0, then to item 1. */
    private <H extends RecyclerView.ViewHolder> View rebound(RecyclerView.Adapter<H> adapter) {
        // show() puts the adapter on screen and gives the parent; view type 0 is used for every
        // adapter here.
        H holder = adapter.createViewHolder(show(adapter), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        return holder.itemView;
    }
}
