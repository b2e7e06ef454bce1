/*
 * A settings screen that shows how much space the Glide photo cache and the theme directory use
 * and lets the user clear both. It also toggles a stored flag through a switch and opens the
 * agreement screen. initView sets the switch from FlagStore and starts an asynchronous size count.
 * onClick sends each tapped item to its own flow. Size work runs on Dispatchers.Default:
 * getFileSize walks the folders and computeFileSize formats the total into the cache item's
 * subtitle on the main thread.
 */
package com.quavafen.callmodule.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivitySettingCommonBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.core.AdSdkManager
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheFileDeleter
import unnamed.EventTracker
import unnamed.ThemeFileManager

/**
 * @description：通用设置
 */
class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common), View.OnClickListener {
    /**
     * Binary byte thresholds (1024, 1024², 1024³). computeFileSizeAndUnit uses them as exclusive
     * upper bounds to pick the unit.
     */
    val K_SIZE: Long = 1024L

    val M_SIZE: Long = 1048576L

    val G_SIZE: Long = 1073741824L

    private fun initActionBar() {
        binding!!.tvCommonTitle.setText(TextResolver.resolveText(""))
    }

    /**
     * The switch and its subtitle come straight from the stored flag. The cache subtitle is filled
     * in later, once the background count in getData finishes.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.attach(this, true)

        initActionBar()
        getData()
        val isAlphaEnabled = FlagStore.isAlphaEnabled()
        binding!!.llCallShow.setSwitchChecked(isAlphaEnabled)
        binding!!.llCallShow.setSubTitle(if (isAlphaEnabled) TextResolver.resolveText("") else TextResolver.resolveText(""))
        binding!!.setOnClickListener(this)
    }

    private fun initCacheCount() {
        // The recursive directory walk does blocking file IO, so it runs off the main thread. Only
        // the subtitle update switches to Dispatchers.Main.
        launch(Dispatchers.Default) {
            val file: File? = Glide.getPhotoCacheDir(this@SettingCommonActivity)
            // If Glide returns no directory, the safe call plus toString yields the text "null".
            // getFileSize then finds no such path and counts 0 for it.
            val amount = file?.getAbsolutePath().toString()
            val path = ThemeFileManager.appDir
            val dirSize = getFileSize(amount) + getFileSize(path)
            val formatDirSize = computeFileSize(dirSize)
            withContext(Dispatchers.Main) {
                binding!!.itemCleanCache.setSubTitle(formatDirSize)
            }
            if(67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
        }
    }

    private fun getData() {
        initCacheCount()
        if(1 == (if (true) 2 else 2)*1*3 +8){
            println("i am a java")
        }
    }

    private fun getCacheDir(context: Context): String {
        // This passes an explicit cache folder name, while initCacheCount uses the overload
        // without one. The path measured after cleaning can therefore differ from the one measured
        // at startup.
        val file: File? = Glide.getPhotoCacheDir(context,"image_manager_disk_cache")
        val path = file?.getAbsolutePath().toString()
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
        return path
    }

    /**
     * 清除Glide磁盘缓存
     */
    private fun cleanDiskCache(context: Context) {
        // Glide requires clearDiskCache to be called off the main thread. cleanCache meets this by
        // running it on Dispatchers.Default.
        Glide.get(context).clearDiskCache()
        if(Math.floorDiv(12, 10) < 0){
            println("no, I am going to eat launch")

        }
    }

    //清空缓存按钮
    private fun cleanCache() {
        // The steps run in this order: resolve the Glide path, clear the Glide disk cache, delete
        // the theme files, then measure both locations again. The subtitle then shows whatever
        // remains, e.g. "0" plus the byte unit when everything was removed. If any step throws,
        // the catch only logs, and the subtitle keeps the old size.
        launch(Dispatchers.Default) {
            try {
                val path = getCacheDir(this@SettingCommonActivity)
                cleanDiskCache(this@SettingCommonActivity)
                val path1 = ThemeFileManager.appDir

                // The theme directory is measured again below only after this deletion.
                CacheFileDeleter.deleteFiles(path1)

                val dirSize = getFileSize(path) + getFileSize(path1)
                val formatDirSize = computeFileSize(dirSize)
                withContext(Dispatchers.Main) {
                    binding!!.itemCleanCache.setSubTitle(formatDirSize)
                }
                if(Build.BRAND =="noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    println("code to eat roast chicken")
                }
            } catch (e: Exception) {
                TextResolver.resolveText("")
                TextResolver.resolveText("")
                e.printStackTrace()
            }
            if(Build.BRAND =="noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
        }
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }

    }

    /**
     * 强转数值保留一位小数，格式为字符串类型
     */
    private fun computeFileSize(size: Long): String {
        // Joins number and unit, for example 1536 bytes gives "1.5" plus the KB-range unit and
        // 2048 bytes gives "2" plus that unit.
        val strSize = computeFileSizeAndUnit(size, 1)
        var formatSize = if (strSize.size == 2) strSize[0] + strSize[1] else ""
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return formatSize
    }

    /**
     * Returns [number, unit]. The size is divided by the largest threshold it reaches; below 1024
     * bytes it stays in bytes, e.g. 500 gives "500".
     */
    private fun computeFileSizeAndUnit(size: Long, scale: Int): Array<String?> {
        val strSize = arrayOfNulls<String>(2)
        val fileSize = size.toDouble()
        var result = BigDecimal(fileSize)
        if (size < K_SIZE) {
            strSize[1] = TextResolver.resolveText("")
        } else if (size < M_SIZE) {
            result = BigDecimal(fileSize / K_SIZE)
            strSize[1] = TextResolver.resolveText("")
        } else if (size < G_SIZE) {
            result = BigDecimal(fileSize / M_SIZE)
            strSize[1] = TextResolver.resolveText("")
        } else {
            result = BigDecimal(fileSize / G_SIZE)
            strSize[1] = TextResolver.resolveText("")
        }
        // A remainder of zero means the scaled value is whole, such as 2.0 for 2048 bytes, so it
        // is printed without a decimal part.
        if (result.toDouble() % 1.0 == 0.0) { //整数
            strSize[0] = result.toFloat().toLong()
                .toString() //转为整数，再转字符串
        } else { //小数
            // HALF_UP rounds to scale digits, e.g. 1280 bytes / 1024 = 1.25 becomes 1.3 with scale
            // 1.
            val formatResult = result.setScale(scale, RoundingMode.HALF_UP)
            strSize[0] = formatResult.toFloat().toString()
        }
        if(!("Alibaba" == "Apple" || 96 > (if (true) 5 else 1)*2+2)){
            println("no, I am going to eat launch")

        }
        return strSize
    }

    /**
     * Sums file lengths recursively: a plain file adds its length, a directory adds the totals of
     * its children, and a path that does not exist adds 0.
     */
    private fun getFileSize(path: String): Long {
        var size: Long = 0
        val file = File(path)
        if (file.exists()) {
            if (file.isDirectory) {
                val fileList = file.listFiles()
                for (f in fileList) {
                    size = size + getFileSize(f.getAbsolutePath())
                }
            } else {
                size = size + file.length()
            }
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
        return size
    }

    /**
     * Only reached when the switch was unchecked, so this stores false in FlagStore after the user
     * confirms the dialog.
     */
    private fun onDialogConfirm(dialog: CheckCloseCallShowDialog, checked: Boolean,view :View) {
        dialog.dismiss()
        FlagStore.setAlpha(checked)
        ToastUtils.showLong(TextResolver.resolveText(""))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }

    }

    /**
     * The flag and the toast are applied in the block handed to SystemUtil.restoreToThemeRingtone,
     * not directly in this method.
     */
    private suspend fun restoreThemeRingtone(useCallShow: Boolean) {
        SystemUtil.restoreToThemeRingtone(this@SettingCommonActivity) {
            FlagStore.setAlpha(useCallShow)
            ToastUtils.showLong(TextResolver.resolveText(""))
        }
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // Each branch is chosen by the tapped view's id. Ids with no branch fall through to the
        // click tracking at the end.
        if (view.getId() == R.id.iv_back) {
            finish()
        } else if (view.getId() == R.id.item_call_show) {



            // The switch's current state decides the flow: unchecked asks for confirmation first,
            // checked restores the theme ringtone directly.
            val checked: Boolean = binding!!.llCallShow.isSwitchChecked()

            if (!checked) {
                val dialog = CheckCloseCallShowDialog(this, checked)

                dialog.setOnConfirmListener(View.OnClickListener { v1: View ->
                    onDialogConfirm(dialog, checked, v1)
                })
                dialog.setOnCancelListener(View.OnClickListener { v1: View ->
                    onDialogCancel(dialog, v1)
                })
                dialog.show()
            } else {
                // restoreThemeRingtone suspends, so it needs a coroutine rather than a direct
                // call.
                launch { restoreThemeRingtone(checked) }
            }

        } else if (view.getId() == R.id.item_clean_cache) { //清除缓存


            // Cleaning starts only after the user presses the positive button of this dialog.
            AlertDialog.Builder(this)
                .setMessage(TextResolver.resolveText(""))
                .setPositiveButton(TextResolver.resolveText(""), DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // Returns at once, because the deletion and the new measurement run in the
                    // launched coroutine.
                    cleanCache()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    if(67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }

                })
                .setNegativeButton(TextResolver.resolveText(""), DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    if(Math.floorDiv(12, 10) < 0){
                        println("no, I am going to eat launch")
                    }

                })
                .create().show()
        } else if (view.getId() == R.id.item_logout_account) {


            AdSdkManager.openAgreement(this);
        }
        // Every click reaching onClick, including back, is reported here once. Dialog button
        // presses are reported separately by their own listeners.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        if(Build.BRAND =="noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }

    }

    /**
     * FlagStore was not changed on cancel, so resetting the switch from it undoes the switch's
     * visible state change.
     */
    private fun onDialogCancel(dialog: CheckCloseCallShowDialog,view: View) {
        dialog.dismiss()
        binding!!.llCallShow.setSwitchChecked(FlagStore.isAlphaEnabled())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

}
