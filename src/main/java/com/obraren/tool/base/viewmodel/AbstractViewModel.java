package com.obraren.tool.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * 页面 ViewModel 基类
 */
public abstract class AbstractViewModel extends ViewModel {
}
