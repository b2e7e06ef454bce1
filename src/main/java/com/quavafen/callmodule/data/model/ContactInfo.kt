/*
 * Parcelable contact record that can be put into a Bundle or Intent; most fields are mutable, but
 * state, tag and ringtone are fixed once constructed.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only state has a default of 0, so every other argument, select included, must be given.
 */
@Parcelize
data class ContactInfo(var contactId: String,
                       var name: String,
                       var phoneNum :String,
                       var theme:String,
                       val state: Int = 0,
                       var select:Boolean,
                       val tag : String,
                       val ringtone: String) : Parcelable
