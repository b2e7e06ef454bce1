/*
 * Parcelable holder for an ad's redirect type, redirect URLs and redirect id, all with empty
 * defaults.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Advertisement(
    var redirectType: Int = 0,
    val redirectUrl: Array<String> = arrayOf(),
    val redirectId: String = ""
) : Parcelable
