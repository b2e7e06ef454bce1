package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.local.dao.ThemeDao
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
    private val themeSetResult = MutableLiveData<Boolean>()
    private val selectedChanged = MutableLiveData<Boolean>()

    fun themeSetResult(): LiveData<Boolean> = themeSetResult

    fun selectedChanged(): LiveData<Boolean> = selectedChanged

    fun setSelectedContacts(contacts: List<ContactInfo>) {
        selectedContacts.clear()
        selectedContacts.addAll(contacts)
        selectedChanged.postValue(true)
    }

    /** 是否连同铃声一起设置 */
    fun setRing(ring: Boolean) {
        this.ring = ring
    }

    fun applyContactTheme() {
        viewModelScope.launch(Dispatchers.IO) {
            val success = try {
                for (contact in selectedContacts) {
                    ThemeDao.getSingleContactTheme(contact.phoneNum)?.let { ThemeDao.remove(it) }
                    val copy = themeData.cloneViaGson()
                    copy.entityId = 0L
                    copy.phoneNumber = contact.phoneNum
                    copy.ringtone = if (ring) themeData.ringUrl else ""
                    ThemeDao.put(copy)
                }
                selectedContacts.isNotEmpty()
            } catch (e: Exception) {
                false
            }
            themeSetResult.postValue(success)
        }
    }
}
