/*
 * Runs the download screen against files served by the test server. The success test waits for the
 * completion text, checks that the progress bar reads 100, opens the saved cache file as a zip to
 * show the bytes arrived whole, and checks the installer intent. The failure test asks for a
 * missing file and checks that tapping the failure text starts a new attempt, which fails again.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.TestServer;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadActivityTest {

    /**
     * The address to fetch travels in the "uri" extra; callers close the returned controller with
     * try-with-resources, which destroys the activity after the test.
     */
    private static ActivityController<AppDownloadActivity> open(String uri) {
        Intent intent = new Intent().putExtra("uri", uri);
        return Robolectric.buildActivity(AppDownloadActivity.class, intent).setup();
    }

    @Test
    public void downloadsThePackageAndOpensTheInstaller() throws Exception {
        try (ActivityController<AppDownloadActivity> c = open(TestServer.get().url() + "files/hzn.apk")) {
            AppDownloadActivity a = c.get();
            TextView text = a.findViewById(R.id.text_text);
            waitUntil(() -> text.getText().toString().startsWith("下载完成"));
            assertEquals(100, ((ProgressBar) a.findViewById(R.id.progress)).getProgress());
            // The saved file has its own fixed name in the cache directory, whatever the name on
            // the server.
            File saved = new File(a.getCacheDir(), "hyx.apk");
            try (ZipFile zip = new ZipFile(saved)) {
                assertTrue(zip.getEntry("release.json") != null);
            }
            Intent install = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package URI's authority is the app's FileProvider authority.
            assertEquals("com.lorrovex.hzngov.fileProvider", install.getData().getAuthority());
        }
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        try (ActivityController<AppDownloadActivity> c = open(TestServer.get().url() + "files/missing.apk")) {
            TextView text = c.get().findViewById(R.id.text_text);
            waitUntil(() -> text.getText().toString().equals("下载失败,点击重新下载"));
            text.performClick();
            // The text changes to the waiting message at once on the tap, before the new request
            // fails.
            assertEquals("开始下载中，请稍候", text.getText().toString());
            waitUntil(() -> text.getText().toString().equals("下载失败,点击重新下载"));
        }
    }
}
