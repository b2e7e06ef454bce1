package com.quavafen.callmodule.ui.fragment

import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.base.common.EventBusUtil
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppLogger
import unnamed.EventTracker
import unnamed.PerformanceMonitor
import unnamed.SettingsStore
import unnamed.ThemeFileManager

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private var isAuto = false

    private var firstEnter = false

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    private fun handleArgs() {
        arguments?.let {
            viewModel.setClassifyId(it.getString(TextResolver.get(""), ""))
            viewModel.setPageIndex(it.getInt(TextResolver.get("")))
            viewModel.setThemeId(it.getString(TextResolver.get(""), ""))
            viewModel.setSourcePage(it.getString(TextResolver.get(""), TextResolver.get("")))
            // read but not kept
            it.getString(TextResolver.get(""), "")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            viewModel.setPosition(it.getInt(TextResolver.get("")))
            if (arrayOf(TextResolver.get(""), TextResolver.get("")).contains(viewModel.getFrom())) {
                viewModel.setTabIndex(it.getInt(TextResolver.get(""), 1))
            }
            viewModel.setAutoApply(it.getBoolean(TextResolver.get(""), false))
            viewModel.setFromGuide(it.getBoolean(TextResolver.get(""), false))
            viewModel.setFromPush(it.getBoolean(TextResolver.get(""), false))
            viewModel.setCategoryName(it.getString(TextResolver.get(""), TextResolver.get("")))
            viewModel.setTrackSource(it.getString(TextResolver.get(""), ""))
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun initObserver() {
        viewModel.getThemeListLiveData().observe(this) {
            viewModel.setLoading(false)
            if (firstEnter && it.isNullOrEmpty()) {
                binding.noDataView.show()
                firstEnter = false
                return@observe
            }

            if (firstEnter && viewModel.getThemeList().isNullOrEmpty()) {
                firstEnter = false
                viewModel.getThemeList().addAll(it)
                themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                binding.recyclerView.scrollToPosition(viewModel.getScrollPosition())
                launch {
                }
                return@observe
            }
            viewModel.getThemeList().addAll(it)
            themeDetailsAdapter.notifyItemRangeInserted(
                viewModel.getThemeList().size - it.size, it.size
            )
        }

        viewModel.getSetShowStop().observe(this) {
            stopSetShowAnim()
        }

        viewModel.getSetCallShowResult().observe(this) {
            stopSetShowAnim()
            if (it) {
                AppLogger.logThemeEvent(TextResolver.get(""), viewModel.getCurrentTheme().title, TextResolver.get(""), viewModel.getLogSource())

                if (!FlagStore.isIotaSet()) {
                    FlagStore.setIota(true)
                    val name = TextResolver.get("")
                    val state = TextResolver.get(if (isAuto) "" else "")
                    if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                        try {
                            val properties = JSONObject()
                            properties.put("process_name", name)
                            properties.put("process_state", state)
                            SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                        } catch (e: Exception) {
                        }
                    }
                }

                if (viewModel.isSetRingtone()) { //修改铃声
                    if (viewModel.getPendingTypes().isEmpty()) {
                        FlagStore.playing(TextResolver.get(""), viewModel.getCurrentTheme().title)
                    }
                    val context = requireContext()
                    val ringtoneSuccess = SystemUtil.setSystemRingtone(context, viewModel.getCurrentTheme().ringtone)
                    if (ringtoneSuccess) {
                        SettingsStore.effectSet(viewModel.getCurrentTheme().videoUrl)
                    }
                }
                if (viewModel.getPendingTypes().isEmpty() && viewModel.isSetCallShow()) {
                    //修改来电秀
                    ThemeFileManager.setCurrentTheme(viewModel.getCurrentTheme())
                }
                EventBusUtil.setEvent(602)
                PerformanceMonitor.needInfo(10739, TextResolver.get(""))
                if (EventTracker.aliveActivity(this) == null) return@observe
                setSuccessDialog(3)
            } else {

                AppLogger.logThemeEvent(TextResolver.get(""), 
                    viewModel.getCurrentTheme().title, 
                    TextResolver.get(""), 
                    viewModel.getLogSource()
                )
                ToastUtils.showLong(TextResolver.get(""))
            }
            viewModel.getPendingTypes().clear()
            viewModel.setSetShowDone(true)
        }

        viewModel.getSetThemeResult().observe(this) {
            stopSetShowAnim()
            if (it) {
                var firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                if (layoutManager.findViewByPosition(firstVisibleItemPosition) is VideoItemView) {
                    onPageShow(
                        layoutManager.findViewByPosition(firstVisibleItemPosition) as VideoItemView,
                        firstVisibleItemPosition
                    )
                }
                if (EventTracker.aliveActivity(this) == null) return@observe
                setSuccessDialog(6)
            } else {
                ToastUtils.showLong(TextResolver.get(""))
            }
        }

        viewModel.getSetRingtoneResult().observe(this) {
            stopSetShowAnim()
            if (EventTracker.aliveActivity(this) == null) return@observe
            setSuccessDialog(1)
        }

        viewModel.getSetVideoResult().observe(this) {
            stopSetShowAnim()
            if (EventTracker.aliveActivity(this) == null) return@observe
            setSuccessDialog(4)
        }

        viewModel.getSetWallpaperResult().observe(this) {
            stopSetShowAnim()
            if (EventTracker.aliveActivity(this) == null) return@observe
            setSuccessDialog(5)
        }

        EventBus.observe(TextResolver.get(""), this) {

            val builder = GoAutoPermissionDialog(this@ThemeShowFragment.requireActivity())
            val mBinding = builder.showAndGetBinding() as DialogGoAutopermissionBinding
            //自启动管理权限
            mBinding.goButton.setOnClickListener {
                builder.dismiss()
                val romPermissionManager = RomPermissionManager.getInstance()
                romPermissionManager.requestPermission(this,
                    1555, false)
                val event = TextResolver.get("")
                val status = TextResolver.get(if(isAuto) "" else "")
                if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                    try {
                        val properties = JSONObject()
                        properties.put("process_name", event)
                        properties.put("process_state", status)
                        SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        showVoiceTip()
        if (FlagStore.isEtaSet())
            gotoShowSeeVideoGuide(2)
        else
            gotoShowSeeVideoGuide(1)
    }

}
