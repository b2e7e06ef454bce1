/*
 * View model holding two lazily created Boolean LiveData fields: one receives the contact-theme
 * results and the other the current-theme results posted by the update classes.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LocalVideoViewModel: ViewModel(){
    val setThemeContactLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>()
        .apply { while (false) break } }
    val setThemeCurrentContactLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>()
        .apply { if ("noah" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) { println("code to eat roast chicken") } } }
}
