/*
 * Checks which Android permissions each Permissions group asks for and when PermissionCall hears
 * the outcome, using Robolectric's permission shadows. answer plays the user: it grants the named
 * permissions in the shadow application and reads back each requested one in order. It then passes
 * those results to the activity's onRequestPermissionsResult under the last request code. Every
 * callback is logged in calls; a denial is logged with its doNotAskAgain flag, its message and the
 * denied groups.
 */
package com.lorrovex.hzn.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovex.hzn.utils.PermissionHelper.Permissions;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * CAMERA plus STORAGE must ask for the camera and the three media-read permissions, in this
     * order.
     */
    private static final String[] CAMERA_AND_MEDIA = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private final PermissionCall call = new PermissionCall() {
        @Override
        public void onGranted() {
            calls.add("granted");
        }

        @Override
        public void onDenied(boolean doNotAskAgain, String message, List<Permissions> permissions) {
            calls.add(doNotAskAgain + " " + message + " " + permissions);
        }
    };

    /** The user answers the system's permission dialog: the granted ones are granted, the others stay denied. */
    private void answer(String... granted) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Taking this intent off the queue here leaves later getNextStartedActivity calls with
        // only what the helper itself starts.
        shadowOf(activity).getNextStartedActivity();   // the system's permission dialog
        shadowOf(activity.getApplication()).grantPermissions(granted);
        // Results follow the requested order; with nothing granted, every entry stays denied.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void asksForTheGroupAndCallsBackOnGrant() {
        PermissionHelper.request(activity, new Permissions[]{Permissions.CAMERA, Permissions.STORAGE}, call);
        assertArrayEquals(CAMERA_AND_MEDIA, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answer(CAMERA_AND_MEDIA);
        assertEquals(List.of("granted"), calls);

        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        PermissionHelper.request(activity, Permissions.CAMERA, () -> calls.add("again"));
        // Once CAMERA is held, asking again runs the job at once: no new request is made, so the
        // last request is still the same object.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("granted", "again"), calls);
    }

    @Test
    public void aPartialGrantOrADenialNeverRunsTheJobAndAPermanentDenialOpensTheSettings() {
        PackageManager pm = activity.getPackageManager();
        // The rationale flag on READ_MEDIA_IMAGES makes its denial temporary, so it is logged with
        // false. RECORD_AUDIO below has no such flag and is logged with true.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        PermissionHelper.request(activity, new Permissions[]{Permissions.CAMERA, Permissions.STORAGE}, call);
        answer(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // Three of four granted still counts as denied: only READ_MEDIA_IMAGES is listed, and
        // granted is not called.
        assertEquals(List.of("false 图片被拒绝授权，功能暂不可用 [READ_MEDIA_IMAGES]"), calls);
        // Two seconds later nothing has been started, so a temporary denial does not open the
        // settings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());

        calls.clear();
        PermissionHelper.request(activity, Permissions.RECORD_AUDIO, call);
        answer();
        assertEquals(List.of("true 录音被拒绝授权，功能暂不可用 [RECORD_AUDIO]"), calls);
        assertEquals("录音被永久拒绝授权，请手动授予!", ShadowToast.getTextOfLatestToast());
        // A permanent denial shows the toast at once but opens the app's details settings only
        // after the looper moves one second on.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.lorrovex.hzn", settings.getDataString());
    }
}
