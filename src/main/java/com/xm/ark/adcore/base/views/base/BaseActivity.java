package com.xm.ark.adcore.base.views.base;

import androidx.fragment.app.FragmentActivity;

/**
 * SDK 页面的基类
 */
public class BaseActivity extends FragmentActivity {
}
