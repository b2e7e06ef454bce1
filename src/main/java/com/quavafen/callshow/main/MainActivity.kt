/*
 * Runs the app's main screen: MainViewModel loads a tab list, a starting tab is picked from an
 * ARouter-injected shortcut link or defaults to the first, and fragments built for those tabs are
 * bound to a pager and tab bar. The flow follows the LiveData order: tabs arrive, the start index
 * is resolved, fragments are built, then the pager and tab view are wired to that index. An empty
 * result shows a fail view whose refresh reloads the tabs. Event-bus subscriptions refresh ads,
 * switch tabs and re-run the guide, and back presses are gated by MainBackPressed, which is also a
 * lifecycle observer.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.CommonUtils
import callshow.common.util.OemCheckHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.TextResolver
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.databinding.ActivityMainBinding
import com.quavafen.callshow.main.ad.MainAdViewModel
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.AppSystemUtils
import org.json.JSONObject
import unnamed.AdConfig
import unnamed.AppLogger
import unnamed.ViewHelper

/**
 * 应用主页面
 */
@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {

    private val mainViewModel by viewModels<MainViewModel>()
    private val adViewModel by viewModels<MainAdViewModel>()

    /**
     * Created on first access without locking; initView reads it first when it is attached to the
     * pager.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MainPagerAdapter(this)
    }

    private var guide: GuideManager? = null

    /**
     * Decides whether a back press may close the screen. initData prepares it and initView
     * registers it with the lifecycle.
     */
    private val backPressed: MainBackPressed = MainBackPressed()

    @JvmField
    @Autowired(name = "shortcut_parcel")
    var shortcutParcel: ShortcutParcel? = null

    override fun getBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    /**
     * -1 means no start tab is chosen yet. resolveShortcutTab sets it only while it is -1, so a
     * later tab reload from the fail view keeps the first choice.
     */
    private var selectedTabIndex: Int = -1

    override fun initData() {
        CommonUtils.mark(TextResolver.resolveText(""))
        val vm = mainViewModel
        vm.loadTabs()
        // The start index is resolved before fragments are built because the fragments observer
        // reads selectedTabIndex.
        vm.getTabs().observeValue(this) { tabs ->
            resolveShortcutTab(this, tabs)
            mainViewModel.buildFragments(shortcutParcel, tabs)
            ViewHelper.hide(binding.failView)
            ViewHelper.show(binding.tabView)
        }
        vm.getEmptyFlag().observeValue(this) {
            binding.failView.show()
            ViewHelper.hide(binding.tabView)
        }
        vm.getFragments().observeValue(this) { fragments ->
            this.guide?.startGuideIfNeeded(this)
            pagerAdapter.setFragments(fragments)
            // Keeps every page alive: 4 fragments give a limit of 4. An empty list gives 1, since
            // the pager rejects a limit of 0.
            binding.viewPager.offscreenPageLimit = if (fragments.size > 0) fragments.size else 1
            val tabs = vm.getTabs().getValue()
            if (tabs != null) {
                // 取当前选中的 tab（下标越界时抛出异常）
                tabs[selectedTabIndex]
                binding.tabView.setupWithPager(binding.viewPager, tabs, selectedTabIndex)
                binding.tabView.setOnTabSelectListener(this)
            }
            // The page is moved after the tab view is bound, so both show the same index.
            binding.viewPager.currentItem = selectedTabIndex
        }
        // These subscriptions are tied to this activity's lifecycle, and their keys are resolved
        // at runtime.
        EventBus.observeInt(TextResolver.resolveText(""), this) {
            refreshAd()
        }
        EventBus.observeString(TextResolver.resolveText(""), this) {
            setCurrentTabName(it)
        }
        EventBus.observeString(TextResolver.resolveText(""), this) {
            showTabName(it)
        }
        EventBus.observeString(TextResolver.resolveText(""), this) {
            dismissGuide(it)
        }
        backPressed.prepare()
    }

    override fun initView() {
        // Uses a light status bar when the ad config is enabled or the OEM check does not match.
        AppSystemUtils.setStatusBarLightMode(this, AdConfig.isEnabled() || (!OemCheckHelper.isMatched()))
        val pageName = TextResolver.resolveText("")
        // Sends a page-view event to the analytics SDK. JSON or tracking exceptions are caught so
        // they cannot stop view setup.
        try {
            val properties = JSONObject()
            properties.put("title", pageName)
            properties.put("screen_name", this.localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)

        } catch (e: Exception) {
            ("异常" + e.message)
        }
        guide = GuideManager()
        this.lifecycle.addObserver(backPressed)
        // Swiping is off, so pages change only through the tab bar or currentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        binding.failView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                mainViewModel.loadTabs()
            }
        })
    }

    override fun onBackPressed() {
        AppLogger.log(binding.tabView.getMCurrentTabName(), TextResolver.resolveText(""))
        // The platform back handling runs only when canExit allows it. Otherwise the press is
        // consumed here.
        if (backPressed.canExit(this)) {
            super.onBackPressed()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    fun trackCurrentTab() {
        AppLogger.log(binding.tabView.getMCurrentTabName(), TextResolver.resolveText(""))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // Tab tags are expected to be MainTabBean, as set through setupWithPager.
            val itemTab = (tab.tag as MainTabBean)
            // A tab with a null url counts as not matching, so it still notifies the ad view
            // model.
            if (itemTab.url?.contains(TextResolver.resolveText("")) != true) {
               adViewModel.onTabSwitched(this)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }


    /**
     * 根据跳转信息设置默认首页
     */
    private fun resolveShortcutTab(activity: MainActivity, tabs: List<MainTabBean>) {
        // Example: link path "/video" with tab urls ".../home" and ".../video" selects index 1.
        // The loop does not break, so the last matching tab wins.
        if (selectedTabIndex != -1) return
        shortcutParcel?.let { shortcut ->
            MainAdViewModel.setFromShortcut(true)
            activity.apply {
                if (!TextUtils.isEmpty(shortcut.getLinkUrl())) {
                    try {
                        val path = Uri.parse(shortcut.getLinkUrl()).path
                        if (path != null) {
                            for ((i, tab) in tabs.withIndex()) {
                                if (tab.url?.contains(path) == true) {
                                    selectedTabIndex = i
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
        // An empty link, an unparsable link or no matching tab all fall back to the first tab.
        if (selectedTabIndex == -1) {
            selectedTabIndex = 0
        }
    }

    private fun refreshAd() {
        adViewModel.loadAd(this)
    }

    private fun dismissGuide(pageUrl: String) {
          guide?.startGuideIfNeeded(this, false)
      }

      private fun setCurrentTabName(pageUrl: String) {
             binding.tabView.selectTabByUrl(TextResolver.resolveText(""))
        }

       private fun showTabName(pageUrl: String) {
           // Selects the tab whose url matches the page url received from the event.
           binding.tabView.selectTabByUrl(pageUrl)
      }

}
