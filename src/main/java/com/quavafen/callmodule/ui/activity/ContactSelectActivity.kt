/*
 * Lets the user pick contacts from the device list, then either applies a theme to them through
 * the view model or returns the picks to the calling screen. initView first registers the
 * view-model observers, then reads the intent extras, then builds the list and its click handling,
 * and finally loads contacts on the IO dispatcher. Selections build up in mSelectedList from item
 * taps. When confirm is tapped, the presence of theme data decides the path: with theme data, the
 * view model applies it and the themeSetResult observer closes the screen; without it, the ring
 * flag and the selected contacts go back as the activity result.
 */
package com.quavafen.callmodule.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityContactSelectBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ContactSeletViewModel
import com.quavafen.callshow.TextResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import unnamed.EventTracker

class ContactSelectActivity :
    SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {

    private lateinit var mContactAdapter: ContactAdapter
    /**
     * Assigned on the IO dispatcher in getData before the Main-thread update reads it.
     */
    private lateinit var contactList: List<ContactInfo>

    private val viewModel by lazy { getActivityScopeViewModel(ContactSeletViewModel::class.java) }
    /**
     * Shared by the item click handler, the confirm button and the selectedChanged observer; the
     * observer shows this list as the adapter's whole data set.
     */
    private val mSelectedList = ArrayList<ContactInfo>()
    private val loadingDialog by lazy { LoadingDialog(this, "", false) }

    /**
     * Set only when the intent bundle carries the parcelable; setContactTheme checks isInitialized
     * to pick between applying the theme and returning a result.
     */
    private lateinit var mThemeData: ThemeData
    private var mRing: Boolean = false

    companion object {
        const val REQUEST_CODE_CONTACT = 0x40
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.setStatusBarColor(this, true)

        // Dismisses the dialog and finishes before the toast; the boolean selects which of the two
        // messages is shown.
        viewModel.themeSetResult().observe(this, Observer {
            loadingDialog.dismiss()
            finish()
            if (it) {
                ToastUtils.showLong(TextResolver.resolveText(""))
            } else {
                ToastUtils.showLong(TextResolver.resolveText(""))
            }
        })

        viewModel.selectedChanged().observe(this, Observer {
            mContactAdapter.setNewData(mSelectedList)
        })

        // Runs before initData and the contact load so mThemeData and mRing are set before any
        // confirm tap can read them.
        handleIntent()
        initData()
        // Contacts are read off the main thread; getData switches back to Main for the UI update
        launch(Dispatchers.IO) {
            getData()
        }
    }


    private suspend fun getData() {
        this.contactList = SystemUtil.getContacts(this)

        withContext(Dispatchers.Main) {
            mContactAdapter.setNewData(contactList.toMutableList())
            // Shows the total contact count, e.g. 37 contacts gives "37".
            binding.tvAllNumber.text = contactList.size.toString()
        }
    }

    private fun handleIntent() {
        intent?.let {
            val bundle = it.getBundleExtra(TextResolver.resolveText(""))
            bundle?.let {
                // Checks that the parcelable is present before the !! read; when it is missing,
                // mThemeData stays uninitialized.
                if (bundle.getParcelable<Parcelable>(TextResolver.resolveText("")) != null) {
                    mThemeData = bundle.getParcelable<ThemeData>(TextResolver.resolveText(""))!!
                }
                // getBoolean yields false when the key is missing, matching mRing's default.
                mRing = bundle.getBoolean(TextResolver.resolveText(""))
            }
        }
    }

    private fun initActionBar() {
        binding.tvTitle.text = TextResolver.resolveText("")
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        initActionBar()

        val manager = LinearLayoutManager(this)

        binding.rvContact.layoutManager = manager
        // Starts empty; getData fills it after the contacts are loaded.
        mContactAdapter = ContactAdapter.newInstance(emptyList(), ContactAdapter.Type.SELECT, this)
        binding.rvContact.adapter = this.mContactAdapter

        mContactAdapter.setOnItemClickListener { _, _, position ->
            val item = mContactAdapter.getItem(position)!!
            // The item's select flag decides the action: true appends it to the selection, false
            // removes it if present.
            if (item.select) {
                mSelectedList.add(item)
            } else {
                if (mSelectedList.contains(item)) {
                    mSelectedList.remove(item)
                }
            }
            // The label shows the base text alone when nothing is selected, or with the count
            // appended, e.g. three picks give the text followed by "3".
            if (mSelectedList.isEmpty()) {
                binding.tvConfirm.text = TextResolver.resolveText("")
            } else {
                binding.tvConfirm.text = TextResolver.resolveText("") + mSelectedList.size
            }
        }

        binding.tvConfirm.setOnClickListener {
            // An empty selection ignores the tap, so neither branch of setContactTheme runs
            // without contacts.
            if (mSelectedList.isEmpty()) {
                return@setOnClickListener
            }
            setContactTheme()
        }
    }

    private fun setContactTheme() {
        // In the theme path, the themeSetResult observer dismisses this dialog; in the result
        // path, onDestroy dismisses it.
        loadingDialog.show()
        if (this::mThemeData.isInitialized) {
            // All inputs are set on the view model before applyContactTheme uses them.
            viewModel.themeData = mThemeData
            viewModel.setSelectedContacts(mSelectedList)
            viewModel.setRing(mRing)
            viewModel.applyContactTheme()
        } else {
            val intent = Intent()
            intent.putExtra(TextResolver.resolveText(""), mRing)
            intent.putParcelableArrayListExtra(TextResolver.resolveText(""), mSelectedList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left showing on a window that is
        // going away.
        loadingDialog.dismiss()
        super.onDestroy()
    }
}
