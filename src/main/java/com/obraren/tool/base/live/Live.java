/*
 * A MutableLiveData whose observeValue is a shorter name for lifecycle-bound observe, delivering
 * only while the owner is active.
 */
package com.obraren.tool.base.live;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 可变 LiveData，带按生命周期观察的简写
 */
public class Live<T> extends MutableLiveData<T> {

    public void observeValue(LifecycleOwner owner, Observer<T> observer) {
        observe(owner, observer);
    }
}
