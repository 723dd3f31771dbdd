/*
 * Checks when the app's image loaders show the real picture and when they show the square "tupian"
 * image. The outcome depends on two PersonSet rows stored through GreenDao and on the network type
 * Robolectric reports. Each case loads into a fresh 100×100 ImageView, waits for the Glide request
 * and tells the outcome from the shown drawable's width-to-height ratio. The last test clears the
 * disk cache from a worker thread and only checks that nothing is thrown.
 */
package com.lorrovex.hzn.utils;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.Request;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.gen.GreenDaoManager;
import com.lorrovex.hzn.gen.PersonSetDao;
import com.lorrovex.hzn.genBean.PersonSet;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A loaded picture shows as 1:2 (it is 20×40), the "tupian" stand-in as 1:1. */
@RunWith(RobolectricTestRunner.class)
public class GlideUtilTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static byte[] picture() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A black 20×40 RGB image encoded as PNG; only its shape matters, giving a ratio of 20/40
        // = 0.5.
        ImageIO.write(new BufferedImage(20, 40, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void settings(boolean noPictures, boolean wifiOnly) {
        PersonSetDao dao = GreenDaoManager.getInstance().getSession().getPersonSetDao();
        // deleteAll runs first, so only this test's two rows exist: the one with "3" carries
        // noPictures, the one with "4" carries wifiOnly.
        dao.deleteAll();
        dao.insert(new PersonSet("3", noPictures));
        dao.insert(new PersonSet("4", wifiOnly));
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected active network of the given type, mobile or Wi-Fi, on the shadow
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private ImageView view() {
        ImageView view = new ImageView(activity);
        // Fixed layout params give Glide a target size without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        return view;
    }

    /** Width to height of what the view shows once its load is done. */
    private static float shown(ImageView view) {
        // Glide keeps its Request on the view under this tag id. Waiting for isComplete keeps the
        // drawable from being read before the asynchronous load ends.
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        waitUntil(request::isComplete);
        Drawable d = view.getDrawable();
        return (float) d.getIntrinsicWidth() / d.getIntrinsicHeight();
    }

    @Test
    public void thePickerShowsPicturesUnlessNoPicturesIsSet() throws Exception {
        File file = new File(activity.getCacheDir(), "photo.png");
        Files.write(file.toPath(), picture());
        settings(false, false);
        ImageView thumb = view();
        new GlideLoder().displayImage(activity, file.getPath(), thumb, 0, 0);
        assertEquals(0.5f, shown(thumb), 0.05f);

        settings(true, false);
        ImageView preview = view();
        // With noPictures set, the preview shows the square image (ratio 1), although the same
        // local file showed at 0.5 just before.
        new GlideLoder().displayImagePreview(activity, file.getPath(), preview, 0, 0);
        assertEquals(1f, shown(preview), 0.05f);
    }

    @Test
    public void wifiOnlyLoadsFromTheServerOnlyOnWifi() throws Exception {
        String url = TestServer.get().store("face.png", picture());
        settings(false, true);
        // With wifiOnly set, the same URL gives the square image on a mobile network and the real
        // 0.5 picture once Wi-Fi is active.
        network(ConnectivityManager.TYPE_MOBILE);
        ImageView mobile = view();
        GlideUtil.GetInstans().LoadPic(url, activity, mobile);
        assertEquals(1f, shown(mobile), 0.05f);

        network(ConnectivityManager.TYPE_WIFI);
        ImageView wifi = view();
        GlideUtil.GetInstans().LoadPic(url, activity, wifi);
        assertEquals(0.5f, shown(wifi), 0.05f);
    }

    @Test
    public void theDiskCacheIsClearedFromAWorkerThread() throws Exception {
        // The one-slot array carries any throwable out of the worker; join makes its write visible
        // to the assert.
        Throwable[] failed = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                GlideUtil.GetInstans().clearImageDiskCache(activity, str -> {});
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        worker.start();
        worker.join();
        assertNull(failed[0]);
    }
}
