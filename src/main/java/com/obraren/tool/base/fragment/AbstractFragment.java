/*
 * Base Fragment that builds its view from a subclass-supplied ViewBinding in onCreateView. Once
 * the view exists, onViewCreated runs initView and then initData.
 */
package com.obraren.tool.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 碎片基类：子类给出 binding，再做 initView / initData
 */
public abstract class AbstractFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    protected abstract T getBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * Returns null until onCreateView has run.
     */
    public T getViewBinding() {
        return binding;
    }

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is stored in the field before its root is returned, so initView and
        // initData, which run later in onViewCreated, can use it.
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
