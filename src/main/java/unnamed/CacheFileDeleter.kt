/*
 * Kotlin object whose @JvmStatic members give Java callers static access to a settable external
 * files directory. It also gives them helpers that delete files or resolve a Uri to a file path.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * 应用文件目录与缓存文件的删除。
 */
object CacheFileDeleter {

    /** 应用的外部文件目录，启动时由 AppInitializer 设置。 */
    @JvmStatic
    var externalFilesDir: File? = null

    /**
     * Returns an empty string, not null, until externalFilesDir is set.
     */
    @JvmStatic
    fun getCacheDir(): String = externalFilesDir?.absolutePath ?: ""

    /** 删除单个文件（或整个目录）。 */
    @JvmStatic
    fun delete(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        // A missing file returns false, and deleteRecursively can also return false after deleting
        // only part of a directory.
        return file.exists() && file.deleteRecursively()
    }

    /** 清空目录下的全部文件，保留目录本身。 */
    @JvmStatic
    fun deleteFiles(path: String?) {
        if (path.isNullOrEmpty()) return
        // listFiles returns null for a missing path or a plain file, so in those cases nothing is
        // deleted.
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }

    /** content:// 或 file:// 的 Uri 转成文件路径。 */
    @JvmStatic
    fun getPathForUri(uri: Uri, context: Context): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return null
        return try {
            // Only MediaStore's DATA column is requested; an empty result, a missing column or any
            // query error yields null.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
