/*
 * Exposes one static helper, callable from Java as PhotoCollectionActivity.getRootPath, that
 * returns the root folder for collected photos.
 */
package com.lorrovex.hzn.activity

import android.content.Context
import java.io.File

/**
 * 照片采集：本程序只用到采集照片的根目录（应用的外部文件目录 PhotoCollection，存储不可用时为 null）
 */
class PhotoCollectionActivity {
    companion object {
        @JvmStatic
        fun getRootPath(context: Context): File? = context.getExternalFilesDir("PhotoCollection")
    }
}
