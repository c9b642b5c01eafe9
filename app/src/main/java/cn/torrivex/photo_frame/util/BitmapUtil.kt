/*
 * Writes bitmaps as full-quality JPEG either to the app cache or to the shared Pictures
 * collection, and maps a file path back to a media store Uri. Each method reports failure by
 * returning null or a fallback instead of throwing.
 */
package cn.torrivex.photo_frame.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {
    /**
     * 保存到应用缓存目录，返回文件路径，失败时返回 null
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap, name: String): String? = try {
        val file = File(context.cacheDir, "$name.jpg")
        // Quality 100 keeps the highest JPEG quality, and a file of the same name is overwritten.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        file.absolutePath
    } catch (e: Exception) {
        null
    }

    /**
     * 保存到系统相册（Pictures 目录），返回媒体库中的 Uri，失败时返回 null
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap?, name: String): Uri? {
        if (bitmap == null) return null
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is a media store column from API 29 on.
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // A null stream or a failed compress both give false, and so a null result.
            val saved = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
            if (saved) uri else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 由文件路径查出媒体库 Uri，查不到时返回文件 Uri
     */
    fun getMediaUriFromPath(context: Context, path: String): Uri {
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=?", arrayOf(path), null
        )?.use {
            if (it.moveToFirst()) {
                // The _ID of the first matching row is appended to the images collection Uri.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0).toString())
            }
        }
        return Uri.fromFile(File(path))
    }
}
