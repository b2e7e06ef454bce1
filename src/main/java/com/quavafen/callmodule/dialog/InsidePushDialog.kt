/*
 * Activity shown as a banner at the top of the screen and reached through the
 * /callshow/InsidePushDialog route. pushStyle, filled from the launching intent, picks one of two
 * icon and text styles and labels every logged action. The banner closes when the confirm button
 * is tapped, when the rest of it is tapped (which also posts a bus event), or ten seconds after
 * each resume, while back is ignored. Every exit goes through finish, which plays the pull-out
 * animation.
 */
package com.quavafen.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityDialogInsidePushBinding
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.delay

@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity<ActivityDialogInsidePushBinding>() {

    /**
     * Stays -1 when the intent has no extra; any value but 1 shows style 2.
     */
    @Autowired
    @JvmField
    var pushStyle = -1

    private fun getMessageText(): String {
        // Style 1 gets its own label for logs, and every other value, including -1, shares the
        // second one.
        return TextResolver.resolveText(if (pushStyle == 1) "" else "")
    }

    override fun finish() {
        super.finish()
        // Must follow super.finish(): 0 gives the activity underneath no enter animation, and
        // pull_out animates this one away.
        overridePendingTransition(0, R.anim.pull_out)
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDialogInsidePushBinding =
        ActivityDialogInsidePushBinding.inflate(inflater)

    override fun initView() {
        window.apply {
            // Offsets the banner from the screen edges: base_dp_13 on the sides, base_dp_24 on
            // top, none below.
            decorView.setPadding(
                resources.getDimensionPixelOffset(R.dimen.base_dp_13),
                resources.getDimensionPixelOffset(R.dimen.base_dp_24),
                resources.getDimensionPixelOffset(R.dimen.base_dp_13),
                0
            )

            // Assigning the attributes back makes the window apply the new width, height and top
            // gravity.
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.TOP
            }

            // Touches outside the banner go to the windows behind it instead of being held by this
            // activity.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )

            binding.btnConfirm.setOnClickListener {
                AppLogger.logAction(TextResolver.resolveText(""), getMessageText(), TextResolver.resolveText(""))
                finish()
            }

            // Logged once per initView, before the style is applied.
            AppLogger.logAction(TextResolver.resolveText(""), getMessageText(), TextResolver.resolveText(""))
            if (pushStyle == 1) {
                binding.ivIcon.setImageResource(R.mipmap.ic_inside_push_style1)
                binding.tvTitle.text = TextResolver.resolveText("")
                binding.tvContent.text = TextResolver.resolveText("")
            } else {
                binding.ivIcon.setImageResource(R.mipmap.ic_inside_push_style2)
                binding.tvTitle.text = TextResolver.resolveText("")
                binding.tvContent.text = TextResolver.resolveText("")
            }
            // Unlike the confirm button, a tap anywhere else also posts an event before closing.
            binding.root.setOnClickListener {
                AppLogger.logAction(TextResolver.resolveText(""), getMessageText(), TextResolver.resolveText(""))
                EventBus.post(TextResolver.resolveText(""), "")
                this@InsidePushDialog.finish()
            }
        }
    }

    override fun initData() {}

    override fun onBackPressed() {
        // 屏蔽返回键
    }

    override fun onResume() {
        super.onResume()

        // 10 秒后自动关闭
        lifecycleScope.launch(Dispatchers.IO) {
            // Each onResume starts its own timer, and lifecycleScope cancels it once the activity
            // is destroyed, so finishing early stops the auto-close.
            delay(10_000L)
            AppLogger.logAction(TextResolver.resolveText(""), getMessageText(), TextResolver.resolveText(""))
            finish()
        }
    }

}
