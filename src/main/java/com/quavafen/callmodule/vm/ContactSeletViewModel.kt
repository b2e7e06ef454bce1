/*
 * Holds the contacts picked for a theme and, on request, stores that theme for each of them off
 * the main thread. setSelectedContacts replaces the list and signals selectedChanged, and setRing
 * chooses whether the ringtone goes along. applyContactTheme hands the theme, the list and the
 * flag to LocalContactThemeUpdate on the IO dispatcher, and its outcome arrives through
 * themeSetResult from the inner LocalVideoViewModel. themeData must be set before
 * applyContactTheme runs, or reading the lateinit property throws.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 给选中的联系人单独设置来电秀主题（按号码存一份主题）
 */
class ContactSeletViewModel : ViewModel() {

    lateinit var themeData: ThemeData

    private val selectedContacts = ArrayList<ContactInfo>()
    private var ring = false
    private val localVideoViewModel = LocalVideoViewModel()
    private val selectedChanged = MutableLiveData<Boolean>()

    fun themeSetResult(): LiveData<Boolean> = localVideoViewModel.setThemeContactLiveData

    fun selectedChanged(): LiveData<Boolean> = selectedChanged

    fun setSelectedContacts(contacts: List<ContactInfo>) {
        selectedContacts.clear()
        selectedContacts.addAll(contacts)
        // postValue lets callers on any thread update the selection; observers get only the latest
        // true.
        selectedChanged.postValue(true)
    }

    /** 是否连同铃声一起设置 */
    fun setRing(ring: Boolean) {
        this.ring = ring
    }

    /** 按联系人保存主题（来电页按号码找到它） */
    fun applyContactTheme() {
        viewModelScope.launch(Dispatchers.IO) {
            LocalContactThemeUpdate(themeData, localVideoViewModel, selectedContacts, ring).execute()
        }
    }
}
