package com.lorrovex.hzn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.BuildConfig;
import com.lorrovex.hzn.HznApplication;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;

/**
 * 常用工具
 */
public class DataUtil {

    /** 服务器返回内容中的 message；不是 JSON 时原样返回 */
    public static String getJSsonMessage(String json) {
        try {
            return new JSONObject(json).optString("message");
        } catch (Exception e) {
            return json;
        }
    }

    /** 当前网络："WIFI"、"MOBILE"（其他连接），无网络时为 "NONE" */
    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 列表是否已滑到底 */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /** 屏幕高度（像素） */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 压缩后的文件，顺序与传入的相同 */
    public interface ResultCallbckList {
        void result(List<File> files);
    }

    /** 压缩后的文件（旧写法），与 ResultCallbckList 共用 lubanToYasuolist */
    public interface yasuoFilelist extends ResultCallbckList {
        void getFileList(List<File> files);

        @Override
        default void result(List<File> files) {
            getFileList(files);
        }
    }

    /** 在后台用 Luban 压缩图片文件，完成后在主线程回调 */
    public static void lubanToYasuolist(Activity activity, List<File> files, ResultCallbckList callback) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        LubanList(activity, paths, callback);
    }

    /** 在后台用 Luban 压缩图片（路径），完成后在主线程回调；压缩不了的图片用原文件 */
    public static void LubanList(Activity activity, List<String> paths, ResultCallbckList callback) {
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            for (String path : paths) {
                try {
                    files.add(Luban.with(activity).load(path).get(path));
                } catch (IOException e) {
                    files.add(new File(path));
                }
            }
            activity.runOnUiThread(() -> callback.result(files));
        }).start();
    }

    /** 签名图存为缓存目录下的 PNG 文件 */
    public static File saveSignFile(Bitmap bitmap, String name) {
        File file = new File(HznApplication.getInstance().getCacheDir(), name.endsWith(".png") ? name : name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** 用系统相机拍照，照片写入返回的文件（缓存目录），结果回到 requestCode */
    public static File takePicture(Activity activity, int requestCode) {
        File file = new File(activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, BuildConfig.APPLICATION_ID + ".fileProvider", file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    /** 密码加密：MD5，32 位小写十六进制 */
    public static String Encrypt(String str) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 是否已有权限 */
    public static boolean checkPermission(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 两个时间（yyyy-MM-dd HH:mm:ss）之差 end - start（毫秒）；读不出时为 0 */
    public static long getDatecha6(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.parse(end).getTime() - format.parse(start).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** HTML 的文字：去掉标签、图片和首尾空白 */
    public static String delHTMLTag(String html) {
        return Html.fromHtml(html).toString().replace("\uFFFC", "").trim();
    }

    /** 现在的时间：yyyy-MM-dd HH:mm:ss */
    public static String nowString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** 删除文件，删掉了为 true */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
