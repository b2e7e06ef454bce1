/*
 * Base Activity that sets its content from a ViewBinding supplied by the subclass, then calls
 * initView and initData in that order.
 */
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ViewBinding 页面基类：子类给出 binding，再做 initView / initData
 */
public abstract class AbstractActivity<T extends ViewBinding> extends AppCompatActivity {

    public T binding;

    protected abstract T getBinding(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before getBinding so fields filled by ARouter are ready in getBinding,
        // initView and initData.
        ARouter.getInstance().inject(this);
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView comes before initData so views exist when data arrives.
        initView();
        initData();
    }
}
