package com.lorrovex.hzn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrovex.hzn.databinding.ItemAttendanceSettingChanagePlanBindingImpl;
import com.lorrovex.hzn.databinding.ItemAttendanceSettingChanagePlanListBindingImpl;
import com.lorrovex.hzn.databinding.ItemAttendanceTimeMiniBindingImpl;
import com.lorrovex.hzn.databinding.ItemDeviceManageBindingImpl;
import com.lorrovex.hzn.databinding.ItemDeviceManageGroupBindingImpl;
import com.lorrovex.hzn.databinding.ItemDormitoryRoomStudentBindingImpl;
import com.lorrovex.hzn.databinding.ItemPopupBottomSheetMultiBindingImpl;
import com.lorrovex.hzn.databinding.ItemSelectMiniBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and view tags to binding classes for this module's data-bound layouts.
 * Each of the 8 layouts is listed in three places: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, and a case in getDataBinder. InnerLayoutIdLookup holds a fourth
 * entry keyed by tag. Adding or removing a layout means touching all of them together. A layout
 * missing from the lookup table is silently treated as not handled. A layout with a lookup entry
 * but no case also ends in the null return, but only after the tag check. Layouts from library
 * modules are not resolved here; collectDependencies returns their mappers instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices lie between 1 and 85 with no repeats, one per layout, in the same order
   * as the static block and the switch. The values only have meaning inside this class; they are
   * not resource ids. Two constants sharing a value would not compile as switch labels. Zero is
   * reserved as the "absent" result of the lookup table and must never be assigned.
   */
  private static final int LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLAN = 20;

  private static final int LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLANLIST = 21;

  private static final int LAYOUT_ITEMATTENDANCETIMEMINI = 25;

  private static final int LAYOUT_ITEMDEVICEMANAGE = 38;

  private static final int LAYOUT_ITEMDEVICEMANAGEGROUP = 40;

  private static final int LAYOUT_ITEMDORMITORYROOMSTUDENT = 45;

  private static final int LAYOUT_ITEMPOPUPBOTTOMSHEETMULTI = 56;

  private static final int LAYOUT_ITEMSELECTMINI = 70;

  /**
   * The initial capacity of 85 covers the 8 put calls below, so the table is sized once.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_setting_chanage_plan, LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_setting_chanage_plan_list, LAYOUT_ITEMATTENDANCESETTINGCHANAGEPLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_attendance_time_mini, LAYOUT_ITEMATTENDANCETIMEMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_device_manage, LAYOUT_ITEMDEVICEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_device_manage_group, LAYOUT_ITEMDEVICEMANAGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_dormitory_room_student, LAYOUT_ITEMDORMITORYROOMSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_popup_bottom_sheet_multi, LAYOUT_ITEMPOPUPBOTTOMSHEETMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorrovex.hzn.R.layout.item_select_mini, LAYOUT_ITEMSELECTMINI);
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
        case  LAYOUT_ITEMATTENDANCETIMEMINI: {
          if ("layout/item_attendance_time_mini_0".equals(tag)) {
            return new ItemAttendanceTimeMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_time_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMANAGE: {
          if ("layout/item_device_manage_0".equals(tag)) {
            return new ItemDeviceManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMANAGEGROUP: {
          if ("layout/item_device_manage_group_0".equals(tag)) {
            return new ItemDeviceManageGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_manage_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDORMITORYROOMSTUDENT: {
          if ("layout/item_dormitory_room_student_0".equals(tag)) {
            return new ItemDormitoryRoomStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dormitory_room_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPBOTTOMSHEETMULTI: {
          if ("layout/item_popup_bottom_sheet_multi_0".equals(tag)) {
            return new ItemPopupBottomSheetMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_bottom_sheet_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTMINI: {
          if ("layout/item_select_mini_0".equals(tag)) {
            return new ItemSelectMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_mini is invalid. Received: " + tag);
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
      sKeys.put("layout/item_attendance_setting_chanage_plan_0", com.lorrovex.hzn.R.layout.item_attendance_setting_chanage_plan);
      sKeys.put("layout/item_attendance_setting_chanage_plan_list_0", com.lorrovex.hzn.R.layout.item_attendance_setting_chanage_plan_list);
      sKeys.put("layout/item_attendance_time_mini_0", com.lorrovex.hzn.R.layout.item_attendance_time_mini);
      sKeys.put("layout/item_device_manage_0", com.lorrovex.hzn.R.layout.item_device_manage);
      sKeys.put("layout/item_device_manage_group_0", com.lorrovex.hzn.R.layout.item_device_manage_group);
      sKeys.put("layout/item_dormitory_room_student_0", com.lorrovex.hzn.R.layout.item_dormitory_room_student);
      sKeys.put("layout/item_popup_bottom_sheet_multi_0", com.lorrovex.hzn.R.layout.item_popup_bottom_sheet_multi);
      sKeys.put("layout/item_select_mini_0", com.lorrovex.hzn.R.layout.item_select_mini);
    }
  }
}
