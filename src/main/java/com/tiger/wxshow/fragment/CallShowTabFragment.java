package com.tiger.wxshow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.callmodule.ui.fragment.ThemeListFragment;
import com.quavafen.callshow.TextResolver;

/**
 * 来电秀 tab（参数 isFromWallpaper 为 true 时是壁纸来源）：承载一个主题列表页
 */
public class CallShowTabFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        boolean fromWallpaper = getArguments() != null && getArguments().getBoolean("isFromWallpaper", false);
        Fragment list = ThemeListFragment.Companion.createFragment(
                TextResolver.resolveText(""),
                1,
                0,
                TextResolver.resolveText(""),
                1,
                false,
                fromWallpaper,
                true,
                -1);
        getChildFragmentManager().beginTransaction().replace(view.getId(), list).commitNowAllowingStateLoss();
    }
}
