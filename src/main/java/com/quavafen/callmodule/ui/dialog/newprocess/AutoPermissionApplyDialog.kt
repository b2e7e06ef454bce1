/*
 * A full-screen dialog that fills a time text with three resolved messages, one per second, then
 * hands control to a caller-supplied block, unless the user presses the apply button first to skip
 * the wait. show() sets the first text, starts the countdown, logs a screen view and writes
 * NEW_PEOPLE as false. The countdown writes into liveTime, which initView binds to tvTime. The
 * countdown's completion and the button both lead to requestPermission, which dismisses the
 * dialog, clears the text and runs the block. dismiss cancels job, and a cancelled countdown never
 * reaches the handoff.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import callshow.common.util.SensorsUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.live.bindLive
import com.quavafen.base.ext.setOnClick
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAutoPermissionApplyBinding
import com.quavafen.callmodule.ui.dialog.BindingDialog
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.live.Live
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

class AutoPermissionApplyDialog(val activity: Activity) :
    BindingDialog<DialogAutoPermissionApplyBinding>(activity) {

    /**
     * Callback run by requestPermission; while it is null, the handoff only dismisses and clears
     * the text.
     */
    private var block: (() -> Unit)? = null

    /**
     * Source for tvTime once initView binds it; both the countdown and requestPermission write to
     * it.
     */
    private var liveTime = Live<String>()

    /**
     * Countdown collection, assigned from inside the coroutine started by permissionCountDown;
     * dismiss and the button cancel it.
     */
    private var job: Job? = null

    /**
     * Each item waits 1000 ms before it is shown, so the texts appear at about 1 s, 2 s and 3 s,
     * and completion follows the third.
     */
    private fun permissionCountDown() {
        GlobalScope.launch {
            //逐条显示倒计时文案,每条间隔1秒
            job = flowOf(
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText("")
            )
                .onEach { delay(1000) }
                .onEach {
                    // Each message is shown with the same resolved suffix appended.
                    liveTime.setValue(it + TextResolver.resolveText(""))
                }
                .onCompletion {
                    // onCompletion also runs when the flow is cancelled. This check lets only a
                    // countdown that finished normally log the step and open the permission flow.
                    if (job?.isCancelled != true) {
                        val processName = TextResolver.resolveText("")
                        val processState = TextResolver.resolveText("")
                        // The step is tracked only while NEW_PEOPLE reads true, with true as the
                        // default when the key is absent.
                        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                            try {
                                val properties = JSONObject()
                                properties.put("process_name", processName) // 上传名字
                                properties.put("process_state", processState) // 上传状态
                                SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                            } catch (ignore: Exception) {
                                "异常" + ignore.message
                            }
                        }
                        //文案做完后，直接跳到申请权限的地方
                        requestPermission()
                    }
                }
                .flowOn(Dispatchers.Main)
                .launchIn(this)
            for (it in 0..9) {

            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Dismissing first also cancels job. Clearing liveTime means a later show starts from its own
     * first text, not the last countdown message.
     */
    private fun requestPermission() {
        dismiss()
        liveTime.setValue("")
        block?.invoke()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Cancelling here means closing the dialog any other way stops a pending countdown from
     * invoking block later.
     */
    override fun dismiss() {
        super.dismiss()
        //关掉就取消倒计时的job
        job?.cancel()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initBinding() {
        binding = DialogAutoPermissionApplyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val title = TextResolver.resolveText("")
        try {
            val properties = JSONObject()
            properties.put("title", title)
            properties.put("screen_name", activity.localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            // Screen-view event carrying the resolved title, the activity's local class name and
            // the app version code; any failure building or sending it is swallowed.
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (ignore: Exception) {
            "异常" + ignore.message
        }
        binding.tvTime.bindLive(liveTime)
        // Cancelling before requestPermission makes the countdown's completion see isCancelled, so
        // block runs once instead of twice.
        binding.btnApply.setOnClick {
            //当在权限开始加载后又点了开始授权,需要把任务取消,否则会起multiple
            job?.cancel()
            val processName = TextResolver.resolveText("")
            val processState = TextResolver.resolveText("")
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val properties = JSONObject()
                    properties.put("process_name", processName) // 上传名字
                    properties.put("process_state", processState) // 上传状态
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (ignore: Exception) {
                    "异常" + ignore.message
                }
            }
            requestPermission()
            for (it in 0..9) {

            }
        }
        //Android 12 及以上的 OPPO、vivo 显示额外提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
            binding.oppoVivoTip.visibility = View.VISIBLE
        }
    }

    /**
     * Must be called before the countdown ends or the button is pressed, or the handoff has no
     * callback to run.
     */
    fun setBlock(block: () -> Unit) {
        this.block = block
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The window fills the screen with a transparent background and dims what is behind it to 0.3.
     */
    override fun setWindowSize() {
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0.3f)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun show() {
        super.show()
        // The first text is set before the countdown starts, because the countdown's first item
        // only appears after a one-second delay.
        val basicValue = TextResolver.resolveText("")
        liveTime.setValue(basicValue)
        permissionCountDown()
        SensorsUtils.trackScreenViewStart(TextResolver.resolveText(""), false, 2)
        // Written after the countdown starts, so later NEW_PEOPLE reads in this dialog see false.
        SpUtils.putBoolean("NEW_PEOPLE", false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
