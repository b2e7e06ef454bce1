/*
 * Shows a permission prompt as a full activity styled as a dialog. onCreate inflates the view
 * binding, fills in the app name and version, and wires two buttons that both call
 * showBottomGuideView. That method swaps the permission content for a bottom guide layer, and
 * tapping the guide closes the activity. The binding must be assigned in onCreate before any
 * button tap reads it.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogFloatPermissionBinding
import com.quavafen.callshow.TextResolver

/**
 * <pre>
 *     @description: 权限弹框 </br>
 * </pre>
 */
class PermissionFloatDialog : AppCompatActivity() {

    companion object {
        /**
         * Launches activity.
         *
         * @param context the context
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, PermissionFloatDialog::class.java)
            // The caller may pass a non-activity context, such as an application or service
            // context, and Android rejects starting an activity from those without the new-task
            // flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

            for (i in 0 until 10) {
            }
        }
    }

    /**
     * This is the lateinit store behind binding, so reading binding before onCreate assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: DialogFloatPermissionBinding
    var binding: DialogFloatPermissionBinding
        get() {
            val current = _binding
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return current
        }
        set(value) {
            _binding = value

            if (Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first because setContentView and every listener below read it.
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutPermission.tvAppName.setText(AppUtils.getAppName())
        // The resolved text is joined directly to the version name, with no separator added here.
        binding.layoutPermission.tvAppVersion.setText("${TextResolver.resolveText("")}${AppUtils.getAppVersionName()}")
        binding.layoutPermission.btnOpen.setOnClickListener {
            showBottomGuideView()

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
        // This button leads to the same guide as btnOpen, and neither one requests a permission in
        // this code.
        binding.layoutPermission.btnSwitch.setOnClickListener {
            showBottomGuideView()

            if (Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * Show bottom guide view.
     */
    fun showBottomGuideView() {
        binding.layoutPermission.layoutContent.visibility = View.GONE
        binding.layoutBottomGuide.layoutGuide.visibility = View.VISIBLE
        // setOnClickListener replaces any earlier listener, so repeated button taps do not stack
        // extra finish handlers.
        binding.layoutBottomGuide.layoutGuide.setOnClickListener {
            finish()

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }

        if (Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }
}
