/*
 * Keeps fixed lists of permission names, checks whether the app holds them, and sets up the
 * rom-matching permission library. reportPermissionInfo builds a PermissionConfig2 only while that
 * library reports nothing loaded. The config is filled with per-ROM AutoPermission items from
 * buildAutoPermissionMap. checkPermission answers for one name, and checkAllPermissions applies it
 * across a list. The getters hand out the stored lists themselves, and customPermissions is the
 * only list that can be swapped at runtime.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.PermissionChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.PermissionConfig2
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.adcore.core.AdSdkManager
import com.obraren.tool.bucket.BucketManager
import unnamed.PrefsHelper

/**
 * 权限检查与权限配置帮助类
 */
object PermissionHelper {

    private val mutablePermissionsA = mutableListOf<String>(
        TextResolver.resolveText(""),
        TextResolver.resolveText("")
    )
    /**
     * Returned by getPermissionsC.
     */
    internal val permissionsB = listOf<String>(
        TextResolver.resolveText(""),
        TextResolver.resolveText("")
    )
    /**
     * Returned by getPermissionsB.
     */
    private val permissionsC = listOf<String>(
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText("")
    )
    /**
     * Returned by getPermissionsD.
     */
    private val mutablePermissionsD = mutableListOf<String>(
        TextResolver.resolveText(""),
    )
    internal val mutablePermissionsE = mutableListOf<String>(
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText("")
    )

    /**
     * Starts with two resolved entries and is replaced wholesale by setCustomPermissions.
     */
    private var customPermissions: List<String> = mutableListOf(TextResolver.resolveText(""), TextResolver.resolveText(""))

    /**
     * 构建当前设备对应的权限项集合
     * 仅当满足条件时将对应权限加入列表
     */
    private fun buildAutoPermissionMap(context: Context): Map<Int, AutoPermission> {
        // Keyed by the same number that is set as each item's permissionCode, so a second item
        // under one code replaces the first; on any other ROM the map comes back empty.
        val map = HashMap<Int, AutoPermission>()

        // 华为或荣耀：来电铃声；条件不满足且低于 Android 8.0 时再加悬浮窗
        val isHuaweiOrHonor = RomUtils.isHuawei() || Build.BRAND.equals("HONOR", ignoreCase = true)
        // Huawei or Honor devices always get the ring item, code 31.
        if (isHuaweiOrHonor) {
            val itemRing = AutoPermission().apply {
                permissionCode = 31
                iconRes = R.mipmap.ic_permission_set_ring
                title = TextResolver.resolveText("")
            }
            map[31] = itemRing

            // The floating-window item, code 1, is added only when VideoRingtoneHelper reports no
            // support and the OS is below API 26. For example, an unsupported device on API 25
            // gets both items, while one on API 28 gets only the ring item.
            if (!VideoRingtoneHelper.isSupported(context) && Build.VERSION.SDK_INT < 26) {
                val itemFloat = AutoPermission().apply {
                    permissionCode = 1
                    iconRes = R.mipmap.ic_permission_floatwindow
                    title = TextResolver.resolveText("")
                }
                map[1] = itemFloat
            }
        }

        // VIVO、OPPO：悬浮窗、来电铃声
        if (RomUtils.isVivo() || RomUtils.isOppo()) {
            // Vivo and Oppo get both items without conditions, with the same codes and icons as
            // the Huawei branch.
            val itemFloat = AutoPermission().apply {
                permissionCode = 1
                iconRes = R.mipmap.ic_permission_floatwindow
                title = TextResolver.resolveText("")
            }
            map[1] = itemFloat

            val itemRing = AutoPermission().apply {
                permissionCode = 31
                iconRes = R.mipmap.ic_permission_set_ring
                title = TextResolver.resolveText("")
            }
            map[31] = itemRing
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return map
    }

    /**
     * 初始化当前设备的权限配置
     * @param context 应用上下文
     */
    fun reportPermissionInfo(context: Context) {
        // Fetches the manager instance before the loaded check; the returned value is not used
        // here.
        RomPermissionManager.getInstance()

        // 若未加载权限配置，则构建并初始化
        if (!com.test.rommatch.util.PermissionHelper.isLoaded()) {
            // Only reached while the library reports no loaded config, so calls after
            // initialization do nothing.
            val builder = PermissionConfig2.PermissionConfigBuilder()
            builder.skipIfOpen(false)
            builder.showRetain(true)
            // The message, title and buttonText slots are filled with the bucket value, a cached
            // preference and the device OAID; a null OAID is replaced so the builder never
            // receives null.
            builder.message(BucketManager.getInstance().getBucket())
            builder.title(PrefsHelper.getCachedValue())
            builder.buttonText(AdSdkManager.getMdidInfo().oaid ?: "")
            builder.requestCode(9)
            // 当前设备支持的权限项
            builder.permissions(buildAutoPermissionMap(context))
            // The permission map is computed on each call from the current device, then the built
            // config goes to initialize.
            val config = builder.build()
            // 初始化
            RomPermissionManager.getInstance().initialize(context, config)
        }
    }

    /**
     * 检查单个权限是否已授予
     * @param permission 权限名称
     * @param context 应用上下文
     * @return true-已授权，false-未授权
     */
    fun checkPermission(permission: String, context: Context): Boolean {
        // Below API 23 runtime permissions are granted at install, so the result is true without a
        // check. From API 23 only PERMISSION_GRANTED counts, so an app-ops denial reported by
        // PermissionChecker also yields false.
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionChecker.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
        for (i in 0 until 10) {
        }
        return granted
    }
    
    /**
     * 检查所有权限是否都已授予
     * @param permissions 权限列表
     * @param context 应用上下文
     * @return true-全部已授权，false-至少一项未授权
     */
    fun checkAllPermissions(permissions: List<String>, context: Context): Boolean {
        // all stops at the first name that is not granted and returns true for an empty list.
        val granted = permissions.all { checkPermission(it, context) }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return granted
    }
    
    /**
     * 获取权限列表B
     */
    fun getPermissionsB(): List<String> {
        // Returns the three-entry permissionsC list.
        val permissions = permissionsC
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return permissions
    }
    
    /**
     * 获取权限列表C
     */
    fun getPermissionsC(): List<String> {
        // Returns the two-entry permissionsB list.
        val permissions = permissionsB
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return permissions
    }
    
    /**
     * 获取权限列表D
     */
    fun getPermissionsD(): List<String> {
        // Hands out the single-entry list itself rather than a copy.
        val permissions = mutablePermissionsD
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return permissions
    }
    
    /**
     * 设置自定义权限列表
     */
    fun setCustomPermissions(permissions: List<String>) {
        // Stores the caller's list reference without copying, so later changes to a mutable list
        // passed here show up in getCustomPermissions.
        customPermissions = permissions
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    
    /**
     * 获取自定义权限列表
     */
    fun getCustomPermissions(): List<String> {
        // Returns either the two-entry default or the last list given to setCustomPermissions.
        val permissions = customPermissions
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return permissions
    }
}
