/*
 * Builds file paths in a "cache" or "resource" folder under the app's external files directory,
 * falling back to the internal cache directory when external storage can't be reached. Each path
 * lookup makes sure the folder exists, but the file itself is not created.
 */
package com.lorrovex.hzn.utils

import android.content.Context
import java.io.File
import java.util.UUID

object FileHelper {
    private const val PATH_CACHE = "cache"
    private const val PATH_RESOURCE = "resource"

    private fun getTempDir(ctx: Context): File {
        val dir = getExternalFilesDir(ctx, PATH_CACHE)
        createDir(dir)
        return dir
    }

    private fun getResourceDir(ctx: Context): File {
        val dir = getExternalFilesDir(ctx, PATH_RESOURCE)
        createDir(dir)
        return dir
    }

    fun getTempFile(context: Context, fileName: String): File {
        return File("${getTempDir(context)}${File.separator}$fileName")
    }

    @JvmStatic
    fun getResourceFile(context: Context, fileName: String): File {
        return File("${getResourceDir(context)}${File.separator}$fileName")
    }

    private fun getExternalFilesDir(context: Context, type: String): File {
        var externalFilesDir: File? = null
        try {
            externalFilesDir = context.applicationContext.getExternalFilesDir(type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // getExternalFilesDir can return null or throw when external storage is unavailable, so
        // both cases fall back to cacheDir.
        return externalFilesDir ?: context.applicationContext.cacheDir
    }

    private fun createDir(file: File?): Boolean {
        // True when the path is already a directory or mkdirs succeeds; false if a plain file
        // occupies the path.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    fun randomFileUUID(suffix: String = ""): String{
        // Gives seconds since the epoch, then the UUID inside literal braces, then the suffix,
        // e.g. "1234567890{<uuid>}.png".
        return "${System.currentTimeMillis() / 1000}{${UUID.randomUUID()}}${suffix}"
    }
}
