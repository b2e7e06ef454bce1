/*
 * Shows wallpapers as a horizontal tab strip above a ViewPager2, with one ThemeListFragment page
 * per wallpaper category fetched for the page category id in the arguments. newInstance packs the
 * arguments into a Bundle, onCreateView builds both views in code, and onViewCreated finds them by
 * child index and wires them together once the categories arrive. Tab clicks move the pager and
 * page changes mark the tab, so the strip and the pager stay in step in both directions.
 */
package com.tiger.wxshow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callmodule.data.model.WallPaperCategoryBean;
import com.quavafen.callmodule.ui.adapter.TabItemAdapter;
import com.quavafen.callmodule.ui.fragment.ThemeListFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.WallPaperCategoryFetcher;

/**
 * 壁纸 tab：按壁纸分类承载壁纸列表页
 */
public class WallpaperShowFragment extends Fragment {

    /**
     * These Bundle keys are written by newInstance and read in onViewCreated. If one side changes
     * without the other, the read quietly returns its default.
     */
    private static final String KEY_FROM = "from";
    private static final String KEY_PAGE_CONTENT = "pageContent";
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_CATEGORY_NAME = "categoryName";
    private static final String KEY_PAGE_CATEGORY_ID = "pageCategoryId";
    private static final String KEY_STATIC = "isWallpaperStatic";

    /**
     * Create the fragment through this method, because onViewCreated calls requireArguments and
     * expects every key set here.
     */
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
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView tabs = new RecyclerView(inflater.getContext());
        tabs.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        // The tab strip must stay child 0 and the pager child 1, because onViewCreated finds them
        // by these indices.
        root.addView(tabs);
        ViewPager2 pager = new ViewPager2(inflater.getContext());
        // The FragmentStateAdapter set later needs the pager to have an id.
        pager.setId(View.generateViewId());
        // A height of 0 with weight 1 lets the pager fill all the height left under the tab strip.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /** 壁纸分类做成顶部 tab，每个分类一个壁纸列表页 */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the fragment was created without arguments, for example without newInstance.
        Bundle args = requireArguments();
        RecyclerView tabs = (RecyclerView) ((ViewGroup) view).getChildAt(0);
        ViewPager2 pager = (ViewPager2) ((ViewGroup) view).getChildAt(1);
        // Both callbacks return Unit because they are Kotlin function types. The failure callback
        // ignores its message, so on failure the tabs and pager stay empty.
        new WallPaperCategoryFetcher().fetchWallPaperCategories(args.getInt(KEY_PAGE_CATEGORY_ID), categories -> {
            // Both adapters index this one list, so tab n and page n always show the same
            // category.
            List<WallPaperCategoryBean> list = new ArrayList<>(categories);
            TabItemAdapter tabAdapter = new TabItemAdapter(list);
            // A tab click selects the page at the same index.
            tabAdapter.setOnItemClickListener((adapter, item, position) -> pager.setCurrentItem(position));
            tabs.setAdapter(tabAdapter);
            // Only the category id and name change from page to page; every other argument comes
            // from the bundle. The from value falls back to an empty string when it is absent.
            pager.setAdapter(new CategoryPagerAdapter(this, list.size(), position -> ThemeListFragment.Companion.createFragment(
                    args.getString(KEY_FROM, ""),
                    args.getInt(KEY_PAGE_CONTENT),
                    list.get(position).getId(),
                    list.get(position).getName(),
                    args.getInt(KEY_PAGE_CATEGORY_ID),
                    args.getBoolean(KEY_STATIC),
                    true,
                    true,
                    position)));
            // Swiping also marks the matching tab as selected, keeping the strip in step with the
            // pager.
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    tabAdapter.setSelected(position);
                }
            });
            return Unit.INSTANCE;
        }, msg -> Unit.INSTANCE);
    }
}
