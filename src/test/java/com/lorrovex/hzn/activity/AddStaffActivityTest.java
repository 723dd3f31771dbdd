/*
 * Tests the whereabouts screen, starting each test from a form whose type, place, reason and end
 * time are already filled. The tests then check how the screen attaches the device location and
 * photos, and how it submits to the test server's wheres list. Geocoder lookups are answered by
 * the Place shadow with one fixed address line. Pictures puts image files in the public pictures
 * directory, so a photo can be passed to onActivityResult directly instead of through the camera.
 * Helpers from Steps pick entries and dates, follow the camera screen and read back the last
 * stored record.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static com.lorrovex.hzn.activity.Steps.back;
import static com.lorrovex.hzn.activity.Steps.date;
import static com.lorrovex.hzn.activity.Steps.entry;
import static com.lorrovex.hzn.activity.Steps.fields;
import static com.lorrovex.hzn.activity.Steps.last;
import static com.lorrovex.hzn.activity.Steps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.genBean.FunctionInfor;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import server.HznServer;

/**
 * Registering Place as a shadow replaces Geocoder for every test in this class, so reverse
 * geocoding gives a fixed answer without a network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddStaffActivityTest.Place.class)
public class AddStaffActivityTest {
    private AddStaffActivity screen;
    /**
     * Taken from the server's data when the test instance is created; the tests compare its size
     * before and after a submit.
     */
    private final JsonArray wheres = TestServer.get().data().getAsJsonArray("wheres");

    /** The device's geocoder: every place is the school's street. */
    @Implements(Geocoder.class)
    public static class Place {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Every coordinate and every max give the same single address, so the expected
            // location text does not depend on the simulated fix.
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "北京市东城区景山前街4号");
            return List.of(address);
        }
    }

    @Before
    public void open() throws Exception {
        Pictures.images(0);
        // Location permission is granted before setup, so the screen may request location as soon
        // as it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent().putExtra("userinfor", SignIn.signIn()).putExtra("func", new FunctionInfor("M_QX", "", ""));
        screen = Robolectric.buildActivity(AddStaffActivity.class, intent).setup().get();
        // The shared form is filled here, so each test varies only location and photos; the values
        // given to date reappear in the stored endTime checked in the first test.
        screen.findViewById(R.id.add_staff_chocietype).performClick();
        entry("外出开会");
        ((EditText) screen.findViewById(R.id.add_staff_adress)).setText("区教育局");
        ((EditText) screen.findViewById(R.id.add_staff_shiyou)).setText("教研会议");
        screen.findViewById(R.id.add_staff_chocietime).performClick();
        date(6, 12, 17);
    }

    @Test
    public void recordsWhereaboutsWithTheLocationAndAPhoto() throws Exception {
        // Android counts a location without a time and an elapsed-realtime value as incomplete, so
        // both are set before the fix is simulated.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.916);
        fix.setLongitude(116.397);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TextView weizhi = screen.findViewById(R.id.add_staff_weizhi);
        // The location text is filled only after the fix reaches the geocoder, so it is polled
        // rather than read at once.
        waitUntil(() -> weizhi.getText().toString().equals("北京市东城区景山前街4号"));
        screen.findViewById(R.id.add_staff_photo_image).performClick();
        // Tapping the photo area must start the camera screen, which the test then drives as a
        // running activity.
        HznCameraActivity camera = next(screen, HznCameraActivity.class);
        // The shutter is tapped only after it has a click listener; tapping before that would do
        // nothing.
        waitUntil(() -> camera.findViewById(R.id.hzn_camera_take).hasOnClickListeners());
        camera.findViewById(R.id.hzn_camera_take).performClick();
        waitUntil(camera::isFinishing);
        // The camera returns the saved photo's path in the "file" extra.
        String photo = shadowOf(camera).getResultIntent().getStringExtra("file");
        back(screen, camera);
        screen.findViewById(R.id.base_add_text).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // fields joins the named values of the stored record, in the order given.
        JsonObject where = last("wheres");
        assertEquals("T0001 外出开会 区教育局 教研会议 2024-06-12 17:00:00 北京市东城区景山前街4号",
                fields(where, "keyb", "type", "address", "reason", "endTime", "location"));
        assertEquals(1, where.getAsJsonArray("images").size());
        assertTrue(Pictures.size(where.getAsJsonArray("images").get(0).getAsString()) > 0);
        // After a successful submit the local photo file is gone; the refusal test below shows
        // that files are kept when the upload is refused.
        assertFalse(new File(photo).exists());
    }

    @Test
    public void takesOneToEightPhotos() throws Exception {
        int before = wheres.size();
        // With no photo, the submit is refused with a toast before anything is sent.
        screen.findViewById(R.id.base_add_text).performClick();
        assertEquals("请至少拍一张图片", ShadowToast.getTextOfLatestToast());
        Pictures.images(8);
        // Each seeded file goes through onActivityResult with the camera request code, the same
        // path a real camera result takes.
        for (File photo : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()) {
            screen.onActivityResult(HznCameraActivity.REQUECODE, Activity.RESULT_OK, new Intent().putExtra("file", photo.getPath()));
        }
        // With eight photos attached, a further tap is refused with a toast and no camera screen
        // is started.
        screen.findViewById(R.id.add_staff_photo_image).performClick();
        assertEquals("最多添加8张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The refused first submit stored no record.
        assertEquals(before, wheres.size());
        screen.findViewById(R.id.base_add_text).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(8, last("wheres").getAsJsonArray("images").size());
    }

    @Test
    public void aRefusedPhotoIsKeptAndSubmittingAgainResumesFromIt() throws Exception {
        Pictures.images(2);
        File[] photos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File photo : photos) {
            screen.onActivityResult(HznCameraActivity.REQUECODE, Activity.RESULT_OK, new Intent().putExtra("file", photo.getPath()));
        }
        // route returns the endpoint it replaces, so the finally block restores the accepting one
        // even if the wait fails. Until then, the image endpoint answers code 1 with an
        // image-too-large message.
        HznServer.Endpoint accept = TestServer.get().route("api/AddWhereSource", call -> HznServer.v1("1", "图片过大", null));
        try {
            screen.findViewById(R.id.base_add_text).performClick();
            waitUntil(() -> "图片过大".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestServer.get().route("api/AddWhereSource", accept);
        }
        // After the refusal the screen stays open and every photo file is still on disk for
        // another try.
        assertFalse(screen.isFinishing());
        for (File photo : photos) assertTrue(photo.exists());
        int records = wheres.size();
        screen.findViewById(R.id.base_add_text).performClick();
        waitUntil(screen::isFinishing);
        // The second submit adds no new wheres record compared with the count taken after the
        // refusal; both images land on the last record.
        assertEquals(records, wheres.size());
        assertEquals(2, last("wheres").getAsJsonArray("images").size());
    }
}
