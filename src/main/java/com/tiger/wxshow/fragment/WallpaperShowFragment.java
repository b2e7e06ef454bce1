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

/**
 * 壁纸 tab：承载一个壁纸列表页
 */
public class WallpaperShowFragment extends Fragment {

    private static final String KEY_FROM = "from";
    private static final String KEY_PAGE_CONTENT = "pageContent";
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_CATEGORY_NAME = "categoryName";
    private static final String KEY_PAGE_CATEGORY_ID = "pageCategoryId";
    private static final String KEY_STATIC = "isWallpaperStatic";

    public static WallpaperShowFragment newInstance(String from, int pageContent, int categoryId, String categoryName,
                                                    int pageCategoryId, boolean isWallpaperStatic) {
        Bundle args = new Bundle();
        args.putString(KEY_FROM, from);
        args.putInt(KEY_PAGE_CONTENT, pageContent);
        args.putInt(KEY_CATEGORY_ID, categoryId);
        args.putString(KEY_CATEGORY_NAME, categoryName);
        args.putInt(KEY_PAGE_CATEGORY_ID, pageCategoryId);
        args.putBoolean(KEY_STATIC, isWallpaperStatic);
        WallpaperShowFragment fragment = new WallpaperShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
        Bundle args = requireArguments();
        Fragment list = ThemeListFragment.Companion.createFragment(
                args.getString(KEY_FROM, ""),
                args.getInt(KEY_PAGE_CONTENT),
                args.getInt(KEY_CATEGORY_ID),
                args.getString(KEY_CATEGORY_NAME, ""),
                args.getInt(KEY_PAGE_CATEGORY_ID),
                args.getBoolean(KEY_STATIC),
                true,
                true,
                -1);
        getChildFragmentManager().beginTransaction().replace(view.getId(), list).commitNowAllowingStateLoss();
    }
}
