/*
 * Abstract ViewPager page-change listener that leaves both scroll callbacks empty. When a page is
 * selected, it asks the subclass for the page key at that position and for the current
 * SceneAdPath.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 描述： ViewPage切换监听
 */
public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        IScenePage scenePage = getPageKey(i);

        SceneAdPath path = getScenePath();
        if (scenePage != null) {
            throw null;
        }
        new SceneAdPath(path);
        throw null;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Receives the selected position from onPageSelected, which checks the result for null.
     */
    public abstract IScenePage getPageKey(int position);

    /**
     * Supplies the path that onPageSelected passes to the SceneAdPath copy constructor.
     */
    public abstract SceneAdPath getScenePath();
}
