/*
 * Shown after a call ends. It uses a transparent window, reads CallEndedData from the intent, and
 * routes the IdleView actions to dialing, SMS or closing. A companion flag keeps a second instance
 * from staying open, and the per-instance shown flag lets only the owning instance reset it in
 * onDestroy. canShow decides whether the screen may appear, using a permission check on Huawei,
 * Oppo and Xiaomi ROMs.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.IdleView
import com.quavafen.callmodule.data.model.CallEndedData
import com.quavafen.callmodule.databinding.ActivityCallEndedBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import com.test.rommatch.entity.StringConstants

import unnamed.EventTracker

/**
 * 通话结束界面
 */
class CallEndedActivity : SimpleActivity<ActivityCallEndedBinding>(R.layout.activity_call_ended) {
    /**
     * Stays null if the intent has no such extra; call and SMS then do nothing.
     */
    private var data: CallEndedData? = null
    private var shown = false

    /**
     * The getter builds a new listener object on every access; initView reads it once.
     */
    private val onUserActionListener: IdleView.OnUserActionListener
        get() {
            val listener = object : IdleView.OnUserActionListener {
                override fun actionCall() {
                    // 呼叫
                    if (data != null) {
                        SystemUtil.dial(this@CallEndedActivity, data!!.phoneNumber)
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun actionSms() {
                    // 发送短信
                    if (data != null) {
                        SystemUtil.sendSms(this@CallEndedActivity, data!!.phoneNumber)
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun actionClose() {
                    // Close and ad click both just finish the activity.
                    finish()
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onAdClick() {
                    finish()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return listener
        }

    override fun initView(savedInstanceState: Bundle?) {
        // 防止重复弹出界面
        if (isShow || isShowLockScreen()) {
            finish()
        } else {
            // The static flag blocks later instances, and shown marks this instance as its owner.
            isShow = true
            shown = true
            EventTracker.trackEvent(TextResolver.resolveText(""), "")
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        data = intent.getParcelableExtra(StringConstants.firstKey)
        // binding is dereferenced with !!, so it must be set before initView runs.
        binding!!.callEndedView.setOnUserActionListener(onUserActionListener)
    }

    /**
     * Only the owner resets isShow. A duplicate that finished at once leaves the visible
     * instance's flag untouched.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 关闭后，下一次通话结束时可以再弹出
        if (shown) isShow = false
    }

    companion object {
        /**
         * Process-wide static state; it starts again at false in a new process.
         */
        private var isShow = false

        fun canShow(): Boolean {
            if (RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isXiaomi()) {
                // The result must equal 3 for canShow to return true on these ROMs.
                val permiss = OpPermissionChecker.checkPermission(Utils.getApp(), 100, 1)
                for (i in 0 until 10) {
                }
                return permiss == 3
            } else {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                // All other ROMs may always show the screen.
                return true
            }
        }
    }

    private fun isShowLockScreen(): Boolean {
        val activities = ActivityUtils.getActivityList()
        for (entry in activities) {
            val name = entry.localClassName
            // Returns true as soon as any activity's localClassName contains either resolved
            // string.
            if (name.contains(TextResolver.resolveText("")) || name.contains(TextResolver.resolveText(""))) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return true
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return false
    }
}
