package com.lorrovex.hzn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Real images in the device's picture folder, the image picker used as a user would, and what the stand-in stored. */
public final class Pictures {
    private Pictures() {}

    /** Empties the picture folder, writes count small PNGs into it, and grants camera and storage. */
    public static void images(int count) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 20 * i, 40));
            try (OutputStream out = new FileOutputStream(new File(dir, "pic" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Taps the item at position of a screen's list. */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** In the picker the screen has just opened, selects the first count images of the grid, presses 完成 and hands the result back. */
    public static void pick(Activity screen, int count) {
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        try (ActivityController<ImageGridActivity> c = Robolectric.buildActivity(ImageGridActivity.class, across(opened.intent)).setup()) {
            GridView grid = c.get().findViewById(R.id.imagepicker_grid);
            int first = ImagePicker.getInstance().isShowCamera() ? 1 : 0;
            for (int i = 0; i < count; i++) grid.performItemClick(null, first + i, i);
            c.get().findViewById(R.id.imagepicker_action).performClick();
            shadowOf(screen).receiveResult(opened.intent, shadowOf(c.get()).getResultCode(), across(shadowOf(c.get()).getResultIntent()));
        }
    }

    /** The intent as another screen receives it: parcelled, so its extras are copies. */
    public static Intent across(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The size of a file the stand-in stores at url. */
    public static int size(String url) throws IOException {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return in.readAllBytes().length;
        }
    }
}
