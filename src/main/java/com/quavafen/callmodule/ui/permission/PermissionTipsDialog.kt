/*
 * A full-screen, untitled DialogFragment that shows permission guidance as HTML-formatted text.
 * onCreateView inflates the layout, and onViewCreated binds the tip TextView and fills it with the
 * firstTip argument. Later calls to handleShowTipsByHtml swap in new HTML content, but only after
 * the view exists. The visibility lifecycle callbacks each call super and then report the event to
 * the Sensors Analytics FragmentTrackHelper.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import callshow.common.util.ext.params
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver

class PermissionTipsDialog : DialogFragment() {

    private val firstTip: String by params(TextResolver.resolveText(""))

    /**
     * Assigned in onViewCreated. Reading it earlier throws, which is why handleShowTipsByHtml
     * checks isInitialized.
     */
    private lateinit var tvPermission: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it belongs in onCreate and not in a
        // later callback.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        val view = inflater.inflate(R.layout.dialog_permission_request, container, false)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)
        // In legacy mode, block elements such as paragraphs are separated by blank lines.
        tvPermission.text = HtmlCompat.fromHtml(firstTip, HtmlCompat.FROM_HTML_MODE_LEGACY)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun handleShowTipsByHtml(content: String) {
        // A call made before onViewCreated is dropped, not queued. For example, content passed
        // right after construction is lost, and the view then shows firstTip.
        if (::tvPermission.isInitialized) {
            tvPermission.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        for (i in 0 until 10) {
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reports visibility changes from show and hide transactions. Resume and pause below track
        // foreground changes.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
        for (i in 0 until 10) {
        }
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
