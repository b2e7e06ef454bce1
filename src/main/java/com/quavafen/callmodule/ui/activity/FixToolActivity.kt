package com.quavafen.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import callshow.common.bean.FunctionManager
import callshow.common.util.ActivityLauncher
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.PermissionPrefs
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.showHelp
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.receiver.MyDeviceReceiver
import com.quavafen.callmodule.ui.adapter.FixToolAdapter
import com.quavafen.callmodule.ui.view.CommonActionBar
import com.quavafen.callmodule.ui.view.OnekeyFixConstraintLayout
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.GuideToastHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import com.test.rommatch.fragment.PermissionListPresenter
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomUtils2

import java.util.ArrayList

import kotlin.jvm.JvmField

import org.json.JSONObject

import unnamed.AppConfigHolder
import unnamed.EventTracker
import unnamed.GuideController

@Route(path = "/callshow/FixToolActivity")
@SuppressLint("NonConstantResourceId")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    companion object {

        @JvmField
        var shouldShowOneKey = false

        var otherPermissionTips: Map<Int, String> = mutableMapOf(
            14 to TextResolver.resolveText(""),
            15 to TextResolver.resolveText("")
        )
    }

    private var otherPermissionIds = intArrayOf(14, 15)

    private lateinit var mFixBottomView: ImageView

    private lateinit var mOnKeyTipsTv: TextView

    private lateinit var mOnKeyFixTv: TextView // 一键修复按钮

    private lateinit var mOneKeyFixView: View //一键修复

    private lateinit var mActionBar: CommonActionBar

    private lateinit var mExpandListView: ExpandableListView

    private lateinit var mAdapter: FixToolAdapter

    private lateinit var mLineDashIv: ImageView

    private lateinit var mDashLineAnim: ValueAnimator

    private lateinit var mOneKeyView: OnekeyFixConstraintLayout

    private lateinit var mAllPermissionsAllowView: View

    private lateinit var mOneKeyBtn: View //一键修复按钮

    private lateinit var mFlyingUpTv: TextView //向上滑动除一键修复界面

    private lateinit var mBtnSetCallshow: TextView // 设置来电秀

    //fromPath
    @Autowired(name = "fromPath")
    @JvmField
    var fromPath: String = ""

    private var mPermissionItemInfo: PermissionItemInfo? = null

    // 是否由于审核需求隐藏部分权限描述
    private var isStoreCheckHide = false

    fun init() {
        com.quavafen.callmodule.util.PermissionHelper.reportPermissionInfo(this)
        RomPermissionManager.getInstance().init(this, ArrayList(1))
        RomPermissionManager.getInstance().startAccessibilityGuide(this, PermissionListPresenter()) {}

        shouldShowOneKey = true
        val intent = intent
        if (intent.hasExtra(TextResolver.resolveText(""))) {
            shouldShowOneKey = intent.getBooleanExtra(TextResolver.resolveText(""), true)
        }
        initView()
        initBottomView()
    }

    private fun initActionBar() {
        EventTracker.setStatusBarMode(this, true)
        mActionBar.setTitle(TextResolver.resolveText(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)
    }

    private fun initBottomView() {

        mFixBottomView.setOnClickListener(this)
        val tips = TextResolver.resolveText("")
        val builder = SpannableStringBuilder(tips)
        val colorSpan = ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")))
        builder.setSpan(colorSpan, 6, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mOnKeyTipsTv.setText(builder)
        mOnKeyFixTv.setOnClickListener(this)
    }

    private fun initView() {
        initActionBar()
        val show = shouldShowOneKey && !PermissionHelper.isAllGrantedInMap() && !RomUtils.isVivo()
        if (show) {
            mOneKeyView.setVisibility(View.VISIBLE)
        } else {
            mOneKeyView.setVisibility(View.GONE)
        }
        setAllPermissionsAllowViewVisible()
        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)
        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)
        mAdapter.setOnPermissionClickOpenListener { item ->
            when (item.permissionId) {
                -1 -> {
                    mPermissionItemInfo = null
                    if (!SystemUtil.isDefaultDialer(this)) {
                        // 请求设为默认拨号应用
                        val intent = Intent()
                        val romVersion = RomUtils.getRomInfo().version
                        if (RomUtils.isHuawei()) {
                            if (romVersion.isNotEmpty() && romVersion.contains("5.0.1")) {
                                intent.component = ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.Settings\$PreferredListSettingsActivity"
                                )
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                try {
                                    startActivity(intent)
                                    return@setOnPermissionClickOpenListener
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                        intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", packageName)
                        ActivityLauncher.launch(this, intent)
                    } else {
                        SystemUtil.openDefaultAppSettings(this)
                    }
                }
                14 -> {
                    val isSet = FlagStore.isFlagSet(TextResolver.resolveText(""))
                    if (isSet) {
                        GuideToastHelper.showToast(TextResolver.resolveText(""))
                        return@setOnPermissionClickOpenListener
                    }
                    mPermissionItemInfo = item
                    GuideToastHelper.showGuideToast(getString(R.string.permission_toast_device))
                    //弹出设置框
                    val intent = Intent(TextResolver.resolveText(""))
                    intent.putExtra(
                        TextResolver.resolveText(""),
                        ComponentName(this@FixToolActivity, MyDeviceReceiver::class.java)
                    )
                    startActivity(intent)
                }
                15 -> {
                    val isSet = FlagStore.isFlagSet(TextResolver.resolveText(""))
                    if (isSet) {
                        GuideToastHelper.showToast(TextResolver.resolveText(""))
                        return@setOnPermissionClickOpenListener
                    }
                    mPermissionItemInfo = item
                    ignoreBatteryOptimization(15)
                }
                16 -> {
                    if (AppConfigHolder.getInstance().getServiceHelper().isServiceEnabled(this@FixToolActivity)) {
                        GuideToastHelper.showToast(TextResolver.resolveText(""))
                        return@setOnPermissionClickOpenListener
                    }
                    mPermissionItemInfo = item
                    AppConfigHolder.getInstance().getServiceHelper().openServiceSettings(this@FixToolActivity)
                }

                else -> {
                    mPermissionItemInfo = item
                    RomPermissionManager.getInstance()
                        .openPermissionPage(this@FixToolActivity, 1001, item.permissionId)
                }
            }
        }
        mExpandListView.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                id: Long
            ): Boolean {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(
                    parent,
                    v,
                    groupPosition
                )
                return true
            }

        })
    }

    /**
     * 根据来源、当前微信主题数量与权限状态，控制“全部权限已开启”视图的显示。
     */
    private fun setAllPermissionsAllowViewVisible() {
        val videoList: io.objectbox.query.Query<ThemeData> =
            ThemeDao.themeDataBox.query().equal(ThemeData_.isCurrentWechatTheme, true).build()
        val videoNum: Long = videoList.count()
        if (TextResolver.resolveText("") != fromPath && videoNum <= 0) {
            if (PermissionHelper.isAllGrantedInMap()) {
                mAllPermissionsAllowView.setVisibility(View.VISIBLE)
            } else {
                mAllPermissionsAllowView.setVisibility(View.GONE)
            }
        } else if (PermissionHelper.isAllGrantedInMap() &&
            AppConfigHolder.getInstance().getServiceHelper().isServiceEnabled(this)
        ) {
            mAllPermissionsAllowView.setVisibility(View.VISIBLE)
        } else {
            mAllPermissionsAllowView.setVisibility(View.GONE)
        }
    }

    private fun initData() {
        val headers: MutableList<String> = ArrayList()
        val results: MutableList<List<PermissionItemInfo>> = ArrayList()
        val allowedPermissions: MutableList<PermissionItemInfo> = ArrayList()
        val incompletePermissions: MutableList<PermissionItemInfo> = ArrayList()

        // 处理基础权限项
        PermissionHelper.getPermissionGrantStates(this).forEach {
            val permissionItemInfo = getPermissionItem(it.key)
            if (permissionItemInfo.isGranted) {
                allowedPermissions.add(permissionItemInfo)
            } else {
                incompletePermissions.add(permissionItemInfo)
            }
        }

        val videoList: io.objectbox.query.Query<ThemeData> =
            ThemeDao.themeDataBox.query().equal(ThemeData_.isCurrentWechatTheme, true).build()
        val videoNum: Long = videoList.count()
        if (
            (TextResolver.resolveText("") == fromPath ||
                    (videoNum > 0 && !AppConfigHolder.getInstance().getServiceHelper().isServiceEnabled(this))) &&
            16 !in otherPermissionIds
        ) {
            otherPermissionIds += 16
        }
        if (VideoRingtoneHelper.isEnabled(this) && TextResolver.resolveText("") == fromPath) {
            otherPermissionIds = intArrayOf(16)
            allowedPermissions.clear()
            incompletePermissions.clear()
            mOneKeyView.visibility = View.GONE
        }

        // 处理需要手动修复的项
        otherPermissionIds.forEach {
            val item = getOtherPermissionItem(it) ?: return@forEach
            if (item.isGranted) {
                allowedPermissions.add(item)
            } else {
                incompletePermissions.add(item)
            }
        }

        // 设为默认拨号应用的权限项
        if (PermissionHelper.areAllPermissionsGranted() &&
            (if (RomUtils2.isSixthRom()) Build.VERSION.SDK_INT > Build.VERSION_CODES.M else Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
            !VideoRingtoneHelper.isEnabled(this@FixToolActivity)
        ) {
            val item = PermissionItemInfo()
            item.permissionId = -1
            item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
            item.name = TextResolver.resolveText("")
            if (SystemUtil.isDefaultDialer(this@FixToolActivity)) {
                item.isGranted = true
                allowedPermissions.add(item)
            } else {
                item.isGranted = false
                incompletePermissions.add(item)
            }
        }

        if (incompletePermissions.isNotEmpty()) {
            headers.add(TextResolver.resolveText(""))
            results.add(incompletePermissions)
        }
        if (allowedPermissions.isNotEmpty()) {
            headers.add(TextResolver.resolveText(""))
            results.add(allowedPermissions)
        }

        mAdapter.setData(headers, results)
        mExpandListView.setAdapter(mAdapter)

        val groupCount: Int = mAdapter.groupCount

        for (index in 0 until groupCount) {
            mExpandListView.expandGroup(index)
        }

        //展示动画
        mExpandListView.postDelayed(Runnable { showLineDashIv(incompletePermissions.size) }, 500)
    }

    private fun showLineDashIv(size: Int) {
        if (size > 0) {
            val layoutParams: ViewGroup.LayoutParams = mLineDashIv.getLayoutParams()
            val padding: Int = EventTracker.dp2px(60)
            layoutParams.height = size * padding + mAdapter.getHeaderHeight()
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            mLineDashIv.setVisibility(View.GONE)
        }
    }

    /**
     * 额外的权限项，当前系统不支持时返回 null。
     */
    private fun getOtherPermissionItem(id: Int): PermissionItemInfo? {
        return PermissionItemInfo().apply {
            permissionId = id
            isGranted = FlagStore.isFlagSet(TextResolver.resolveText("") + id)

            when (id) {
                14 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_stable
                        name = TextResolver.resolveText("")
                    } else {
                        return null // 不存在此权限
                    }
                }
                15 -> {
                    resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_battery
                    name = TextResolver.resolveText("")
                }
                16 -> {
                    resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                    name = TextResolver.resolveText("")
                    isGranted = AppConfigHolder.getInstance().getServiceHelper().isServiceEnabled(this@FixToolActivity)
                }
                else -> return null
            }
        }
    }

    private fun getPermissionItem(permissionId: Int): PermissionItemInfo {
        val item = PermissionItemInfo()
        item.permissionId = permissionId

        val op = OpPermissionChecker.getPermissionState(this, item.permissionId, 2)
        if (op == 3) {
            item.isGranted = true
        } else {
            item.isGranted = false
        }

        when (permissionId) {
            31 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_trial_audio else R.mipmap.ic_permission_set_ring
                item.name = TextResolver.resolveText("")
            }
            3 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_autostart_trial else R.mipmap.ic_permission_autostart
                item.name = TextResolver.resolveText("")
            }
            100 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_background_jump
                item.name = TextResolver.resolveText("")
            }
            32 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                item.name = TextResolver.resolveText("")
            }
            1 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_floatwindow_trial else R.mipmap.ic_permission_floatwindow
                item.name = TextResolver.resolveText("")
            }
            2 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_notify_trial else R.mipmap.ic_permission_notify
                item.name = TextResolver.resolveText("")
            }
            else -> return item
        }

        return item
    }

    /**
     * 返回页面时检查上次点击的权限是否已开启，未开启则弹窗确认，最后刷新列表。
     */
    private fun showDialog() {
        var isStopGrant = mPermissionItemInfo == null ||
                OpPermissionChecker.getPermissionState(this, mPermissionItemInfo!!.permissionId, 2) == 3 ||
                (mPermissionItemInfo != null && mPermissionItemInfo!!.permissionId == 16)

        if (!isStopGrant) {
            val info = mPermissionItemInfo!!
            if (info.permissionId == 15) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val powerManager = getSystemService(TextResolver.resolveText("")) as PowerManager
                    val ignoreBatteryOpt = powerManager.isIgnoringBatteryOptimizations(packageName)
                    FlagStore.putBool(TextResolver.resolveText(""), ignoreBatteryOpt)
                }
                mPermissionItemInfo = null
                initData()
                return
            }
            val dialogBuilder = AlertDialog.Builder(this)
            if (info.permissionId == 14) {
                dialogBuilder.setMessage(TextResolver.resolveText(""))
            } else {
                dialogBuilder.setMessage(
                    TextResolver.resolveText("") +
                            RomPermissionManager.getMessage(info.permissionId) +
                            TextResolver.resolveText("")
                )
            }

            dialogBuilder.setPositiveButton(TextResolver.resolveText("")) { dialog, which ->
                when (info.permissionId) {
                    1 -> PermissionPrefs
                        .getInstance(this)
                        .putBoolean(TextResolver.resolveText(""), true)
                    3 -> PermissionPrefs
                        .getInstance(this)
                        .putBoolean(TextResolver.resolveText(""), true)
                    100 -> PermissionPrefs
                        .getInstance(this)
                        .putBoolean(TextResolver.resolveText(""), true)
                    31 -> PermissionPrefs
                        .getInstance(this)
                        .putBoolean(TextResolver.resolveText(""), true)
                    32 -> PermissionPrefs
                        .getInstance(this)
                        .putBoolean(TextResolver.resolveText(""), true)
                }

                if (info.permissionId == 14) {
                    FlagStore.putBool(TextResolver.resolveText(""), true)
                }

                mPermissionItemInfo = null
                initData()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)

            }
            dialogBuilder.setNegativeButton(TextResolver.resolveText("")) { dialog, which ->
                mPermissionItemInfo = null
                initData()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            dialogBuilder.show()
        } else {
            initData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RomPermissionManager.setEnabled(true)
        RomPermissionManager.getInstance().dismissGuide()
        GuideController
            .getInstance()
            .reset()
        GuideController
            .getInstance()
            .stop()

        GuideController
            .getInstance()
            .release()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_fix_tool)
        val title = TextResolver.resolveText("")
        try {
            val properties = JSONObject()
            properties.put("title", title)
            properties.put("screen_name", getLocalClassName())
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "" + e.message
        }
        mActionBar = findViewById<CommonActionBar>(R.id.action_bar)
        mExpandListView = findViewById<ExpandableListView>(R.id.expand_list_view)
        mOneKeyFixView = findViewById<View>(R.id.one_key_fix_layout)
        mLineDashIv = findViewById<ImageView>(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById<TextView>(R.id.one_key_tips_tv)
        mFixBottomView = findViewById<ImageView>(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById<TextView>(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById<View>(R.id.circle_out)
        mOneKeyView = findViewById<OnekeyFixConstraintLayout>(R.id.view_one_key)
        mAllPermissionsAllowView = findViewById<View>(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById<TextView>(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById<TextView>(R.id.view_fling_up)
        init()
    }

    override fun onPause() {
        super.onPause()
        //if the animator has been created, cancel it
        if (this::mDashLineAnim.isInitialized) {
            mDashLineAnim.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        //是否需要自动显示一键修复栏
        val vivo = RomUtils.isVivo()
        if (vivo || PermissionHelper.isAllGrantedInMap()) {
            mOneKeyView.setVisibility(View.GONE)
        } else {
            if ( shouldShowOneKey) {
                mOneKeyView.setVisibility(View.VISIBLE)
            } else {
                mOneKeyView.setVisibility(View.GONE)
            }
        }
        shouldShowOneKey = false
        setAllPermissionsAllowViewVisible()
        GuideController
            .getInstance()
            .stop()
        GuideToastHelper.prepare()
        showDialog()
    }

    override fun onBackPressed() {
        handleBack()
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        val id: Int = v.id
        if (id == R.id.iv_back) {
            handleBack()
        } else if (id == R.id.fix_bottom_view
            || id == R.id.tv_help
            || id == R.id.btn_action_right
        ) {
            FunctionManager.question()
            showHelp(findViewById<View>(R.id.tv_help))

        } else if (id == R.id.circle_out) {
            shouldShowOneKey = false
            GuideController
                .getInstance()
                .stop()
            RomPermissionManager.getInstance().requestPermission(this, 100)
        } else if (id == R.id.one_key_fix_tv) {
            GuideController
                .getInstance()
                .stop()
            RomPermissionManager.getInstance().requestPermission(this, 100)
        } else if (id == R.id.btn_set_call_show) {
            setWxServiceCallback()
            finish()
        } else if (id == R.id.view_fling_up) {
            mOneKeyView.slowlyDisappear()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun setWxServiceCallback() {
        if (TextResolver.resolveText("") == fromPath) {
            val useAccessibilityService =
                AppConfigHolder.getInstance().getServiceHelper().isServiceEnabled(this)
            if (useAccessibilityService) {
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        }
    }

    private fun handleBack() {
        setWxServiceCallback()
        finish()
    }

    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(id: Int) {
        val powerManager = getSystemService(TextResolver.resolveText("")) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                val sys = Intent(TextResolver.resolveText(""))
                sys.data = Uri.parse(TextResolver.resolveText("") + packageName)
                startActivity(sys)
            } else {
                FlagStore.putBool(TextResolver.resolveText("") + id, true)
                val sys = Intent(TextResolver.resolveText(""))
                packageManager.resolveActivity(sys, 0)
                startActivity(sys)
            }
        }
    }

    private fun showAnim() {
        if (!this::mDashLineAnim.isInitialized) {
            mDashLineAnim = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f, 0f)
            mDashLineAnim.duration = 1000 * 8.toLong()
            mDashLineAnim.repeatCount = ValueAnimator.INFINITE
            mDashLineAnim.addUpdateListener { animation ->
                mLineDashIv.setAlpha(animation.animatedValue as Float)
            }
            mDashLineAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mLineDashIv.setVisibility(View.VISIBLE)
                }

                override fun onAnimationEnd(animation: Animator) {
                    mLineDashIv.setVisibility(View.GONE)
                }
            })
        }
        mDashLineAnim.start()
    }
}
