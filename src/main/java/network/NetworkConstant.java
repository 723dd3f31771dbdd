/*
 * Field-name arrays that callers set as NetworkRequest keys. Network pairs each name with the
 * value at the same index, so every values array must follow exactly the order written here.
 */
package network;

/**
 * 接口字段名：X_arr_aN / X_aN 为功能 X 的 action N 的字段，按位置与 values 配对
 */
public final class NetworkConstant {
    private NetworkConstant() {}

    /** 考核表单：读取字段 / 保存 */
    public static final String[] Class_arr_a7 = {"relkey", "category"};
    /**
     * Adds fields after Class_arr_a7's relkey and category, so the save request repeats both
     * first.
     */
    public static final String[] Class_arr_a8 = {"relkey", "category", "fields"};

    /** 发布动态（带图片） */
    public static final String[] Dynamic_arr_a0_put = {"relkey", "content"};

    /** 新建会议（带图片） */
    public static final String[] Meeting_arr_a0 = {"relkey", "title", "start", "end", "address", "host", "outperson", "memo", "topics", "persons"};

    /** 通知：发布 / 可推送的设备 */
    public static final String[] Notice_a1 = {"relkey", "title", "text", "html", "orgs", "type", "devices", "times", "module"};
    /**
     * A single field, so the matching values array holds one entry.
     */
    public static final String[] Notice_a14 = {"relkey"};

    /** 上传：图片 / 文件 */
    public static final String[] File_a0 = {"folder"};
    /**
     * The same single field as File_a0. Only the action number tells the two uploads apart.
     */
    public static final String[] File_a1 = {"folder"};

    /** 订单：新增 / 套餐设置 / 学校的套餐 */
    public static final String[] Order_arr_a1 = {"relkey", "enterpriseNO", "student", "start", "end", "money", "typeKey"};
    public static final String[] Order_arr_a5 = {"relkey", "key", "enterpriseNO", "type", "oldMoney", "money", "memo", "allow_update_time"};
    /**
     * Just relkey and enterpriseNO, the same two names that open Org_a0.
     */
    public static final String[] Order_arr_a7 = {"relkey", "enterpriseNO"};

    /** 新建工单（带图片） */
    public static final String[] WorkOrder_a0_put = {"relkey", "state", "receiver", "content", "memo", "type"};

    /** 直播：播放地址 / 观看状态 */
    public static final String[] Live_arr_a3 = {"enterpriseKey", "key"};
    /**
     * Starts with teaKey instead of relkey, and Live_arr_a3 starts with enterpriseKey, so these
     * values arrays lead with a different key.
     */
    public static final String[] Live_arr_a11 = {"teaKey", "key", "state", "teaName"};

    /** 考勤记录 */
    public static final String[] Employee_arr_a1 = {"relkey", "module", "category", "person", "month", "name", "signType", "group", "index", "size"};

    /** 代码表 */
    public static final String[] Data_a0 = {"relkey", "module", "codeType"};

    /** 检查：新增（签名与图片） / 签收（签名与图片） */
    public static final String[] Check_arr_a0_put = {"relkey", "address", "content", "checkId", "type", "roomKey", "mode"};
    public static final String[] Check_arr_a1_put = {"relkey", "key"};

    /** 学生考勤记录 / 按类型统计 */
    public static final String[] Attendance_arr_a0 = {"relkey", "start", "end", "device", "org", "person", "type", "name", "index", "size"};
    /**
     * Only relkey and the start/end range, the first three names of Attendance_arr_a0.
     */
    public static final String[] Attendance_arr_a1 = {"relkey", "start", "end"};

    /** 组织与人员（选择组织或人员） */
    public static final String[] Org_a0 = {"relkey", "enterpriseNO", "orgtype"};

    /** 请假：可销假的记录 / 销假 */
    public static final String[] Student_a16 = {"relkey", "org", "date", "name", "index", "size"};
    /**
     * The values go in the order relkey, record key, reason.
     */
    public static final String[] Student_a17 = {"relkey", "key", "reason"};

    /** 学生成长记录 */
    public static final String[] Student_a18 = {"relkey", "module", "key"};

    /** 申诉：消息 / 回复 */
    public static final String[] Appeal_a0 = {"relkey", "key"};
    /**
     * Appeal_a0 plus content, so both requests send relkey and key first.
     */
    public static final String[] Appeal_a1 = {"relkey", "key", "content"};
}
