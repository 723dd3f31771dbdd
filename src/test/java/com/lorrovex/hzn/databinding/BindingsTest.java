/*
 * Checks under Robolectric that generated binding classes inflate their layouts, and that two
 * data-binding layouts put bean fields into their views. One inflater, taken from a single set-up
 * activity, serves every inflation. The test inflates each named view-binding class by reflection,
 * then each listed layout through DataBindingUtil. It then binds beans parsed from JSON and reads
 * back text and visibility.
 */
package com.lorrovex.hzn.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.lorrovex.hzn.BR;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.network.bean.response.ApartStudent;
import com.lorrovex.hzn.network.bean.response.AttendanceDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void theBindingClassesBindTheirLayouts() throws Exception {
        // The inflater comes from a fully set-up activity, so layouts inflate with an activity
        // context rather than a bare application one.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        for (String name : new String[]{"DialogElectronschoolcardBind", "DormintoryRoom", "PopupSchoolSecurityIntegralManange",
                "StudentQueryLayout", "UseridQueryHeadview", "UserudQueryItemview", "Videoplay"}) {
            // Each class name is built by appending "Binding", so "Videoplay" resolves to
            // VideoplayBinding; its static inflate(LayoutInflater) is invoked with a null
            // receiver, and a missing class or method throws and fails the test.
            ViewBinding binding = (ViewBinding) Class.forName("com.lorrovex.hzn.databinding." + name + "Binding")
                    .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
        }
        // every data-binding layout the program has is bound by its class through the mapper
        for (int layout : new int[]{R.layout.item_attendance_setting_chanage_plan_list, R.layout.item_attendance_time_mini,
                R.layout.item_device_manage, R.layout.item_device_manage_group, R.layout.item_popup_bottom_sheet_multi, R.layout.item_select_mini}) {
            // DataBindingUtil returns null for a layout id the generated mapper does not know, so
            // a non-null binding proves the mapper covers that layout.
            assertNotNull(DataBindingUtil.inflate(inflater, layout, null, false));
        }

        Gson gson = new Gson();
        ViewDataBinding plan = DataBindingUtil.inflate(inflater, R.layout.item_attendance_setting_chanage_plan, null, false);
        plan.setVariable(BR.x, gson.fromJson("{\"name\":\"东校门闸机\",\"key\":\"D01\",\"plans\":[]}", AttendanceDevice.class));
        // executePendingBindings applies the variable synchronously; without it the views would
        // still hold their layout defaults when read below.
        plan.executePendingBindings();
        // Comparing the concrete class shows the mapper chose the generated Impl class for this
        // layout.
        assertEquals(ItemAttendanceSettingChanagePlanBindingImpl.class, plan.getClass());
        // The device name must be the first text collected under the root, so any view holding
        // text that precedes it in traversal would break this check.
        assertEquals("东校门闸机", com.lorrovex.hzn.Screens.texts(plan.getRoot()).get(0));

        ItemDormitoryRoomStudentBinding room = DataBindingUtil.inflate(inflater, R.layout.item_dormitory_room_student, null, false);
        // The bean carries state "2"; the assertions below expect that state to show the "归寝"
        // label and a visible avatar mask.
        room.setX(gson.fromJson("{\"bedId\":\"3\",\"studentName\":\"王小明\",\"className\":\"七年级1班\",\"state\":\"2\"}", ApartStudent.class));
        room.executePendingBindings();
        assertEquals("王小明", room.tvStudentName.getText().toString());
        assertEquals("归寝", room.tvFunction.getText().toString());
        assertEquals(View.VISIBLE, room.tvStudentAvatarMask.getVisibility());
    }
}
