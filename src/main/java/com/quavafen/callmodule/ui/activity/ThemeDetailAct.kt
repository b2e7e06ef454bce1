/*
 * Hosts a ThemeShowFragment built from the intent extras. handleIntent inflates the binding, sets
 * the content view and copies the extras into fields, using defaults for missing ones. initView
 * then sends a screen-view event through SensorsDataAPI, adds the fragment immediately and
 * finishes the page when an EventBus key fires. Activity results are forwarded to every attached
 * fragment. onDestroy posts bus events, with one more when AdController.getAdIndex() is at least
 * 3.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityThemeDetailBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.util.AdController
import com.quavafen.callshow.TextResolver
import com.obraren.tool.core.bus.EventBus
import org.json.JSONObject

class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {

    /**
     * These fields hold the extras read in handleIntent and are passed by position to
     * ThemeShowFragment.newInstance, so their order in that call must match its parameters.
     */
    private var themePosition = 0
    private var themeClass = ""
    private var newPrecessType = ""
    private var dataSourceFromWallpaper = false
    private var dataSourceFromTab = false
    private var isStaticWallpaper = false
    private var pageNumber = 1
    private var pageType = 1
    private var dataSource = ""
    private var dataSourceThemeId = ""

    private var dataSourceCategoryName = ""
    private var dataSourceCategory = ""


    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the fragment is created, since newInstance reads these fields; otherwise
        // only their initial defaults would reach the fragment.
        handleIntent()

        val title = TextResolver.resolveText("")
        // Any exception from building or sending the tracking event is caught, so the fragment is
        // still added.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("title", title)
            jsonObject.put("screen_name", localClassName)
            jsonObject.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", jsonObject)
        } catch (e: Exception) {
            e.message
        }


        // commitNowAllowingStateLoss adds the fragment synchronously, so it is attached when
        // initView returns, and does not throw if the state was already saved.
        supportFragmentManager.beginTransaction()
                .add(R.id.fc_container,
                        ThemeShowFragment.newInstance(themeClass, themePosition, newPrecessType,
                                pageNumber, pageType, dataSource, dataSourceThemeId,
                                dataSourceCategoryName, dataSourceFromWallpaper, isStaticWallpaper,
                                dataSourceFromTab, dataSourceCategory)).commitNowAllowingStateLoss()
        // An event on this key finishes the page, which also runs the onDestroy posts below.
        EventBus.observe(TextResolver.resolveText(""), this) {
            finish()
        }

    }

    private fun handleIntent() {
        binding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // With no extras at all, every field keeps its initial value, for example pageNumber 1 and
        // themeClass empty.
        intent.extras?.let {
            themeClass = it.getString(TextResolver.resolveText(""), "")
            newPrecessType = it.getString(TextResolver.resolveText(""), "")
            // A blank string extra falls back to an int extra rendered as text; for example, an
            // int of 5 gives "5", and a missing int gives "0".
            if (themeClass.isBlank()) {
                themeClass = it.getInt(TextResolver.resolveText(""), 0).toString()
            }
            themePosition = it.getInt(TextResolver.resolveText(""), 0)
            pageNumber = it.getInt(TextResolver.resolveText(""), 1)
            pageType = it.getInt(TextResolver.resolveText(""), 1)
            dataSource = it.getString(TextResolver.resolveText(""), TextResolver.resolveText(""))
            dataSourceThemeId = it.getString(TextResolver.resolveText(""), "")

            dataSourceCategoryName = it.getString(TextResolver.resolveText(""), "")
            dataSourceCategory = it.getString(TextResolver.resolveText(""), "")

            dataSourceFromWallpaper = it.getBoolean(TextResolver.resolveText(""), false)
            dataSourceFromTab = it.getBoolean(TextResolver.resolveText(""), false)
            isStaticWallpaper = it.getBoolean(TextResolver.resolveText(""), false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment in the manager gets the result, so the hosted ThemeShowFragment sees
        // results of requests made through this activity.
        supportFragmentManager.fragments?.let {
            if (it.isNotEmpty()) {
                for (fragment in it) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These posts run after super.onDestroy, so other observers are told the page has closed,
        // once with a string and once with the int 1.
        EventBus.post(TextResolver.resolveText(""), "")
        EventBus.postInt(TextResolver.resolveText(""), 1)
        // The extra event depends on the ad index: an index of 2 posts nothing more, while 3 or
        // higher posts it.
        if (AdController.getAdIndex() >= 3) {
            EventBus.post(TextResolver.resolveText(""), "")
        }
    }
}
