package com.lorrovex.hzn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.databinding.HeaderDailyAnswerViewDetailsBindingImpl;
import com.lorrovex.hzn.databinding.ItemAnswerHomeTipBindingImpl;
import com.lorrovex.hzn.databinding.ItemAnswerOptionsBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetAddEnterBarcodeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetAddUseBarcodeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetBadBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetBarcodeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetDetailsGridBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetDetailsLineBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetEnterInputBarcodeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetEnterViewBarcodeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetFixBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetHomeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetInfoMiniBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetListBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetUseListBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetUseReturnViewBarcodeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAssetUseViewBarcodeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAttendanceSettingBindingImpl;
import com.lorrovex.hzn.databinding.ItemAttendanceSettingChanagePlanBindingImpl;
import com.lorrovex.hzn.databinding.ItemAttendanceSettingChanagePlanListBindingImpl;
import com.lorrovex.hzn.databinding.ItemAttendanceSettingPushConfigTimeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAttendanceSettingPushConfigUserBindingImpl;
import com.lorrovex.hzn.databinding.ItemAttendanceTimeBindingImpl;
import com.lorrovex.hzn.databinding.ItemAttendanceTimeMiniBindingImpl;
import com.lorrovex.hzn.databinding.ItemBasePermissionSchoolListBindingImpl;
import com.lorrovex.hzn.databinding.ItemBedCheckHistoryBindingImpl;
import com.lorrovex.hzn.databinding.ItemBindCardQueryModifyBindingImpl;
import com.lorrovex.hzn.databinding.ItemBottomSelectSubjectTaskBindingImpl;
import com.lorrovex.hzn.databinding.ItemClassManageDetailsStudentBindingImpl;
import com.lorrovex.hzn.databinding.ItemClassManageDetailsTeacherBindingImpl;
import com.lorrovex.hzn.databinding.ItemClassManageGridBindingImpl;
import com.lorrovex.hzn.databinding.ItemClassManageLinearBindingImpl;
import com.lorrovex.hzn.databinding.ItemDailyAnswerListBindingImpl;
import com.lorrovex.hzn.databinding.ItemDailyAnswerViewDetailsBindingImpl;
import com.lorrovex.hzn.databinding.ItemDailyAnswerViewDetailsChooseBindingImpl;
import com.lorrovex.hzn.databinding.ItemDailyAnswerViewDetailsImageBindingImpl;
import com.lorrovex.hzn.databinding.ItemDeviceManageBindingImpl;
import com.lorrovex.hzn.databinding.ItemDeviceManageFailureCardsBindingImpl;
import com.lorrovex.hzn.databinding.ItemDeviceManageGroupBindingImpl;
import com.lorrovex.hzn.databinding.ItemDeviceMonitorDevicesBindingImpl;
import com.lorrovex.hzn.databinding.ItemDeviceMonitorGateCamreaBindingImpl;
import com.lorrovex.hzn.databinding.ItemDeviceMonitorHealthBindingImpl;
import com.lorrovex.hzn.databinding.ItemDeviceMonitorHealthGroupBindingImpl;
import com.lorrovex.hzn.databinding.ItemDormitoryRoomStudentBindingImpl;
import com.lorrovex.hzn.databinding.ItemEncryptionCardBindingImpl;
import com.lorrovex.hzn.databinding.ItemFamilyMemberBindingImpl;
import com.lorrovex.hzn.databinding.ItemFlexValuesBindingImpl;
import com.lorrovex.hzn.databinding.ItemImagePickerBindingImpl;
import com.lorrovex.hzn.databinding.ItemLeaveSchoolBindingImpl;
import com.lorrovex.hzn.databinding.ItemMultistageDataBindingImpl;
import com.lorrovex.hzn.databinding.ItemNewCollegeEntranceExamBindingImpl;
import com.lorrovex.hzn.databinding.ItemPopupBottomSelectIpcBindingImpl;
import com.lorrovex.hzn.databinding.ItemPopupBottomSheetBindingImpl;
import com.lorrovex.hzn.databinding.ItemPopupBottomSheetDeviceBindingImpl;
import com.lorrovex.hzn.databinding.ItemPopupBottomSheetMultiBindingImpl;
import com.lorrovex.hzn.databinding.ItemPopupMenuBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolPatrolManageBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityIntegralManageBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityRecordBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityRecordImagesBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityReportClassBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityReportDetailsClassBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityReportDetailsClassItemBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityReportDetailsUserBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityReportUserBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityUserBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolSecurityUserTypeBindingImpl;
import com.lorrovex.hzn.databinding.ItemSchoolTimetableAdjustmentHistoryBindingImpl;
import com.lorrovex.hzn.databinding.ItemSelectMiniBindingImpl;
import com.lorrovex.hzn.databinding.ItemSelectSecurityRecordAddIntegralBindingImpl;
import com.lorrovex.hzn.databinding.ItemSelectSecurityRecordAddIntegralGroupBindingImpl;
import com.lorrovex.hzn.databinding.ItemSelectStudentRoomBuildingBindingImpl;
import com.lorrovex.hzn.databinding.ItemStyleOfMenuBindingImpl;
import com.lorrovex.hzn.databinding.ItemStyleOfStudyAddBindingImpl;
import com.lorrovex.hzn.databinding.ItemStyleOfStudyGroupBindingImpl;
import com.lorrovex.hzn.databinding.ItemTagBindingImpl;
import com.lorrovex.hzn.databinding.ItemTeacherVideoCapitalHistoryBindingImpl;
import com.lorrovex.hzn.databinding.ItemTeacherVideoDetailsCommentBindingImpl;
import com.lorrovex.hzn.databinding.ItemTeacherVideoManageDetailsBindingImpl;
import com.lorrovex.hzn.databinding.ItemTeacherVideoManageProjectBindingImpl;
import com.lorrovex.hzn.databinding.ItemTeacherVideoManageTeacherListBindingImpl;
import com.lorrovex.hzn.databinding.ItemTestActivityBindingImpl;
import com.lorrovex.hzn.databinding.ItemUseReturnAssetBindingImpl;
import com.lorrovex.hzn.databinding.ItemUseReturnBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and view tags to binding classes for this module's data-bound layouts.
 * Each of the 85 layouts is listed in three places: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, and a case in getDataBinder. InnerLayoutIdLookup holds a fourth
 * entry keyed by tag. Adding or removing a layout means touching all of them together. A layout
 * missing from the lookup table is silently treated as not handled. A layout with a lookup entry
 * but no case also ends in the null return, but only after the tag check. Layouts from library
 * modules are not resolved here; collectDependencies returns their mappers instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 85 with no gaps and no repeats, one per layout, in the same order
   * as the static block and the switch. The values only have meaning inside this class; they are
   * not resource ids. Two constants sharing a value would not compile as switch labels. Zero is
   * reserved as the "absent" result of the lookup table and must never be assigned.
   */
  private static final int LAYOUT_HEADERDAILYANSWERVIEWDETAILS = 1;

  private static final int LAYOUT_ITEMANSWERHOMETIP = 2;

  private static final int LAYOUT_ITEMANSWEROPTIONS = 3;

  private static final int LAYOUT_ITEMASSETADDENTERBARCODE = 4;

  private static final int LAYOUT_ITEMASSETADDUSEBARCODE = 5;

  private static final int LAYOUT_ITEMASSETBAD = 6;

  private static final int LAYOUT_ITEMASSETBARCODE = 7;

  private static final int LAYOUT_ITEMASSETDETAILSGRID = 8;

  private static final int LAYOUT_ITEMASSETDETAILSLINE = 9;

  private static final int LAYOUT_ITEMASSETENTERINPUTBARCODE = 10;

  private static final int LAYOUT_ITEMASSETENTERVIEWBARCODE = 11;

  private static final int LAYOUT_ITEMASSETFIX = 12;

  private static final int LAYOUT_ITEMASSETHOME = 13;

  private static final int LAYOUT_ITEMASSETINFOMINI = 14;

  private static final int LAYOUT_ITEMASSETLIST = 15;

  private static final int LAYOUT_ITEMASSETUSELIST = 16;

  private static final int LAYOUT_ITEMASSETUSERETURNVIEWBARCODE = 17;

  private static final int LAYOUT_ITEMASSETUSEVIEWBARCODE = 18;

  private static final int LAYOUT_ITEMATTENDANCESETTING = 19;

  private static final int LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLAN = 20;

  private static final int LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLANLIST = 21;

  private static final int LAYOUT_ITEMATTENDANCESETTINGPUSHCONFIGTIME = 22;

  private static final int LAYOUT_ITEMATTENDANCESETTINGPUSHCONFIGUSER = 23;

  private static final int LAYOUT_ITEMATTENDANCETIME = 24;

  private static final int LAYOUT_ITEMATTENDANCETIMEMINI = 25;

  private static final int LAYOUT_ITEMBASEPERMISSIONSCHOOLLIST = 26;

  private static final int LAYOUT_ITEMBEDCHECKHISTORY = 27;

  private static final int LAYOUT_ITEMBINDCARDQUERYMODIFY = 28;

  private static final int LAYOUT_ITEMBOTTOMSELECTSUBJECTTASK = 29;

  private static final int LAYOUT_ITEMCLASSMANAGEDETAILSSTUDENT = 30;

  private static final int LAYOUT_ITEMCLASSMANAGEDETAILSTEACHER = 31;

  private static final int LAYOUT_ITEMCLASSMANAGEGRID = 32;

  private static final int LAYOUT_ITEMCLASSMANAGELINEAR = 33;

  private static final int LAYOUT_ITEMDAILYANSWERLIST = 34;

  private static final int LAYOUT_ITEMDAILYANSWERVIEWDETAILS = 35;

  private static final int LAYOUT_ITEMDAILYANSWERVIEWDETAILSCHOOSE = 36;

  private static final int LAYOUT_ITEMDAILYANSWERVIEWDETAILSIMAGE = 37;

  private static final int LAYOUT_ITEMDEVICEMANAGE = 38;

  private static final int LAYOUT_ITEMDEVICEMANAGEFAILURECARDS = 39;

  private static final int LAYOUT_ITEMDEVICEMANAGEGROUP = 40;

  private static final int LAYOUT_ITEMDEVICEMONITORDEVICES = 41;

  private static final int LAYOUT_ITEMDEVICEMONITORGATECAMREA = 42;

  private static final int LAYOUT_ITEMDEVICEMONITORHEALTH = 43;

  private static final int LAYOUT_ITEMDEVICEMONITORHEALTHGROUP = 44;

  private static final int LAYOUT_ITEMDORMITORYROOMSTUDENT = 45;

  private static final int LAYOUT_ITEMENCRYPTIONCARD = 46;

  private static final int LAYOUT_ITEMFAMILYMEMBER = 47;

  private static final int LAYOUT_ITEMFLEXVALUES = 48;

  private static final int LAYOUT_ITEMIMAGEPICKER = 49;

  private static final int LAYOUT_ITEMLEAVESCHOOL = 50;

  private static final int LAYOUT_ITEMMULTISTAGEDATA = 51;

  private static final int LAYOUT_ITEMNEWCOLLEGEENTRANCEEXAM = 52;

  private static final int LAYOUT_ITEMPOPUPBOTTOMSELECTIPC = 53;

  private static final int LAYOUT_ITEMPOPUPBOTTOMSHEET = 54;

  private static final int LAYOUT_ITEMPOPUPBOTTOMSHEETDEVICE = 55;

  private static final int LAYOUT_ITEMPOPUPBOTTOMSHEETMULTI = 56;

  private static final int LAYOUT_ITEMPOPUPMENU = 57;

  private static final int LAYOUT_ITEMSCHOOLPATROLMANAGE = 58;

  private static final int LAYOUT_ITEMSCHOOLSECURITYINTEGRALMANAGE = 59;

  private static final int LAYOUT_ITEMSCHOOLSECURITYRECORD = 60;

  private static final int LAYOUT_ITEMSCHOOLSECURITYRECORDIMAGES = 61;

  private static final int LAYOUT_ITEMSCHOOLSECURITYREPORTCLASS = 62;

  private static final int LAYOUT_ITEMSCHOOLSECURITYREPORTDETAILSCLASS = 63;

  private static final int LAYOUT_ITEMSCHOOLSECURITYREPORTDETAILSCLASSITEM = 64;

  private static final int LAYOUT_ITEMSCHOOLSECURITYREPORTDETAILSUSER = 65;

  private static final int LAYOUT_ITEMSCHOOLSECURITYREPORTUSER = 66;

  private static final int LAYOUT_ITEMSCHOOLSECURITYUSER = 67;

  private static final int LAYOUT_ITEMSCHOOLSECURITYUSERTYPE = 68;

  private static final int LAYOUT_ITEMSCHOOLTIMETABLEADJUSTMENTHISTORY = 69;

  private static final int LAYOUT_ITEMSELECTMINI = 70;

  private static final int LAYOUT_ITEMSELECTSECURITYRECORDADDINTEGRAL = 71;

  private static final int LAYOUT_ITEMSELECTSECURITYRECORDADDINTEGRALGROUP = 72;

  private static final int LAYOUT_ITEMSELECTSTUDENTROOMBUILDING = 73;

  private static final int LAYOUT_ITEMSTYLEOFMENU = 74;

  private static final int LAYOUT_ITEMSTYLEOFSTUDYADD = 75;

  private static final int LAYOUT_ITEMSTYLEOFSTUDYGROUP = 76;

  private static final int LAYOUT_ITEMTAG = 77;

  private static final int LAYOUT_ITEMTEACHERVIDEOCAPITALHISTORY = 78;

  private static final int LAYOUT_ITEMTEACHERVIDEODETAILSCOMMENT = 79;

  private static final int LAYOUT_ITEMTEACHERVIDEOMANAGEDETAILS = 80;

  private static final int LAYOUT_ITEMTEACHERVIDEOMANAGEPROJECT = 81;

  private static final int LAYOUT_ITEMTEACHERVIDEOMANAGETEACHERLIST = 82;

  private static final int LAYOUT_ITEMTESTACTIVITY = 83;

  private static final int LAYOUT_ITEMUSERETURN = 84;

  private static final int LAYOUT_ITEMUSERETURNASSET = 85;

  /**
   * The initial capacity of 85 equals the number of put calls below, so the table is sized once.
   * The keys are resource ids from R.layout and the values are the LAYOUT_ constants. If two puts
   * used the same resource id, the second would replace the first and one binding class would
   * become unreachable.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // The keys are resource ids and the values are the local indices, so a layout's resource id
    // never reaches the switch directly. Each line pairs a layout with the constant of the same
    // name; pairing a resource id with another layout's constant would make getDataBinder expect
    // the wrong tag and throw for every view of that layout. The order of the puts does not affect
    // lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.header_daily_answer_view_details, LAYOUT_HEADERDAILYANSWERVIEWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_answer_home_tip, LAYOUT_ITEMANSWERHOMETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_answer_options, LAYOUT_ITEMANSWEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_add_enter_barcode, LAYOUT_ITEMASSETADDENTERBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_add_use_barcode, LAYOUT_ITEMASSETADDUSEBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_bad, LAYOUT_ITEMASSETBAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_barcode, LAYOUT_ITEMASSETBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_details_grid, LAYOUT_ITEMASSETDETAILSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_details_line, LAYOUT_ITEMASSETDETAILSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_enter_input_barcode, LAYOUT_ITEMASSETENTERINPUTBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_enter_view_barcode, LAYOUT_ITEMASSETENTERVIEWBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_fix, LAYOUT_ITEMASSETFIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_home, LAYOUT_ITEMASSETHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_info_mini, LAYOUT_ITEMASSETINFOMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_list, LAYOUT_ITEMASSETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_use_list, LAYOUT_ITEMASSETUSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_use_return_view_barcode, LAYOUT_ITEMASSETUSERETURNVIEWBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_asset_use_view_barcode, LAYOUT_ITEMASSETUSEVIEWBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_setting, LAYOUT_ITEMATTENDANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_setting_chanage_plan, LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_setting_chanage_plan_list, LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_setting_push_config_time, LAYOUT_ITEMATTENDANCESETTINGPUSHCONFIGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_setting_push_config_user, LAYOUT_ITEMATTENDANCESETTINGPUSHCONFIGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_time, LAYOUT_ITEMATTENDANCETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_time_mini, LAYOUT_ITEMATTENDANCETIMEMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_base_permission_school_list, LAYOUT_ITEMBASEPERMISSIONSCHOOLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_bed_check_history, LAYOUT_ITEMBEDCHECKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_bind_card_query_modify, LAYOUT_ITEMBINDCARDQUERYMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_bottom_select_subject_task, LAYOUT_ITEMBOTTOMSELECTSUBJECTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_class_manage_details_student, LAYOUT_ITEMCLASSMANAGEDETAILSSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_class_manage_details_teacher, LAYOUT_ITEMCLASSMANAGEDETAILSTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_class_manage_grid, LAYOUT_ITEMCLASSMANAGEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_class_manage_linear, LAYOUT_ITEMCLASSMANAGELINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_daily_answer_list, LAYOUT_ITEMDAILYANSWERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_daily_answer_view_details, LAYOUT_ITEMDAILYANSWERVIEWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_daily_answer_view_details_choose, LAYOUT_ITEMDAILYANSWERVIEWDETAILSCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_daily_answer_view_details_image, LAYOUT_ITEMDAILYANSWERVIEWDETAILSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_device_manage, LAYOUT_ITEMDEVICEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_device_manage_failure_cards, LAYOUT_ITEMDEVICEMANAGEFAILURECARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_device_manage_group, LAYOUT_ITEMDEVICEMANAGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_device_monitor_devices, LAYOUT_ITEMDEVICEMONITORDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_device_monitor_gate_camrea, LAYOUT_ITEMDEVICEMONITORGATECAMREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_device_monitor_health, LAYOUT_ITEMDEVICEMONITORHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_device_monitor_health_group, LAYOUT_ITEMDEVICEMONITORHEALTHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_dormitory_room_student, LAYOUT_ITEMDORMITORYROOMSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_encryption_card, LAYOUT_ITEMENCRYPTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_family_member, LAYOUT_ITEMFAMILYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_flex_values, LAYOUT_ITEMFLEXVALUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_image_picker, LAYOUT_ITEMIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_leave_school, LAYOUT_ITEMLEAVESCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_multistage_data, LAYOUT_ITEMMULTISTAGEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_new_college_entrance_exam, LAYOUT_ITEMNEWCOLLEGEENTRANCEEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_popup_bottom_select_ipc, LAYOUT_ITEMPOPUPBOTTOMSELECTIPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_popup_bottom_sheet, LAYOUT_ITEMPOPUPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_popup_bottom_sheet_device, LAYOUT_ITEMPOPUPBOTTOMSHEETDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_popup_bottom_sheet_multi, LAYOUT_ITEMPOPUPBOTTOMSHEETMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_popup_menu, LAYOUT_ITEMPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_patrol_manage, LAYOUT_ITEMSCHOOLPATROLMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_integral_manage, LAYOUT_ITEMSCHOOLSECURITYINTEGRALMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_record, LAYOUT_ITEMSCHOOLSECURITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_record_images, LAYOUT_ITEMSCHOOLSECURITYRECORDIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_report_class, LAYOUT_ITEMSCHOOLSECURITYREPORTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_report_details_class, LAYOUT_ITEMSCHOOLSECURITYREPORTDETAILSCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_report_details_class_item, LAYOUT_ITEMSCHOOLSECURITYREPORTDETAILSCLASSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_report_details_user, LAYOUT_ITEMSCHOOLSECURITYREPORTDETAILSUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_report_user, LAYOUT_ITEMSCHOOLSECURITYREPORTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_user, LAYOUT_ITEMSCHOOLSECURITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_security_user_type, LAYOUT_ITEMSCHOOLSECURITYUSERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_school_timetable_adjustment_history, LAYOUT_ITEMSCHOOLTIMETABLEADJUSTMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_select_mini, LAYOUT_ITEMSELECTMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_select_security_record_add_integral, LAYOUT_ITEMSELECTSECURITYRECORDADDINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_select_security_record_add_integral_group, LAYOUT_ITEMSELECTSECURITYRECORDADDINTEGRALGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_select_student_room_building, LAYOUT_ITEMSELECTSTUDENTROOMBUILDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_style_of_menu, LAYOUT_ITEMSTYLEOFMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_style_of_study_add, LAYOUT_ITEMSTYLEOFSTUDYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_style_of_study_group, LAYOUT_ITEMSTYLEOFSTUDYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_teacher_video_capital_history, LAYOUT_ITEMTEACHERVIDEOCAPITALHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_teacher_video_details_comment, LAYOUT_ITEMTEACHERVIDEODETAILSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_teacher_video_manage_details, LAYOUT_ITEMTEACHERVIDEOMANAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_teacher_video_manage_project, LAYOUT_ITEMTEACHERVIDEOMANAGEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_teacher_video_manage_teacher_list, LAYOUT_ITEMTEACHERVIDEOMANAGETEACHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_test_activity, LAYOUT_ITEMTESTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_use_return, LAYOUT_ITEMUSERETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_use_return_asset, LAYOUT_ITEMUSERETURNASSET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any layout id not listed in
    // the static block comes back as 0. The local constants start at 1 for exactly that reason,
    // which keeps 0 free to mean "not one of ours". If any constant were renumbered to 0, that
    // layout would fall through to the final null return as if it were unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The id lookup runs before the tag is read. A view inflated from a layout outside this table
    // returns null without its tag being examined, so an untagged view from such a layout does not
    // throw here. Reading the tag first would make every untagged foreign view fail with the
    // RuntimeException below.
    if(localizedLayoutId > 0) {
      // getTag returns the Object set on the view, not necessarily a String. The cases below
      // compare it with String.equals, so it is read once and reused for both the null check and
      // the match.
      final Object tag = view.getTag();
      // Once the id is known to be one of ours, the tag is required. A mapped layout whose root
      // view has no tag fails with a RuntimeException before any case is tried. A missing tag and
      // a wrong tag therefore raise different exception types, and code that catches one will not
      // catch the other.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The case labels must be the LAYOUT_ constants rather than literal numbers, because the
        // same numbers are stored in INTERNAL_LAYOUT_ID_LOOKUP. The pattern repeats for every case
        // below: one accepted tag, one binding class, otherwise an IllegalArgumentException. Every
        // case either returns or throws, so no case falls through into the next one even though
        // there are no break statements.
        case  LAYOUT_HEADERDAILYANSWERVIEWDETAILS: {
          // Each case accepts exactly one tag string: the layout name prefixed with "layout/" and
          // suffixed with "_0". The comparison is String.equals called on the literal. A tag that
          // is not a String never matches, nor does one that differs in any character, including
          // case. A mapped id with any other tag throws instead of returning null, so a mismatch
          // is never passed on as unhandled.
          if ("layout/header_daily_answer_view_details_0".equals(tag)) {
            return new HeaderDailyAnswerViewDetailsBindingImpl(component, view);
          }
          // The message concatenates the received tag, which calls its toString, so the exception
          // shows what the view actually carried. The layout name in the message is the resource
          // name, not the constant name, so it can be matched against the tag strings in
          // InnerLayoutIdLookup.
          throw new IllegalArgumentException("The tag for header_daily_answer_view_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSWERHOMETIP: {
          if ("layout/item_answer_home_tip_0".equals(tag)) {
            return new ItemAnswerHomeTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_home_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSWEROPTIONS: {
          if ("layout/item_answer_options_0".equals(tag)) {
            return new ItemAnswerOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETADDENTERBARCODE: {
          if ("layout/item_asset_add_enter_barcode_0".equals(tag)) {
            return new ItemAssetAddEnterBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_add_enter_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETADDUSEBARCODE: {
          if ("layout/item_asset_add_use_barcode_0".equals(tag)) {
            return new ItemAssetAddUseBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_add_use_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETBAD: {
          if ("layout/item_asset_bad_0".equals(tag)) {
            return new ItemAssetBadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_bad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETBARCODE: {
          if ("layout/item_asset_barcode_0".equals(tag)) {
            return new ItemAssetBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETDETAILSGRID: {
          if ("layout/item_asset_details_grid_0".equals(tag)) {
            return new ItemAssetDetailsGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_details_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETDETAILSLINE: {
          if ("layout/item_asset_details_line_0".equals(tag)) {
            return new ItemAssetDetailsLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_details_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETENTERINPUTBARCODE: {
          if ("layout/item_asset_enter_input_barcode_0".equals(tag)) {
            return new ItemAssetEnterInputBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_enter_input_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETENTERVIEWBARCODE: {
          if ("layout/item_asset_enter_view_barcode_0".equals(tag)) {
            return new ItemAssetEnterViewBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_enter_view_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETFIX: {
          if ("layout/item_asset_fix_0".equals(tag)) {
            return new ItemAssetFixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_fix is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETHOME: {
          if ("layout/item_asset_home_0".equals(tag)) {
            return new ItemAssetHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETINFOMINI: {
          if ("layout/item_asset_info_mini_0".equals(tag)) {
            return new ItemAssetInfoMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_info_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETLIST: {
          if ("layout/item_asset_list_0".equals(tag)) {
            return new ItemAssetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETUSELIST: {
          if ("layout/item_asset_use_list_0".equals(tag)) {
            return new ItemAssetUseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_use_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETUSERETURNVIEWBARCODE: {
          if ("layout/item_asset_use_return_view_barcode_0".equals(tag)) {
            return new ItemAssetUseReturnViewBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_use_return_view_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSETUSEVIEWBARCODE: {
          if ("layout/item_asset_use_view_barcode_0".equals(tag)) {
            return new ItemAssetUseViewBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asset_use_view_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDANCESETTING: {
          if ("layout/item_attendance_setting_0".equals(tag)) {
            return new ItemAttendanceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLAN: {
          if ("layout/item_attendance_setting_chanage_plan_0".equals(tag)) {
            return new ItemAttendanceSettingChanagePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_setting_chanage_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLANLIST: {
          if ("layout/item_attendance_setting_chanage_plan_list_0".equals(tag)) {
            return new ItemAttendanceSettingChanagePlanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_setting_chanage_plan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDANCESETTINGPUSHCONFIGTIME: {
          if ("layout/item_attendance_setting_push_config_time_0".equals(tag)) {
            return new ItemAttendanceSettingPushConfigTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_setting_push_config_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDANCESETTINGPUSHCONFIGUSER: {
          if ("layout/item_attendance_setting_push_config_user_0".equals(tag)) {
            return new ItemAttendanceSettingPushConfigUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_setting_push_config_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDANCETIME: {
          if ("layout/item_attendance_time_0".equals(tag)) {
            return new ItemAttendanceTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDANCETIMEMINI: {
          if ("layout/item_attendance_time_mini_0".equals(tag)) {
            return new ItemAttendanceTimeMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_time_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASEPERMISSIONSCHOOLLIST: {
          if ("layout/item_base_permission_school_list_0".equals(tag)) {
            return new ItemBasePermissionSchoolListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_base_permission_school_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBEDCHECKHISTORY: {
          if ("layout/item_bed_check_history_0".equals(tag)) {
            return new ItemBedCheckHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bed_check_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBINDCARDQUERYMODIFY: {
          if ("layout/item_bind_card_query_modify_0".equals(tag)) {
            return new ItemBindCardQueryModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bind_card_query_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMSELECTSUBJECTTASK: {
          if ("layout/item_bottom_select_subject_task_0".equals(tag)) {
            return new ItemBottomSelectSubjectTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_select_subject_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSMANAGEDETAILSSTUDENT: {
          if ("layout/item_class_manage_details_student_0".equals(tag)) {
            return new ItemClassManageDetailsStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_manage_details_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSMANAGEDETAILSTEACHER: {
          if ("layout/item_class_manage_details_teacher_0".equals(tag)) {
            return new ItemClassManageDetailsTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_manage_details_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSMANAGEGRID: {
          if ("layout/item_class_manage_grid_0".equals(tag)) {
            return new ItemClassManageGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_manage_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSMANAGELINEAR: {
          if ("layout/item_class_manage_linear_0".equals(tag)) {
            return new ItemClassManageLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_manage_linear is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYANSWERLIST: {
          if ("layout/item_daily_answer_list_0".equals(tag)) {
            return new ItemDailyAnswerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_answer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYANSWERVIEWDETAILS: {
          if ("layout/item_daily_answer_view_details_0".equals(tag)) {
            return new ItemDailyAnswerViewDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_answer_view_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYANSWERVIEWDETAILSCHOOSE: {
          if ("layout/item_daily_answer_view_details_choose_0".equals(tag)) {
            return new ItemDailyAnswerViewDetailsChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_answer_view_details_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYANSWERVIEWDETAILSIMAGE: {
          if ("layout/item_daily_answer_view_details_image_0".equals(tag)) {
            return new ItemDailyAnswerViewDetailsImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_answer_view_details_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMANAGE: {
          if ("layout/item_device_manage_0".equals(tag)) {
            return new ItemDeviceManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMANAGEFAILURECARDS: {
          if ("layout/item_device_manage_failure_cards_0".equals(tag)) {
            return new ItemDeviceManageFailureCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_manage_failure_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMANAGEGROUP: {
          if ("layout/item_device_manage_group_0".equals(tag)) {
            return new ItemDeviceManageGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_manage_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMONITORDEVICES: {
          if ("layout/item_device_monitor_devices_0".equals(tag)) {
            return new ItemDeviceMonitorDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_monitor_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMONITORGATECAMREA: {
          if ("layout/item_device_monitor_gate_camrea_0".equals(tag)) {
            return new ItemDeviceMonitorGateCamreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_monitor_gate_camrea is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMONITORHEALTH: {
          if ("layout/item_device_monitor_health_0".equals(tag)) {
            return new ItemDeviceMonitorHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_monitor_health is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMONITORHEALTHGROUP: {
          if ("layout/item_device_monitor_health_group_0".equals(tag)) {
            return new ItemDeviceMonitorHealthGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_monitor_health_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDORMITORYROOMSTUDENT: {
          if ("layout/item_dormitory_room_student_0".equals(tag)) {
            return new ItemDormitoryRoomStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dormitory_room_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENCRYPTIONCARD: {
          if ("layout/item_encryption_card_0".equals(tag)) {
            return new ItemEncryptionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_encryption_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYMEMBER: {
          if ("layout/item_family_member_0".equals(tag)) {
            return new ItemFamilyMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLEXVALUES: {
          if ("layout/item_flex_values_0".equals(tag)) {
            return new ItemFlexValuesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flex_values is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEPICKER: {
          if ("layout/item_image_picker_0".equals(tag)) {
            return new ItemImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEAVESCHOOL: {
          if ("layout/item_leave_school_0".equals(tag)) {
            return new ItemLeaveSchoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leave_school is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTISTAGEDATA: {
          if ("layout/item_multistage_data_0".equals(tag)) {
            return new ItemMultistageDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multistage_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWCOLLEGEENTRANCEEXAM: {
          if ("layout/item_new_college_entrance_exam_0".equals(tag)) {
            return new ItemNewCollegeEntranceExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_college_entrance_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPBOTTOMSELECTIPC: {
          if ("layout/item_popup_bottom_select_ipc_0".equals(tag)) {
            return new ItemPopupBottomSelectIpcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_bottom_select_ipc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPBOTTOMSHEET: {
          if ("layout/item_popup_bottom_sheet_0".equals(tag)) {
            return new ItemPopupBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPBOTTOMSHEETDEVICE: {
          if ("layout/item_popup_bottom_sheet_device_0".equals(tag)) {
            return new ItemPopupBottomSheetDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_bottom_sheet_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPBOTTOMSHEETMULTI: {
          if ("layout/item_popup_bottom_sheet_multi_0".equals(tag)) {
            return new ItemPopupBottomSheetMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_bottom_sheet_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPMENU: {
          if ("layout/item_popup_menu_0".equals(tag)) {
            return new ItemPopupMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLPATROLMANAGE: {
          if ("layout/item_school_patrol_manage_0".equals(tag)) {
            return new ItemSchoolPatrolManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_patrol_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYINTEGRALMANAGE: {
          if ("layout/item_school_security_integral_manage_0".equals(tag)) {
            return new ItemSchoolSecurityIntegralManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_integral_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYRECORD: {
          if ("layout/item_school_security_record_0".equals(tag)) {
            return new ItemSchoolSecurityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYRECORDIMAGES: {
          if ("layout/item_school_security_record_images_0".equals(tag)) {
            return new ItemSchoolSecurityRecordImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_record_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYREPORTCLASS: {
          if ("layout/item_school_security_report_class_0".equals(tag)) {
            return new ItemSchoolSecurityReportClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_report_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYREPORTDETAILSCLASS: {
          if ("layout/item_school_security_report_details_class_0".equals(tag)) {
            return new ItemSchoolSecurityReportDetailsClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_report_details_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYREPORTDETAILSCLASSITEM: {
          if ("layout/item_school_security_report_details_class_item_0".equals(tag)) {
            return new ItemSchoolSecurityReportDetailsClassItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_report_details_class_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYREPORTDETAILSUSER: {
          if ("layout/item_school_security_report_details_user_0".equals(tag)) {
            return new ItemSchoolSecurityReportDetailsUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_report_details_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYREPORTUSER: {
          if ("layout/item_school_security_report_user_0".equals(tag)) {
            return new ItemSchoolSecurityReportUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_report_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYUSER: {
          if ("layout/item_school_security_user_0".equals(tag)) {
            return new ItemSchoolSecurityUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLSECURITYUSERTYPE: {
          if ("layout/item_school_security_user_type_0".equals(tag)) {
            return new ItemSchoolSecurityUserTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_security_user_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLTIMETABLEADJUSTMENTHISTORY: {
          if ("layout/item_school_timetable_adjustment_history_0".equals(tag)) {
            return new ItemSchoolTimetableAdjustmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_timetable_adjustment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTMINI: {
          if ("layout/item_select_mini_0".equals(tag)) {
            return new ItemSelectMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTSECURITYRECORDADDINTEGRAL: {
          if ("layout/item_select_security_record_add_integral_0".equals(tag)) {
            return new ItemSelectSecurityRecordAddIntegralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_security_record_add_integral is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTSECURITYRECORDADDINTEGRALGROUP: {
          if ("layout/item_select_security_record_add_integral_group_0".equals(tag)) {
            return new ItemSelectSecurityRecordAddIntegralGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_security_record_add_integral_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTSTUDENTROOMBUILDING: {
          if ("layout/item_select_student_room_building_0".equals(tag)) {
            return new ItemSelectStudentRoomBuildingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_student_room_building is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTYLEOFMENU: {
          if ("layout/item_style_of_menu_0".equals(tag)) {
            return new ItemStyleOfMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_style_of_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTYLEOFSTUDYADD: {
          if ("layout/item_style_of_study_add_0".equals(tag)) {
            return new ItemStyleOfStudyAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_style_of_study_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTYLEOFSTUDYGROUP: {
          if ("layout/item_style_of_study_group_0".equals(tag)) {
            return new ItemStyleOfStudyGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_style_of_study_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERVIDEOCAPITALHISTORY: {
          if ("layout/item_teacher_video_capital_history_0".equals(tag)) {
            return new ItemTeacherVideoCapitalHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_video_capital_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERVIDEODETAILSCOMMENT: {
          if ("layout/item_teacher_video_details_comment_0".equals(tag)) {
            return new ItemTeacherVideoDetailsCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_video_details_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERVIDEOMANAGEDETAILS: {
          if ("layout/item_teacher_video_manage_details_0".equals(tag)) {
            return new ItemTeacherVideoManageDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_video_manage_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERVIDEOMANAGEPROJECT: {
          if ("layout/item_teacher_video_manage_project_0".equals(tag)) {
            return new ItemTeacherVideoManageProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_video_manage_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERVIDEOMANAGETEACHERLIST: {
          if ("layout/item_teacher_video_manage_teacher_list_0".equals(tag)) {
            return new ItemTeacherVideoManageTeacherListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_video_manage_teacher_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTACTIVITY: {
          if ("layout/item_test_activity_0".equals(tag)) {
            return new ItemTestActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERETURN: {
          if ("layout/item_use_return_0".equals(tag)) {
            return new ItemUseReturnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_use_return is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERETURNASSET: {
          if ("layout/item_use_return_asset_0".equals(tag)) {
            return new ItemUseReturnAssetBindingImpl(component, view);
          }
          // This is the last case; an id above 85 cannot come out of the lookup table, so no
          // default branch is needed to catch one.
          throw new IllegalArgumentException("The tag for item_use_return_asset is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding class for the id. It is the result for every layout
    // not listed in INTERNAL_LAYOUT_ID_LOOKUP. It is also what a listed id with no matching case
    // would reach after passing the tag check. Callers have to read null as "not handled here",
    // not as a failure, so that another mapper can be asked.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty check must come before views[0] is read. Otherwise a null array would
    // throw NullPointerException and an empty one ArrayIndexOutOfBoundsException. Both cases
    // return null, the same "not handled" answer as for an unknown id.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same table as the single-view method, so an id unknown there is unknown here
    // too and returns null without the tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined here.
      // A mapped id whose first view has no tag throws the same RuntimeException as the
      // single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this table has a case here. For any id the method returns null, except when
      // the id is mapped and the first view has no tag, which throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. That avoids initializing InnerLayoutIdLookup
    // for nothing, and 0 is the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This is the first use of InnerLayoutIdLookup, so the JVM builds its 85-entry map on this
    // call and not when DataBinderMapperImpl loads. Class initialization runs once and is
    // thread-safe under the language rules, so concurrent first calls do not need extra locking.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get yields null for a tag that is not a key. That case is turned into 0 before
    // unboxing, which would otherwise throw NullPointerException. The match is exact, so
    // "layout/item_tag_0" resolves but "layout/item_tag" or "layout/item_tag_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put. Any id other than 0, 1 or 2
    // therefore gives null, and callers must allow for it. Like the layout table, the map is built
    // on the first call, not when this class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Returning the looked-up value unchanged means a missing id surfaces to the caller as null
    // rather than as an empty string or an exception.
    return tmpVal;
  }

  /**
   * Returns a new list and three new mapper objects on every call, so each caller gets its own
   * list and changes to it do not affect later calls. The capacity of 3 matches the number of add
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is an ArrayList, so callers may add to or reorder it; the order here is the order
    // in which the mappers are listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // These three mappers handle layouts and ids defined in the libraries this module depends on;
    // none of their layouts appears in this class's tables. Removing an entry would leave that
    // library's bindings unresolved unless another mapper covers them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.drake.spannable.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder is used so that the id-to-name table is built only when convertBrIdToString is
   * first called. It costs nothing for callers that never ask for names.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three entries below. The keys are the integer ids passed to
     * convertBrIdToString and the values are the names it returns.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all". The ids must stay dense and in step with the ids the bindings pass
      // in; a gap or a shifted number would return the wrong name or null.
      sKeys.put(0, "_all");
      sKeys.put(1, "config");
      sKeys.put(2, "x");
    }
  }

  /**
   * A holder class defers building the 85-entry tag map until getLayoutId first reaches it. Java
   * loads a nested static class only on first use, so an app that never resolves a tag never pays
   * for the map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(85) rounds its table up to 128 buckets. With the default load factor of 0.75 the
     * resize threshold is 96, so the 85 puts below fit without a rehash. Growing past 96 entries
     * would trigger one resize during initialization.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(85);

    static {
      // Each key is the exact tag string that getDataBinder accepts for the same layout, and each
      // value is the resource id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. A tag that appears
      // here but not in the switch, or the reverse, lets getLayoutId and getDataBinder disagree
      // about the same view. The order of the puts does not matter; a repeated key would keep only
      // the later value.
      sKeys.put("layout/header_daily_answer_view_details_0", com.lorrovex.hzn.R.layout.header_daily_answer_view_details);
      sKeys.put("layout/item_answer_home_tip_0", com.lorrovex.hzn.R.layout.item_answer_home_tip);
      sKeys.put("layout/item_answer_options_0", com.lorrovex.hzn.R.layout.item_answer_options);
      sKeys.put("layout/item_asset_add_enter_barcode_0", com.lorrovex.hzn.R.layout.item_asset_add_enter_barcode);
      sKeys.put("layout/item_asset_add_use_barcode_0", com.lorrovex.hzn.R.layout.item_asset_add_use_barcode);
      sKeys.put("layout/item_asset_bad_0", com.lorrovex.hzn.R.layout.item_asset_bad);
      sKeys.put("layout/item_asset_barcode_0", com.lorrovex.hzn.R.layout.item_asset_barcode);
      sKeys.put("layout/item_asset_details_grid_0", com.lorrovex.hzn.R.layout.item_asset_details_grid);
      sKeys.put("layout/item_asset_details_line_0", com.lorrovex.hzn.R.layout.item_asset_details_line);
      sKeys.put("layout/item_asset_enter_input_barcode_0", com.lorrovex.hzn.R.layout.item_asset_enter_input_barcode);
      sKeys.put("layout/item_asset_enter_view_barcode_0", com.lorrovex.hzn.R.layout.item_asset_enter_view_barcode);
      sKeys.put("layout/item_asset_fix_0", com.lorrovex.hzn.R.layout.item_asset_fix);
      sKeys.put("layout/item_asset_home_0", com.lorrovex.hzn.R.layout.item_asset_home);
      sKeys.put("layout/item_asset_info_mini_0", com.lorrovex.hzn.R.layout.item_asset_info_mini);
      sKeys.put("layout/item_asset_list_0", com.lorrovex.hzn.R.layout.item_asset_list);
      sKeys.put("layout/item_asset_use_list_0", com.lorrovex.hzn.R.layout.item_asset_use_list);
      sKeys.put("layout/item_asset_use_return_view_barcode_0", com.lorrovex.hzn.R.layout.item_asset_use_return_view_barcode);
      sKeys.put("layout/item_asset_use_view_barcode_0", com.lorrovex.hzn.R.layout.item_asset_use_view_barcode);
      sKeys.put("layout/item_attendance_setting_0", com.lorrovex.hzn.R.layout.item_attendance_setting);
      sKeys.put("layout/item_attendance_setting_chanage_plan_0", com.lorrovex.hzn.R.layout.item_attendance_setting_chanage_plan);
      sKeys.put("layout/item_attendance_setting_chanage_plan_list_0", com.lorrovex.hzn.R.layout.item_attendance_setting_chanage_plan_list);
      sKeys.put("layout/item_attendance_setting_push_config_time_0", com.lorrovex.hzn.R.layout.item_attendance_setting_push_config_time);
      sKeys.put("layout/item_attendance_setting_push_config_user_0", com.lorrovex.hzn.R.layout.item_attendance_setting_push_config_user);
      sKeys.put("layout/item_attendance_time_0", com.lorrovex.hzn.R.layout.item_attendance_time);
      sKeys.put("layout/item_attendance_time_mini_0", com.lorrovex.hzn.R.layout.item_attendance_time_mini);
      sKeys.put("layout/item_base_permission_school_list_0", com.lorrovex.hzn.R.layout.item_base_permission_school_list);
      sKeys.put("layout/item_bed_check_history_0", com.lorrovex.hzn.R.layout.item_bed_check_history);
      sKeys.put("layout/item_bind_card_query_modify_0", com.lorrovex.hzn.R.layout.item_bind_card_query_modify);
      sKeys.put("layout/item_bottom_select_subject_task_0", com.lorrovex.hzn.R.layout.item_bottom_select_subject_task);
      sKeys.put("layout/item_class_manage_details_student_0", com.lorrovex.hzn.R.layout.item_class_manage_details_student);
      sKeys.put("layout/item_class_manage_details_teacher_0", com.lorrovex.hzn.R.layout.item_class_manage_details_teacher);
      sKeys.put("layout/item_class_manage_grid_0", com.lorrovex.hzn.R.layout.item_class_manage_grid);
      sKeys.put("layout/item_class_manage_linear_0", com.lorrovex.hzn.R.layout.item_class_manage_linear);
      sKeys.put("layout/item_daily_answer_list_0", com.lorrovex.hzn.R.layout.item_daily_answer_list);
      sKeys.put("layout/item_daily_answer_view_details_0", com.lorrovex.hzn.R.layout.item_daily_answer_view_details);
      sKeys.put("layout/item_daily_answer_view_details_choose_0", com.lorrovex.hzn.R.layout.item_daily_answer_view_details_choose);
      sKeys.put("layout/item_daily_answer_view_details_image_0", com.lorrovex.hzn.R.layout.item_daily_answer_view_details_image);
      sKeys.put("layout/item_device_manage_0", com.lorrovex.hzn.R.layout.item_device_manage);
      sKeys.put("layout/item_device_manage_failure_cards_0", com.lorrovex.hzn.R.layout.item_device_manage_failure_cards);
      sKeys.put("layout/item_device_manage_group_0", com.lorrovex.hzn.R.layout.item_device_manage_group);
      sKeys.put("layout/item_device_monitor_devices_0", com.lorrovex.hzn.R.layout.item_device_monitor_devices);
      sKeys.put("layout/item_device_monitor_gate_camrea_0", com.lorrovex.hzn.R.layout.item_device_monitor_gate_camrea);
      sKeys.put("layout/item_device_monitor_health_0", com.lorrovex.hzn.R.layout.item_device_monitor_health);
      sKeys.put("layout/item_device_monitor_health_group_0", com.lorrovex.hzn.R.layout.item_device_monitor_health_group);
      sKeys.put("layout/item_dormitory_room_student_0", com.lorrovex.hzn.R.layout.item_dormitory_room_student);
      sKeys.put("layout/item_encryption_card_0", com.lorrovex.hzn.R.layout.item_encryption_card);
      sKeys.put("layout/item_family_member_0", com.lorrovex.hzn.R.layout.item_family_member);
      sKeys.put("layout/item_flex_values_0", com.lorrovex.hzn.R.layout.item_flex_values);
      sKeys.put("layout/item_image_picker_0", com.lorrovex.hzn.R.layout.item_image_picker);
      sKeys.put("layout/item_leave_school_0", com.lorrovex.hzn.R.layout.item_leave_school);
      sKeys.put("layout/item_multistage_data_0", com.lorrovex.hzn.R.layout.item_multistage_data);
      sKeys.put("layout/item_new_college_entrance_exam_0", com.lorrovex.hzn.R.layout.item_new_college_entrance_exam);
      sKeys.put("layout/item_popup_bottom_select_ipc_0", com.lorrovex.hzn.R.layout.item_popup_bottom_select_ipc);
      sKeys.put("layout/item_popup_bottom_sheet_0", com.lorrovex.hzn.R.layout.item_popup_bottom_sheet);
      sKeys.put("layout/item_popup_bottom_sheet_device_0", com.lorrovex.hzn.R.layout.item_popup_bottom_sheet_device);
      sKeys.put("layout/item_popup_bottom_sheet_multi_0", com.lorrovex.hzn.R.layout.item_popup_bottom_sheet_multi);
      sKeys.put("layout/item_popup_menu_0", com.lorrovex.hzn.R.layout.item_popup_menu);
      sKeys.put("layout/item_school_patrol_manage_0", com.lorrovex.hzn.R.layout.item_school_patrol_manage);
      sKeys.put("layout/item_school_security_integral_manage_0", com.lorrovex.hzn.R.layout.item_school_security_integral_manage);
      sKeys.put("layout/item_school_security_record_0", com.lorrovex.hzn.R.layout.item_school_security_record);
      sKeys.put("layout/item_school_security_record_images_0", com.lorrovex.hzn.R.layout.item_school_security_record_images);
      sKeys.put("layout/item_school_security_report_class_0", com.lorrovex.hzn.R.layout.item_school_security_report_class);
      sKeys.put("layout/item_school_security_report_details_class_0", com.lorrovex.hzn.R.layout.item_school_security_report_details_class);
      sKeys.put("layout/item_school_security_report_details_class_item_0", com.lorrovex.hzn.R.layout.item_school_security_report_details_class_item);
      sKeys.put("layout/item_school_security_report_details_user_0", com.lorrovex.hzn.R.layout.item_school_security_report_details_user);
      sKeys.put("layout/item_school_security_report_user_0", com.lorrovex.hzn.R.layout.item_school_security_report_user);
      sKeys.put("layout/item_school_security_user_0", com.lorrovex.hzn.R.layout.item_school_security_user);
      sKeys.put("layout/item_school_security_user_type_0", com.lorrovex.hzn.R.layout.item_school_security_user_type);
      sKeys.put("layout/item_school_timetable_adjustment_history_0", com.lorrovex.hzn.R.layout.item_school_timetable_adjustment_history);
      sKeys.put("layout/item_select_mini_0", com.lorrovex.hzn.R.layout.item_select_mini);
      sKeys.put("layout/item_select_security_record_add_integral_0", com.lorrovex.hzn.R.layout.item_select_security_record_add_integral);
      sKeys.put("layout/item_select_security_record_add_integral_group_0", com.lorrovex.hzn.R.layout.item_select_security_record_add_integral_group);
      sKeys.put("layout/item_select_student_room_building_0", com.lorrovex.hzn.R.layout.item_select_student_room_building);
      sKeys.put("layout/item_style_of_menu_0", com.lorrovex.hzn.R.layout.item_style_of_menu);
      sKeys.put("layout/item_style_of_study_add_0", com.lorrovex.hzn.R.layout.item_style_of_study_add);
      sKeys.put("layout/item_style_of_study_group_0", com.lorrovex.hzn.R.layout.item_style_of_study_group);
      sKeys.put("layout/item_tag_0", com.lorrovex.hzn.R.layout.item_tag);
      sKeys.put("layout/item_teacher_video_capital_history_0", com.lorrovex.hzn.R.layout.item_teacher_video_capital_history);
      sKeys.put("layout/item_teacher_video_details_comment_0", com.lorrovex.hzn.R.layout.item_teacher_video_details_comment);
      sKeys.put("layout/item_teacher_video_manage_details_0", com.lorrovex.hzn.R.layout.item_teacher_video_manage_details);
      sKeys.put("layout/item_teacher_video_manage_project_0", com.lorrovex.hzn.R.layout.item_teacher_video_manage_project);
      sKeys.put("layout/item_teacher_video_manage_teacher_list_0", com.lorrovex.hzn.R.layout.item_teacher_video_manage_teacher_list);
      sKeys.put("layout/item_test_activity_0", com.lorrovex.hzn.R.layout.item_test_activity);
      sKeys.put("layout/item_use_return_0", com.lorrovex.hzn.R.layout.item_use_return);
      // This is the 85th entry. The count here must equal the number of LAYOUT_ constants and
      // switch cases above, or one of the three lookups will miss a layout.
      sKeys.put("layout/item_use_return_asset_0", com.lorrovex.hzn.R.layout.item_use_return_asset);
    }
  }
}
