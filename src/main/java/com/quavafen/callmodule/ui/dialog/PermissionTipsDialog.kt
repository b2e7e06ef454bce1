/*
 * Shows the user a list of permissions to grant, with a close button and a repair button that
 * hands the list to a PermissionOperator, and runs a caller-supplied callback then dismisses once
 * every permission is reported open. The list is filtered in init and then shared by the adapter
 * and the operator. The operator is built in onResume because it needs the adapter that init
 * creates, and it refreshes the list on each resume. Every dismissal posts event 1 and records a
 * click event. The companion show method shows a PermissionRetainDialog and logs an event.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.quavafen.callshow.TextResolver
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.base.common.EventBusUtil

import org.json.JSONException
import org.json.JSONObject

import unnamed.EventTracker
import unnamed.PermissionOperator
import unnamed.PrefsHelper

class PermissionTipsDialog : BaseDialog {


    /**
     * Starts as the selected permissions and is replaced in init by the filtered list, so the
     * adapter and the operator read the same list.
     */
    private var permissionList: ArrayList<AutoPermission> = PermissionHelper.getSelectedPermissions()

    /**
     * Completion callback set through setRunnable; when it is null, finishing only dismisses the
     * dialog.
     */
    private var runnable: Runnable? = null

    constructor() : super()
    constructor(activity: FragmentActivity?) : super(activity)

    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
    }


    /**
     * 所有权限都开启的时候
     */
    private fun onAllPermissionsOpen() {
        // The callback runs before dismiss, and dismiss then posts event 1 and records the click
        // event.
        runnable?.run()
        dismiss()
    }

    private var dialog: AlertDialog? = null
    private var mAdapter: PermissionListAdapter? = null
    private var mCurrentPermission: AutoPermission? = null

    override val layoutId: Int get() {
        return R.layout.dialog_permissiontps
    }


    /**
     * Filtering happens here rather than at field initialisation, so the adapter is built from the
     * filtered list; onResume relies on mAdapter having been set here.
     */
    override fun init(view: View?) {
        if (view == null)
            return
        setBackgroundColor(Color.TRANSPARENT)
        setOnClickListener(R.id.dialog_permissiontps_close)
        val rv = view.findViewById<RecyclerView>(R.id.dialog_permissiontps_top_list)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.isAutoMeasureEnabled = true
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = linearLayoutManager
        rv.setHasFixedSize(true)

        permissionList = OpPermissionChecker.filterPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        rv.adapter = mAdapter //将适配器添加到视图列表 完成对数据的展示
        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    private fun trackCSAppDialogClick(module: String) {
        EventTracker.trackDialogEvent(TextResolver.resolveText(""), 2, module)
    }

    /**
     * Both the close button and the all-open path go through here, so each closing posts event 1
     * and records a click event before the base dismissal.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(TextResolver.resolveText(""))
        super.dismiss()
    }

    /**
     * Close posts event 1 through dismiss and then event 20. For repair, a false result from
     * requestPermissions is treated as nothing left to grant and finishes at once. If no operator
     * exists yet, the safe call yields null, which is not false, so nothing happens.
     */
    override fun onClick(viewId: Int) {
        if (viewId == R.id.dialog_permissiontps_close) {
            dismiss()
            EventBusUtil.setEvent(20)
        }
        if (viewId == R.id.dialog_permissiontps_repair) {
            trackCSAppDialogClick(TextResolver.resolveText(""))
            if (mPermissionOperatingUtil?.requestPermissions(permissionList) == false)
                onAllPermissionsOpen()
        }
    }

    /**
     * Created once, on the first onResume, with a callback that finishes the dialog when the
     * operator reports that every permission is open.
     */
    private var mPermissionOperatingUtil: PermissionOperator? = null
    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy () {
        super.onDestroy()
    }

    /**
     * Runs on every resume, so coming back from a settings screen rechecks and updates the same
     * shared list. The size is 305 dp wide, and -2 is the wrap-content height.
     */
    override fun onResume() {
        RomPermissionManager.setEnabled(true)
        if (mPermissionOperatingUtil == null) {
            mPermissionOperatingUtil = PermissionOperator(mAdapter,this
            ) { //所有权限已开启
                onAllPermissionsOpen()
            }
        }
        setSize(SizeUtils.dp2px(305f), -2)
        mPermissionOperatingUtil?.checkPermissions(permissionList) { }
        mPermissionOperatingUtil?.updatePermissions(permissionList)
        super.onResume()
    }

    companion object {

        init {
            TextUtils.equals(TextResolver.resolveText(""), PrefsHelper.getCachedValue())
        }

        val RETAIN_CLOSE_COUNT = 0

        /**
         * Passes the runnable to PermissionRetainDialog and does not show this dialog. It then
         * logs an event carrying a dialog id and the number 15. If put throws, the trace is
         * printed and the event is still sent with whatever keys were added.
         */
        fun show(activity: FragmentActivity?, runnable: Runnable?) {
                // 优先展示保留弹窗
                PermissionRetainDialog.show(activity, runnable)
                val dialogId = TextResolver.resolveText("")
                val datas = JSONObject()
                try {
                    datas.put(TextResolver.resolveText(""), dialogId)
                    datas.put(TextResolver.resolveText(""), 15)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                EventTracker.trackEvent(TextResolver.resolveText(""), datas)
        }
    }
}
