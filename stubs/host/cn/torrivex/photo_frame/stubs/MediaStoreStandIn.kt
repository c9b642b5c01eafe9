// Stand-in for the device's media store, which the host (Robolectric) lacks: Robolectric's own fake
// provider answers nothing to PictureSelector's query on MediaStore.Files. Tests and the start example
// register this provider for the authority "media" (install()); it keeps image rows in memory, answers
// queries (projection, "_data=?" or the id in the uri, newest first, LIMIT/OFFSET from the query Bundle
// or the sort-order text), inserts rows and reads and writes their files under external storage.
package cn.torrivex.photo_frame.stubs

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File
import java.io.FileNotFoundException

/**
 * 媒体库：install() 注册后，addImage() 放入照片；应用经 ContentResolver 查询、插入、读写
 */
class MediaStoreStandIn : ContentProvider() {
    private class Row(val id: Long, val file: File, val mime: String, val added: Long)

    private val rows = ArrayList<Row>()
    private val columns = arrayOf(
        "_id", "_data", "mime_type", "width", "height", "_size", "_display_name", "bucket_id",
        "bucket_display_name", "date_added", "date_modified", "orientation", "duration", "media_type"
    )

    companion object {
        /** 注册到 "media" 并返回它；Robolectric 在每个测试后清掉注册，每个测试各装一次 */
        fun install(): MediaStoreStandIn =
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }

    override fun onCreate() = true

    /** 在 DCIM/Camera 写一张真实 JPEG（color 到白的渐变，中间一个红圆，几 KB）并登记，返回文件路径 */
    fun addImage(width: Int = 600, height: Int = 800, color: Int = Color.rgb(0x3D, 0x81, 0xDC)): String {
        // 像素逐个算出再 setPixels：Robolectric 的 Canvas 不真画，像素数组则会原样写进 JPEG
        val pixels = IntArray(width * height) { i ->
            val x = i % width - width / 2f
            val y = i / width - height / 2f
            val t = (i / width).toFloat() / height
            if (x * x + y * y < (minOf(width, height) / 4f).let { it * it }) Color.rgb(0xD4, 0x23, 0x23)
            else Color.rgb(mix(Color.red(color), t), mix(Color.green(color), t), mix(Color.blue(color), t))
        }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        val file = File(root(), "DCIM/Camera/IMG_${synchronized(this) { rows.size } + 1}.jpg")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return add(file, "image/jpeg").file.absolutePath
    }

    private fun mix(c: Int, t: Float) = (c + (255 - c) * t).toInt()

    private fun root(): File = Environment.getExternalStorageDirectory()

    @Synchronized
    private fun add(file: File, mime: String) =
        Row((rows.maxOfOrNull { it.id } ?: 0) + 1, file, mime, System.currentTimeMillis() / 1000).also { rows.add(it) }

    @Synchronized
    private fun row(uri: Uri): Row? = uri.lastPathSegment?.toLongOrNull()?.let { id -> rows.find { it.id == id } }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        val limit = args.getString("android:query-arg-sql-limit")?.let { " limit $it" }.orEmpty()
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER).orEmpty() + limit)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        select(uri, projection, selection, selectionArgs, sortOrder.orEmpty())

    /** 只认 "_data=?" 与 uri 末尾的 id；其余条件（类型、大小）对这里的图片都成立 */
    @Synchronized
    private fun select(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String): Cursor {
        // Rows always come back newest id first and the sort text is read only for LIMIT and
        // OFFSET, whereas the real media store orders rows by the ORDER BY clause it is given.
        var found: List<Row> = rows.sortedByDescending { it.id }
        uri.lastPathSegment?.toLongOrNull()?.let { id -> found = found.filter { it.id == id } }
        val where = selection?.replace(" ", "").orEmpty()
        // Any selection other than "_data=?" is ignored, so every row matches it, whereas the real
        // media store applies the whole SQL clause.
        if (where.contains("_data=?")) {
            val path = args!![where.substringBefore("_data=?").count { it == '?' }]
            found = found.filter { it.file.absolutePath == path }
        }
        Regex("limit\\s+(\\d+)(?:\\s+offset\\s+(\\d+))?", RegexOption.IGNORE_CASE).find(order)?.let {
            found = found.drop(it.groupValues[2].toIntOrNull() ?: 0).take(it.groupValues[1].toInt())
        }
        val names = projection ?: columns
        val cursor = MatrixCursor(names)
        for (row in found) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(row.file.absolutePath, bounds)
            cursor.addRow(names.map { value(row, it, bounds) })
        }
        return cursor
    }

    /**
     * A column this stub does not know reads as null, where the real media store fails the query
     * on an unknown column.
     */
    private fun value(row: Row, column: String, bounds: BitmapFactory.Options): Any? = when (column) {
        "_id" -> row.id
        "_data" -> row.file.absolutePath
        "mime_type" -> row.mime
        "width" -> bounds.outWidth
        "height" -> bounds.outHeight
        "_size" -> row.file.length()
        "_display_name" -> row.file.name
        "bucket_id" -> row.file.parentFile!!.absolutePath.hashCode().toLong()
        "bucket_display_name" -> row.file.parentFile!!.name
        "date_added" -> row.added
        "date_modified" -> row.file.lastModified() / 1000
        "orientation", "duration" -> 0
        "media_type" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        else -> null
    }

    /** 新行的文件放在 RELATIVE_PATH（默认 Pictures）下，名为 DISPLAY_NAME，内容由 openFile 写入 */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val dir = values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_PICTURES
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "${System.currentTimeMillis()}.jpg"
        val file = File(root(), "$dir/$name")
        file.parentFile!!.mkdirs()
        file.createNewFile()
        val row = add(file, values?.getAsString(MediaStore.MediaColumns.MIME_TYPE) ?: "image/jpeg")
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.id)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val row = row(uri) ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri) = row(uri)?.mime

    /**
     * The selection and its arguments are ignored and only the id at the end of the uri picks a
     * row, unlike the real media store, which deletes every row the selection matches.
     */
    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val row = row(uri) ?: return 0
        rows.remove(row)
        row.file.delete()
        return 1
    }

    /** 应用不改已有的行 */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
