/*
 * Builds file paths for theme data under the cache directory, a pictures directory and the
 * external storage root, taking each path segment from TextResolver. Most builders read baseDir or
 * appDir, or call mkdirs themselves, so asking for a path also creates its parent directory,
 * though never the file itself. saveThemePath also writes the path it built to MmkvStorage. Apart
 * from paths, the object holds the shared theme list and the current theme selection.
 */
package unnamed

import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.TextResolver
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 文件路径工具类
 *
 */
object ThemeFileManager {

    //文件存放根目录
    var rootDirName: String = TextResolver.resolveText("")
        private set
    //保存文件路径时使用的存储键
    private var saveSubDir: String = TextResolver.resolveText("")

    /**
     * HALF_UP rounds a halfway digit away from zero, so at whole-number precision 2.5 becomes 3
     * where HALF_EVEN would give 2.
     */
    val decimalFormat = DecimalFormat(TextResolver.resolveText("")).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    //获取到主题列表
    var themeList: CopyOnWriteArrayList<ThemeData> = CopyOnWriteArrayList()
        /**
         * Callers can change the list's contents but cannot replace the list; the copy-on-write
         * list lets readers iterate while another thread adds themes.
         */
        private set

    /**
     * Read and written only through getCurrentTheme and setCurrentTheme at the end of this object.
     */
    private var currentTheme: ThemeData? = null

    /**
     * Unlike ensureFilePath, this only builds the string and creates no directory.
     */
    @JvmStatic
    fun getDefaultPath() = "${CacheFileDeleter.getCacheDir()}${File.separator}${TextResolver.resolveText("")}"

    /**
     * Each read goes through baseDir, so it runs mkdirs on that directory first.
     */
    @JvmStatic
    val rootPath: String
        get() = "${baseDir}${File.separator}${TextResolver.resolveText("")}"

    /**
     * 获取缓存目录下的文件路径
     */
    @JvmStatic
    fun resolveCachePath(title: String) =
        "${CacheFileDeleter.getCacheDir()}${File.separator}${TextResolver.resolveText("")}$title${TextResolver.resolveText("")}"

    /**
     * 获取文件保存路径
     */
    @JvmStatic
    fun resolveFilePath(title: String): String {
        // Reading baseDir creates the directory, but the file at the returned path is not created.
        return "${baseDir}${File.separator}${TextResolver.resolveText("")}$title${TextResolver.resolveText("")}"
    }

    fun ensureFilePath(title: String): String {
        //创建一个文件夹
        val localDir = File("${CacheFileDeleter.getCacheDir()}${File.separator}${TextResolver.resolveText("")}")
        // mkdirs also creates missing parents and does nothing when the directory already exists.
        localDir.mkdirs()
        val localPath = "${localDir.absolutePath}${File.separator}$title${TextResolver.resolveText("")}"
        return localPath
    }

    //获取图片文件缓存路径
    fun getPicturesFilePath(path: String): String {
        val imgFile = File(PathUtils.getExternalPicturesPath() + File.separator + TextResolver.resolveText(""))
        imgFile.mkdirs()
        val imgPath = imgFile.absolutePath + File.separator + path + TextResolver.resolveText("")
        return imgPath
    }

    //创建目录并返回其路径
    val baseDir: String
        get() {
            // The getter runs on every read, so each use calls mkdirs again.
            val dirPath = "${CacheFileDeleter.getCacheDir()}${File.separator}${TextResolver.resolveText("")}"
            val file = File(dirPath)
            file.mkdirs()
            return dirPath
        }

    fun getFilePathInDir(path: String): String {
        // Builds the same kind of path as resolveCachePath but creates no directory.
        return "${CacheFileDeleter.getCacheDir()}${File.separator}${TextResolver.resolveText("")}$path${TextResolver.resolveText("")}"
    }

    fun getCachePath(title: String): String {
        return "${appDir}${File.separator}${TextResolver.resolveText("")}$title${TextResolver.resolveText("")}"
    }

    //生成文件路径并记录到存储中
    fun saveThemePath(path: String): String {
        val filePath = "${appDir}${File.separator}$path${TextResolver.resolveText("")}"
        // Each call overwrites the value stored under saveSubDir, so only the last path built
        // stays stored.
        MmkvStorage.putString(saveSubDir, filePath)
        return filePath

    }

    fun getExternalFilePath(title: String): String {
        // The path has two segments below the storage root; mkdirs creates both levels when the
        // outer directory is absent.
        val filePath = "${Environment.getExternalStorageDirectory()}${File.separator}${TextResolver.resolveText("")}${File.separator}${TextResolver.resolveText("")}"
        val dir = File(filePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return "$filePath${File.separator}$title${TextResolver.resolveText("")}"
    }

    /**
     * 获取外部存储中的文件保存路径
     */
    fun getExternalPath(title: String): String {
        //文件存放根目录
        val rootDirName = TextResolver.resolveText("")
        //文件存放路径
        val saveSubDir = TextResolver.resolveText("")
        // These locals shadow the object's rootDirName and saveSubDir fields, so those fields play
        // no part here.
        val dirPath = "${Environment.getExternalStorageDirectory()}${File.separator}${rootDirName}"
        val dir = File(dirPath)
        if (!dir.exists()) {
            // mkdir creates one level only, so the outer directory must be made before backupDir,
            // which is created inside it.
            dir.mkdir()
        }

        //创建一个文件夹
        val backupDir = File("$dirPath${File.separator}${saveSubDir}")
        if (!backupDir.exists()) {
            backupDir.mkdir()
        }

        return "$dirPath${File.separator}${saveSubDir}${File.separator}$title${TextResolver.resolveText("")}"
    }

    //创建目录并返回其路径
    val appDir: String
        get() {
            val dirPath = "${CacheFileDeleter.getCacheDir()}${File.separator}${TextResolver.resolveText("")}"
            val dir = File(dirPath)
            dir.mkdirs()
            return dirPath
        }

    fun getCurrentTheme(): ThemeData? {
        return currentTheme
    }

    fun setCurrentTheme(currentTheme: ThemeData?) {
        this.currentTheme = currentTheme
    }

}
