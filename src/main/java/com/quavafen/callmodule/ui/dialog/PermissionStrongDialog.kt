/*
 * A dialog that cannot be cancelled and asks the user to grant a permission, with its message and
 * its confirm action chosen by the integer type given to a constructor. An optional host Activity
 * or Fragment receives the result of the settings page it starts. Close calls the optional
 * listener, dismisses, and posts an EventBus event. Confirm either opens a permission page through
 * one of several routes or launches FixToolActivity. Any listener must be added before the user
 * taps close.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogPermissionStrongBinding
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callshow.TextResolver
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.base.common.MessageEvent

import org.greenrobot.eventbus.EventBus

import unnamed.ActivityLauncher
import unnamed.RomChecker

class PermissionStrongDialog: CallShowBaseDialog<DialogPermissionStrongBinding> {
    private var activity: Activity?=null
    private var fragment: Fragment?=null

    /**
     * Type codes that init compares against type; they are declared var, so reassigning one
     * changes which branch a type takes.
     */
    companion object{
        var NEW_USER = 0
        var USER_RETURN = 1
        var SING = 2
        var CALLSHOW = 3
        var WALLPAPER = 4
        var RING = 5
        var RING_PERMISSION = 6
        var ALL_PERMISSION = 7
        var OPEN_NOTIFICATION = 8
        var WATCH_ADVIDEO = 9
        var VIDEO_RING_PERMISSION = 10
        var MODIFY_SYSTEM_PERMISSION = 11
    }

    /**
     * Fixed at construction; the no-argument constructor uses CALLSHOW, which takes the default
     * message and the FixToolActivity branch.
     */
    val type:Int
    var optionListener:OptionCLickListener?=null

    constructor():this(CALLSHOW)
    constructor(type:Int){
        this.type = type
    }
    constructor(type:Int,pageFragment:Fragment):this(type){
        this.fragment = pageFragment
    }
    constructor(type:Int,pageActivity:Activity):this(type){
        this.activity = pageActivity
    }

    /**
     * Replaces any previous listener; only the close button calls it.
     */
    fun addOptionListener(optionListener: PermissionStrongDialog.OptionCLickListener){
        this.optionListener = optionListener
    }

    override fun init(view: View) {
        // Only the two buttons can dismiss the dialog.
        setCancelable(false)
        // WALLPAPER, RING, RING_PERMISSION and VIDEO_RING_PERMISSION each resolve their own text;
        // every other type shares the last one.
        val tips = if (type == WALLPAPER){
            TextResolver.resolveText("")
        }else if (type == RING){
            TextResolver.resolveText("")
        }else if (type == RING_PERMISSION){
            TextResolver.resolveText("")
        }else if (type == VIDEO_RING_PERMISSION){
            TextResolver.resolveText("")
        } else {
            TextResolver.resolveText("")
        }

        binding.messageText.setText(tips)
        // Notifies the listener before dismissing, then posts event code 36 so subscribers learn
        // the dialog was closed.
        binding.closeButton.setOnClickListener {
            optionListener?.close()
            dismiss()
            EventBus.getDefault().post(
                MessageEvent(
                    36,
                    TextResolver.resolveText("")
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.confirmButton.setOnClickListener {

            // Only these three types take the permission-page route; every other type opens
            // FixToolActivity.
            if (type == RING_PERMISSION || type == VIDEO_RING_PERMISSION || type == MODIFY_SYSTEM_PERMISSION){
                // RING_PERMISSION gives 1001, while VIDEO_RING_PERMISSION and
                // MODIFY_SYSTEM_PERMISSION both give 1003, so the host's result handler can tell
                // the ring case apart.
                var requestCode = 1001
                if (type == RING_PERMISSION){
                    requestCode = 1001
                } else {
                    requestCode = 1003
                }
                var isHuawei = false
                if (RomChecker.isRom("EMUI")) {
                    isHuawei = true
                }
                // On EMUI with API 23 or later, the intent data is a resolved prefix followed by
                // this app's package name.
                if (Build.VERSION.SDK_INT >= 23 && isHuawei) {
                    val intent = Intent(TextResolver.resolveText(""))
                    intent.data = Uri.parse(TextResolver.resolveText("") + Utils.getApp().packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The activity host takes precedence; with neither host set, the dialog
                    // dismisses and returns before starting anything.
                    if (activity!=null){
                        activity!!.startActivityForResult(intent, requestCode)
                    }else{
                        if (fragment==null){
                            dismiss()
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            return@setOnClickListener
                        }else{
                            fragment!!.requireActivity().startActivityForResult(intent, requestCode)
                        }

                    }

                    // Exceptions from showing the floating hint are ignored; the dismiss at the
                    // end of the branch still runs.
                    try {
                        PermissionFloatDialog.startActivity(view.context)
                        dismiss()
                    } catch (e: Exception) {
                    }

                }else{
                    // The fragment is preferred over the activity, and the dialog itself is the
                    // fallback host; 31 is passed through unchanged.
                    if (fragment!=null){
                        RomPermissionManager.getInstance().openPermissionPage(fragment!!,requestCode, 31)
                    }else if (activity!=null){
                        RomPermissionManager.getInstance().openPermissionPage(activity!!,requestCode, 31)
                    }else{
                        RomPermissionManager.getInstance().openPermissionPage(this, requestCode,31)
                    }

                }
                dismiss()
            } else{
                // Launches only while the owning activity is alive; otherwise the dialog stays
                // open.
                if (getActivity()!=null && !requireActivity().isDestroyed && !requireActivity().isFinishing){
                    ActivityLauncher.launch(requireActivity(), FixToolActivity::class.java, TextResolver.resolveText("") to false)
                    dismiss()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


    }

    /**
     * Called only from the close button, before the dialog dismisses.
     */
    interface OptionCLickListener{
        fun close()
    }

    /**
     * Inflates the binding without attaching it to the container.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogPermissionStrongBinding.inflate(layoutInflater, container, false)
    }
}
