/*
 * Lists contacts in a MODIFY-type ContactAdapter, taking them from the first ThemeData that
 * ThemeDao returns. The back, theme-setting and ring-setting buttons all finish the screen.
 * onResume shows a tip whenever notifications are disabled.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityModifyContactBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.util.NotificationHelper
import com.quavafen.callshow.TextResolver

import unnamed.EventTracker

/**
 * 联系人修改界面
 */
class ContactModifyActivity : SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact),
    View.OnClickListener {
    private lateinit var mContactAdapter: ContactAdapter
    /**
     * Loaded when the activity object is constructed, before initView runs.
     */
    private var mThemeDataList: List<ThemeData> = ThemeDao.getContactThemeList()
    private lateinit var mContactThemeList: MutableList<ContactInfo>


    /**
     * initView must run first, because getData reads the lateinit adapter and list it assigns.
     * Reversing the order throws UninitializedPropertyAccessException.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initView()
        getData()
    }

    private fun initView() {
        EventTracker.trackPage(this, true)
        initActionBar()
        // The returned value is not used here; onResume checks it again.
        NotificationHelper.notificationsEnabled(this)
        binding!!.ivBack.setOnClickListener(this)
        binding!!.btnThemeSetting.setOnClickListener(this)
        binding!!.btnRingSetting.setOnClickListener(this)
        // Requires at least one theme entry, because an empty list throws
        // IndexOutOfBoundsException.
        mContactThemeList = mThemeDataList[0].contactThemeList
        // Starts empty; getData fills it.
        mContactAdapter = ContactAdapter.newInstance(emptyList(), ContactAdapter.Type.MODIFY, this)
        // Item clicks are accepted but trigger no action.
        mContactAdapter.setOnItemClickListener { _, _, _ -> }
        binding!!.mRecyclerView.adapter = mContactAdapter
    }

    private fun getData() {
        mThemeDataList = ThemeDao.getContactThemeList()
        mContactAdapter.setNewData(mContactThemeList)
        // For example, zero contacts hide the RecyclerView entirely.
        binding!!.mRecyclerView.visibility = if (mContactThemeList.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        } else if (v.id == R.id.btn_theme_setting) {
            // The returned theme is discarded before the screen finishes.
            ThemeDao.getCurrentSettingTheme()
            finish()
        } else if (v.id == R.id.btn_ring_setting) {
            finish()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun initActionBar() {
        binding!!.myToolbar.title = TextResolver.resolveText("")
    }

    override fun onResume() {
        super.onResume()
        // The tip is only ever set and never cleared, so it stays after notifications are enabled
        // again.
        if (!NotificationHelper.notificationsEnabled(this)) {
            binding!!.mTvTip.setText(R.string.notice_disable)
        }
    }
}
