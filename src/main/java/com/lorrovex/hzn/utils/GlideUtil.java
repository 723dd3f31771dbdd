/*
 * Loads images into ImageViews with Glide according to two user settings read from the PersonSet
 * table, and clears Glide's caches. GetInstans reads the settings into two static flags and
 * returns a fresh instance. Every LoadPic variant then checks the Context, reads those flags and
 * either loads the caller's source or swaps in a fixed local image; the variants differ only in
 * fallback image, placeholder and cache options. Because the flags are static, a load follows the
 * settings read by the latest GetInstans call, and cache clearing moves disk work off the main
 * thread and reports back through returnstr.
 */
package com.lorrovex.hzn.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.gen.GreenDaoManager;
import com.lorrovex.hzn.gen.PersonSetDao;
import com.lorrovex.hzn.genBean.PersonSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GlideUtil {
    /**
     * Shared by all instances: isnopic makes every loader show only its local fallback image, and
     * iswifi allows the real source only on a WIFI network; both start false, which means load
     * normally.
     */
    static Boolean isnopic=false,iswifi=false;

    /**
     * Re-reads every PersonSet row on each call: a row of type "3" sets isnopic and a row of type
     * "4" sets iswifi, the last matching row in list order wins, and a flag with no matching row
     * keeps its earlier value.
     */
    public static GlideUtil GetInstans(){
        PersonSetDao setDao= GreenDaoManager.getInstance().getSession().getPersonSetDao();
        List<PersonSet> list=new ArrayList<>();
        if (setDao.queryBuilder().list().size()>0){
            list=setDao.queryBuilder().list();
            for (int i=0;i<list.size();i++){
                if ( list.get(i).getType().equals("3")){
                    isnopic=list.get(i).getIsceck();
                }
                if (list.get(i).getType().equals("4")){
                    iswifi=list.get(i).getIsceck();
                }
            }
        }
        // The instance has no state of its own, so a new one is returned each time while the
        // settings stay in the static flags.
        return new GlideUtil();
    }

    /**
     * With isnopic set, the tupian drawable is shown whatever t is. Otherwise, with iswifi set, t
     * is loaded only when the network state is "WIFI", and tupian is shown on any other network.
     * With neither flag set, t is loaded. For example, isnopic false, iswifi true and a mobile
     * connection shows tupian. t goes straight to Glide's load, so it may be anything Glide
     * accepts, such as a URL string, File or resource id.
     */
    public void LoadPic(Object t,Context context, ImageView imageView){
        // Without a Context there is nothing to bind the request to, so the call does nothing.
        if (context==null){
            return;
        }
        // Glide.with refuses an Activity that has been destroyed, so such a request is dropped
        // before it reaches Glide.
        if (context instanceof Activity){
            if (((Activity) context).isDestroyed())
            {
                return;
            }
        }

        if (isnopic){
            Glide.with(context).load(R.drawable.tupian).placeholder(R.drawable.tupian).error(R.drawable.tupian).into(imageView);
        }else {
            if (iswifi){
                // The string from DataUtil must equal "WIFI" exactly; any other value counts as
                // not WIFI.
                if (DataUtil.getNetworkState(context).equals("WIFI")){
                    Glide.with(context).load(t).placeholder(R.drawable.tupian).error(R.drawable.tupian).into(imageView);
                }else {
                    Glide.with(context).load(R.drawable.tupian).placeholder(R.drawable.tupian).error(R.drawable.tupian).into(imageView);
                }
            }else {
                Glide.with(context).load(t).placeholder(R.drawable.tupian).error(R.drawable.tupian).into(imageView);
            }
        }
    }

    /**
     * Same decision as LoadPic, with the func_noicon mipmap as fallback, placeholder and error
     * image.
     */
    public void LoadPic_func(Object t,Context context, ImageView imageView){
        if (context==null){
            return;
        }
        if (context instanceof Activity){
            if (((Activity) context).isDestroyed())
            {
                return;
            }
        }
        if (isnopic){
            Glide.with(context).load(R.mipmap.func_noicon).placeholder(R.mipmap.func_noicon).error(R.mipmap.func_noicon).into(imageView);
        }else {
            if (iswifi){
                if (DataUtil.getNetworkState(context).equals("WIFI")){
                    Glide.with(context).load(t).placeholder(R.mipmap.func_noicon).error(R.mipmap.func_noicon).into(imageView);
                }else {
                    Glide.with(context).load(R.mipmap.func_noicon).placeholder(R.mipmap.func_noicon).error(R.mipmap.func_noicon).into(imageView);
                }
            }else {
                Glide.with(context).load(t).placeholder(R.mipmap.func_noicon).error(R.mipmap.func_noicon).into(imageView);
            }
        }

    }

    /**
     * Same decision as LoadPic but with no placeholder; tupian still serves as the error image and
     * the fallback.
     */
    public void LoadPic_noPalce(Object t,Context context, ImageView imageView){
        if (context==null){
            return;
        }
        if (context instanceof Activity){
            if (((Activity) context).isDestroyed())
            {
                return;
            }
        }
        if (isnopic){
            Glide.with(context).load(R.drawable.tupian).error(R.drawable.tupian).into(imageView);
        }else {
            if (iswifi) {
                if (DataUtil.getNetworkState(context).equals("WIFI")) {
                    Glide.with(context).load(t).error(R.drawable.tupian).into(imageView);
                } else {
                    Glide.with(context).load(R.drawable.tupian).error(R.drawable.tupian).into(imageView);
                }
            }else {
                Glide.with(context).load(t).error(R.drawable.tupian).into(imageView);
            }
        }
    }

    /**
     * Same decision as LoadPic with head_portrait as fallback; only the isnopic branch adds
     * dontAnimate, so the other branches keep Glide's default transition.
     */
    public void LoadPic_person(Object t,Context context, ImageView imageView){
        if (context==null){
            return;
        }
        if (context instanceof Activity){
            if (((Activity) context).isDestroyed())
            {
                return;
            }
        }
        if (isnopic){
            Glide.with(context).load(R.mipmap.head_portrait).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).dontAnimate().into(imageView);
        }else {
            if (iswifi) {
                if (DataUtil.getNetworkState(context).equals("WIFI")) {
                    Glide.with(context).load(t).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).into(imageView);
                } else {
                    Glide.with(context).load(R.mipmap.head_portrait).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).into(imageView);
                }
            }else {
                Glide.with(context).load(t).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).into(imageView);
            }
        }
    }

    /**
     * Same decision as LoadPic_person, using visit_personimage.
     */
    public void LoadPic_person2(Object t,Context context, ImageView imageView){
        if (context==null){
            return;
        }
        if (context instanceof Activity){
            if (((Activity) context).isDestroyed())
            {
                return;
            }
        }
        if (isnopic){
            Glide.with(context).load(R.mipmap.visit_personimage).placeholder(R.mipmap.visit_personimage).error(R.mipmap.visit_personimage).dontAnimate().into(imageView);
        }else {
            if (iswifi) {
                if (DataUtil.getNetworkState(context).equals("WIFI")) {
                    Glide.with(context).load(t).placeholder(R.mipmap.visit_personimage).error(R.mipmap.visit_personimage).into(imageView);
                } else {
                    Glide.with(context).load(R.mipmap.visit_personimage).placeholder(R.mipmap.visit_personimage).error(R.mipmap.visit_personimage).into(imageView);
                }
            }else {
                Glide.with(context).load(t).placeholder(R.mipmap.visit_personimage).error(R.mipmap.visit_personimage).into(imageView);
            }
        }
    }

    /**
     * Same decision as LoadPic_person, using visit_photo.
     */
    public void LoadPic_card(Object t,Context context, ImageView imageView){
        if (context==null){
            return;
        }
        if (context instanceof Activity){
            if (((Activity) context).isDestroyed())
            {
                return;
            }
        }
        if (isnopic){
            Glide.with(context).load(R.mipmap.visit_photo).placeholder(R.mipmap.visit_photo).error(R.mipmap.visit_photo).dontAnimate().into(imageView);
        }else {
            if (iswifi) {
                if (DataUtil.getNetworkState(context).equals("WIFI")) {
                    Glide.with(context).load(t).placeholder(R.mipmap.visit_photo).error(R.mipmap.visit_photo).into(imageView);
                } else {
                    Glide.with(context).load(R.mipmap.visit_photo).placeholder(R.mipmap.visit_photo).error(R.mipmap.visit_photo).into(imageView);
                }
            }else {
                Glide.with(context).load(t).placeholder(R.mipmap.visit_photo).error(R.mipmap.visit_photo).into(imageView);
            }
        }
    }

    /**
     * Like LoadPic_person, but a load of t bypasses both Glide's memory cache and disk cache, so
     * the source is fetched again on every call; the fallback head_portrait loads still use the
     * caches.
     */
    public void LoadPic_NoMemo(Object t,Context context,ImageView imageView){
        if (context==null){
            return;
        }
        if (context instanceof Activity){
            if (((Activity) context).isDestroyed())
            {
                return;
            }
        }
        if (isnopic){
            Glide.with(context).load(R.mipmap.head_portrait).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).into(imageView);
        }else {
            if (iswifi) {
                if (DataUtil.getNetworkState(context).equals("WIFI")) {
                    Glide.with(context).load(t).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                } else {
                    Glide.with(context).load(R.mipmap.head_portrait).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).into(imageView);
                }
            }else {
                Glide.with(context).load(t).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            }
        }
    }

    /**
     * Mixes two images: the fallback loads show tupian with head_portrait as placeholder and error
     * image, while a load of t uses tupian for both and, as in LoadPic_NoMemo, skips the memory
     * and disk caches.
     */
    public void LoadPic_NoMemo2(Object t,Context context,ImageView imageView){
        if (context==null){
            return;
        }
        if (context instanceof Activity){
            if (((Activity) context).isDestroyed())
            {
                return;
            }
        }
        if (isnopic){
            Glide.with(context).load(R.drawable.tupian).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).into(imageView);
        }else {
            if (iswifi) {
                if (DataUtil.getNetworkState(context).equals("WIFI")) {
                    Glide.with(context).load(t).placeholder(R.drawable.tupian).error(R.drawable.tupian).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                } else {
                    Glide.with(context).load(R.drawable.tupian).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).into(imageView);
                }
            }else {
                Glide.with(context).load(t).placeholder(R.drawable.tupian).error(R.drawable.tupian).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            }
        }
    }


    /**
     * 清除图片磁盘缓存
     */
    public void clearImageDiskCache(Context context,returnstr callback) {
        // The Handler is bound to the main Looper, so this method may run on any thread. Message
        // 1 is the only one handled.
        Handler handler=new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1){
                    // The callback always receives "1", and it runs on the main thread because the
                    // Handler is bound there.
                    callback.returnstr("1");
                }
            }
        };
        try {
            // Glide's clearDiskCache must not run on the main thread, so from there the work moves
            // to a new thread, and only that path sends message 1; from any other thread the cache
            // is cleared in place and the callback is not invoked.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            }else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            // Exceptions from the clear on the calling thread are printed here; exceptions thrown
            // inside the new thread do not reach this block.
            e.printStackTrace();
        }
    }

    /**
     * 清除图片内存缓存
     *
     */
    public void clearImageMemoryCache(Context context) {
        // Called off the main thread this method does nothing, not even the folder deletion below.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();

                // Deletes the cache folder's image_manager_disk_cache together with everything inside it.
                deleteFolderFile(context.getExternalCacheDir() + File.separator + "image_manager_disk_cache", true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first: every child is deleted with deleteThisPath true before the path itself,
     * so with deleteThisPath false only the contents go and the folder stays. An empty path does
     * nothing, and an exception, such as one from iterating an unreadable directory, is printed
     * and ends that branch.
     */
    private void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        //如果是文件，删除
                        file.delete();
                    } else {
                        // 如果目录下面的全部子文件和子目录已删除。
                        if (file.listFiles().length == 0) {
                            // A directory that still has entries, because some child could not be
                            // deleted, is left in place.
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for clearImageDiskCache, receiving "1" once the disk cache has been cleared on the
     * background thread.
     */
    public interface returnstr{
        public void returnstr(String str);

    }
}
