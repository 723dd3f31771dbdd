/*
 * Opens one activity or fragment, named by the screen system property, against the in-process
 * server and prints what it shows. It signs in, grants every permission the app's manifest
 * requests and adds shared storage. The extras property is turned into a Bundle through bundle and
 * bean, the screen is built through Robolectric and given time through Screens.settle. Its visible
 * texts, latest toast, next started activity and result are then printed. Under native graphics
 * mode it also draws the window into a PNG.
 */
package com.lorrovex.hzn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import com.lorrovex.hzn.utils.GetUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): the backend stand-in in-process, then one screen of the manifest opened by
 * class name with its extras, as Android would open it. Not part of the test suite.
 * -Dscreen=.activity.AppDownloadActivity -Dextras='{"uri":"${server}files/hzn.apk"}' [-Dwait=ms]
 * Extras: strings ("${server}" is the stand-in's address), numbers, booleans, and Parcelable or
 * Serializable beans as objects naming their class in "@class" (arrays of them: ArrayLists), and
 * "${user}" for the signed-in UserInfor.
 * A fragment's class opens it in a plain activity that holds the extras.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Used by bean to turn extras objects into beans of the class they name.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void start() throws Exception {
        String server = TestServer.get().url();
        // Signing in first lets ${user} and screens that read the stored user find one.
        SignIn.signIn();
        // The user has allowed what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // A device has its shared storage.
        ShadowEnvironment.addExternalDir("storage");
        String screen = System.getProperty("screen", "");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // A leading dot marks a class relative to the app's package, so ".activity.X" becomes the
        // package name followed by .activity.X; anything else is taken as a full class name.
        String name = screen.startsWith(".") ? pkg + screen : screen;
        // ${server} is replaced in the raw JSON text before parsing, so it works inside any
        // string, nested bean fields included.
        String extras = System.getProperty("extras", "{}").replace("${server}", server);
        Bundle given = bundle(JsonParser.parseString(extras).getAsJsonObject());
        Activity activity;
        ActivityInfo info = new ActivityInfo();
        // The class decides the path: a Fragment subclass is hosted in a plain activity, anything
        // else must be an activity declared in the manifest.
        if (Fragment.class.isAssignableFrom(Class.forName(name))) {
            // A fragment is shown in a plain activity that was handed the extras, as the screen hosting it would be.
            info.name = name;
            // The fragment is added with commitNow after setup, so it is attached before the
            // looper settles; it needs a public no-argument constructor.
            activity = Robolectric.buildActivity(AppCompatActivity.class, new Intent().putExtras(given)).setup().visible().get();
            ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) Class.forName(name).getDeclaredConstructor().newInstance()).commitNow();
        } else {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            // getActivityInfo throws NameNotFoundException for a class the manifest does not
            // declare; info.name is the class it registers.
            info = pm.getActivityInfo(new ComponentName(pkg, name), 0);
            Intent intent = new Intent().setClassName(pkg, info.name).putExtras(given);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
            activity = controller.get();
        }
        // By default the main looper runs for 3000 ms while background calls finish.
        Screens.settle(Long.parseLong(System.getProperty("wait", "3000")));

        System.out.println("== " + info.name + " against " + server);
        View root = activity.getWindow().getDecorView();
        for (String text : Screens.texts(root)) System.out.println("  " + text);
        // Only the latest toast is reported, not every toast shown.
        if (ShadowToast.getLatestToast() != null) System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("  [started] " + next);
        // A screen that finished itself reports the result code it set.
        if (activity.isFinishing()) System.out.println("  [finished] result " + shadowOf(activity).getResultCode());
        // The screenshot is taken only in native graphics mode.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) png(root, info.name);
    }

    private static void png(View root, String name) throws Exception {
        // The decor view is laid out at a fixed 720×1280 before drawing, so every screenshot has
        // the same size whatever the window was.
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The file takes the simple class name, so x.y.AppDownloadActivity gives
        // AppDownloadActivity.png under target/screenshots.
        File out = new File("target/screenshots/" + name.substring(name.lastIndexOf('.') + 1) + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("  [png] " + out.getAbsolutePath());
    }

    /**
     * Puts each JSON entry into the Bundle by its shape: arrays become Parcelable ArrayLists,
     * objects a Parcelable or Serializable bean, booleans booleans, numbers ints, the text ${user}
     * the stored UserInfor, and any other string a string.
     */
    private static Bundle bundle(JsonObject json) throws Exception {
        Bundle b = new Bundle();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            if (v.isJsonArray()) {
                ArrayList<Parcelable> list = new ArrayList<>();
                // Every array element must be an object with @class whose bean is Parcelable, or
                // this cast throws ClassCastException.
                for (JsonElement item : (JsonArray) v) list.add((Parcelable) bean(item.getAsJsonObject()));
                b.putParcelableArrayList(key, list);
            } else if (v.isJsonObject()) {
                Object bean = bean(v.getAsJsonObject());
                if (bean instanceof Parcelable) b.putParcelable(key, (Parcelable) bean);
                else b.putSerializable(key, (Serializable) bean);
            } else {
                JsonPrimitive p = v.getAsJsonPrimitive();
                // Every number is put as an int, so a screen that reads the key as a long or a
                // double gets that getter's default.
                if (p.isBoolean()) b.putBoolean(key, p.getAsBoolean());
                else if (p.isNumber()) b.putInt(key, p.getAsInt());
                else if (p.getAsString().equals("${user}")) b.putParcelable(key, GetUser.getinstans().getuserinfor());
                else b.putString(key, p.getAsString());
            }
        }
        return b;
    }

    private static Object bean(JsonObject json) throws Exception {
        // remove takes @class out of the object before Gson reads it, so only the bean's own
        // fields remain; an object without @class throws NullPointerException here.
        Class<?> type = Class.forName(json.remove("@class").getAsString());
        return GSON.fromJson(json, type);
    }
}
