package com.lorrovex.hzn.utils;

/**
 * 旧版接口：X 为地址（相对服务器地址），X_Arr 为表单字段名，按位置填写
 */
public final class OkHttpConstparas {
    private OkHttpConstparas() {}

    /** 班级动态：发布 / 上传图片 */
    public static final String AddClassDynamic = "api/AddClassDynamic";
    public static final String[] AddClassDynamic_Arr = {"ModuleKey", "RelKey", "ClassCode", "Content"};
    public static final String AddClassDynamicSource = "api/AddClassDynamicSource";
    public static final String[] AddClassDynamicSource_Arr = {"ModuleKey", "RelKey", "DynamicKey", "SourceType", "Source"};

    /** 评课：详情 / 代码表 / 提交 */
    public static final String GetDetailByExecises = "api/GetDetailByExecises";
    public static final String[] GetDetailByExecises_Arr = {"RelKey", "ExecisesKey"};
    public static final String GetCodeData = "api/GetCodeData";
    public static final String[] GetCodeData_Arr = {"RelKey", "CodeType"};
    public static final String InsertExecisesCourse = "api/InsertExecisesCourse";
    public static final String[] InsertExecisesCourse_Arr = {"RelKey", "A01002", "A01003", "A01001", "A01004", "A01005", "Scores", "Content"};

    /** 通知：删除 / 删除图片 / 图片转到新通知 / 发布 / 上传图片 / 详情 */
    public static final String RemoveNoticeByKey = "api/RemoveNoticeByKey";
    public static final String[] RemoveNoticeByKey_Arr = {"ModuleKey", "RelKey", "NoticeKey"};
    public static final String RemoveNoticeImgByKey = "api/RemoveNoticeImgByKey";
    public static final String[] RemoveNoticeImgByKey_Arr = {"ModuleKey", "RelKey", "ImageKeys"};
    public static final String UpdateNoticeImgByKeyB = "api/UpdateNoticeImgByKeyB";
    public static final String[] UpdateNoticeImgByKeyB_Arr = {"ModuleKey", "RelKey", "OldNoticeKey", "NoticeKey"};
    public static final String AddNotice = "api/AddNotice";
    public static final String[] AddNotice_Arr = {"ModuleKey", "RelKey", "Fields", "Values"};
    public static final String AddNoticeImage = "api/AddNoticeImage";
    public static final String[] AddNoticeImage_Arr = {"ModuleKey", "RelKey", "NoticeKey", "Image"};
    public static final String GetNoticeByKey = "api/GetNoticeByKey";
    public static final String[] GetNoticeByKey_Arr = {"ModuleKey", "RelKey", "NoticeKey"};

    /** 车辆白名单 */
    public static final String AddWhiteList = "api/AddWhiteList";
    public static final String[] AddWhiteList_Arr = {"RelKey", "CarNumber", "Name", "Type", "StopType", "StartTime", "EndTime"};

    /** 人员去向：新增 / 上传图片 / 记录 */
    public static final String AddWhere = "api/AddWhere";
    public static final String[] AddWhere_Arr = {"ModuleKey", "RelKey", "Type", "Address", "Reason", "Location", "EndTime"};
    public static final String AddWhereSource = "api/AddWhereSource";
    public static final String[] AddWhereSource_Arr = {"ModuleKey", "RelKey", "WhereKey", "Image", "Location"};
    public static final String GetSelfAllWhere = "api/GetSelfAllWhere";
    public static final String[] GetSelfAllWhere_Arr = {"ModuleKey", "RelKey", "PersonKey", "Index", "Size", "Type"};

    /** 工作日志：新增 / 上传图片 */
    public static final String AddWorkLog = "api/AddWorkLog";
    public static final String[] AddWorkLog_Arr = {"ModuleKey", "RelKey", "Title", "Content"};
    public static final String AddWorkLogImages = "api/AddWorkLogImages";
    public static final String[] AddWorkLogImages_Arr = {"ModuleKey", "RelKey", "LogKey", "Image"};

    /** 组织与教师：顶层组织 / 下级组织 / 组织的教师 */
    public static final String GetNoticeCanOrg = "api/GetNoticeCanOrg";
    public static final String[] GetNoticeCanOrg_Arr = {"RelKey", "Type"};
    public static final String GetNoticeCanChildOrg = "api/GetNoticeCanChildOrg";
    public static final String[] GetNoticeCanChildOrg_Arr = {"RelKey", "OrgKey", "Type"};
    public static final String GetTeacherByOrg = "api/GetTeacherByOrg";
    public static final String[] GetTeacherByOrg_Arr = {"RelKey", "OrgKey"};

    /** 选择列表：本校教师 / 科目或班级（TypeBottom） */
    public static final String GetSchoolTeacher = "api/GetSchoolTeacher";
    public static final String[] GetSchoolTeacher_Arr = {"RelKey", "EnterpriseKey"};
    public static final String GetKMOrClass = "api/GetKMOrClass";
    public static final String[] GetKMOrClass_Arr = {"RelKey", "Type"};

    /** 考勤：上传考勤区域 / 学校的考勤设备 */
    public static final String UploadAttdArea = "api/UploadAttdArea";
    public static final String[] UploadAttdArea_Arr = {"RelKey", "Type", "AreaName", "AreaData"};
    public static final String GetEnpAttdDevice = "api/GetEnpAttdDevice";
    public static final String[] GetEnpAttdDevice_Arr = {"EnterpriseKey"};

    /** 账号：查询 / 重置密码 / 权限组 / 修改权限组 / 实名认证 */
    public static final String QueryUsername = "api/QueryUsername";
    public static final String[] QueryUsername_Arr = {"UserName", "UserKey"};
    public static final String ModifyPass = "api/ModifyPass";
    public static final String[] ModifyPass_Arr = {"UserID", "OldPassword", "NewPassword"};
    public static final String GetGroups = "api/GetGroups";
    public static final String[] GetGroups_Arr = {"RelKey"};
    public static final String UpdateUserGroups = "api/UpdateUserGroups";
    public static final String[] UpdateUserGroups_Arr = {"RelKey", "UserKey", "GroupKeys", "GroupNames"};
    public static final String RealAuthentication = "api/RealAuthentication";
    public static final String[] RealAuthentication_Arr = {"UserKey", "Name", "IDNumber", "IDFront", "IDBack", "Portrait"};
}
