/*
 * Holds the main screen's tab list, an empty-state flag and the tab fragments as Live values.
 * loadTabs fetches tabs through TabListLoader and either publishes them sorted by index or raises
 * the empty flag. buildFragments maps a tab list to exactly one fragment per tab, in index order.
 * createFragment chooses the fragment for type 2 tabs by matching the tab url against resolved
 * texts.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.TextResolver
import com.quavafen.callshow.bean.MainTabBean
import com.tiger.wxshow.fragment.CallShowTabFragment
import com.tiger.wxshow.fragment.WallpaperShowFragment
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel

class MainViewModel : AbstractViewModel() {
    private val tabLoader = TabListLoader()
    private val tabs = Live<List<MainTabBean>>()
    private val emptyFlag = Live<Boolean>()
    private val fragments = Live<List<Fragment>>()

    fun loadTabs() {
        tabLoader.loadTabList(
            onTabs = { tabs ->
                tabs?.let {
                    // An empty list counts as having no tabs. A null list is ignored, so neither
                    // Live value changes.
                    if (it.isEmpty()) {
                        getEmptyFlag().value = true
                    } else {
                        // For example, tabs with indexes 3, 1, 2 are published in the order 1, 2,
                        // 3.
                        getTabs().postValue(it.sortedWith(IndexComparator<MainTabBean>()))
                    }
                }
            },
            onError = {
                getEmptyFlag().value = true
            }
        )
    }

    fun getFragments(): Live<List<Fragment>> = fragments

    fun getTabs(): Live<List<MainTabBean>> = tabs

    /**
     * Every tab yields one fragment, so positions line up with the index-sorted tabs. Each real
     * fragment also gets extra's value under a resolved argument key, or an empty string when
     * extra is null.
     */
    fun buildFragments(extra: ShortcutParcel?, tabs: List<MainTabBean>) {
        val fragments = ArrayList<Fragment>()
        tabs.sortedWith(IndexComparator<MainTabBean>()).forEach {
            // Type 1 tabs are web pages (only id 31 is supported), type 2 tabs are resolved by url
            val fragment: Fragment? = when (it.type) {
                1 -> {
                    if (it.id == 31) {
                        SceneWebFragment().also { webFragment ->
                            webFragment.setUrl(it.url)
                        }
                    } else {
                        // Any other type 1 id becomes null here and so an ErrorFragment below.
                        null
                    }
                }
                2 -> createFragment(it)
                else -> null
            }
            if (fragment != null) {
                // Existing arguments are reused, so the extra sits alongside values set at
                // creation, such as isFromWallpaper.
                val bundle = fragment.arguments ?: Bundle().also { newBundle -> fragment.arguments = newBundle }
                bundle.putString(TextResolver.resolveText(""), extra?.getValue() ?: "")
                fragments.add(fragment)
            } else {
                // A null still fills the slot so the positions keep matching the tabs.
                fragments.add(ErrorFragment())
            }
        }
        this.fragments.setValue(fragments)
    }

    /**
     * Branches are tried top to bottom and the first match wins. A router lookup may return null,
     * which the caller turns into an ErrorFragment.
     */
    private fun createFragment(tab: MainTabBean): Fragment? {
        return when {
            tab.url == TextResolver.resolveText("") -> {
                ARouter.getInstance().build(TextResolver.resolveText("")).navigation() as Fragment?
            }
            tab.url == TextResolver.resolveText("") -> {
                Bundle().apply {
                    putBoolean("isFromWallpaper", false)
                }.let {
                    CallShowTabFragment().apply {
                        arguments = it
                    }
                }
            }
            tab.url == TextResolver.resolveText("") -> {
                ARouter.getInstance().build(TextResolver.resolveText(""))
                    .navigation() as Fragment?
            }
            tab.url == TextResolver.resolveText("") -> {
                ARouter.getInstance().build(TextResolver.resolveText("")).navigation() as Fragment?
            }
            tab.url == TextResolver.resolveText("") -> {
                Bundle().apply {
                    putBoolean("isFromWallpaper", true)
                }.let {
                    CallShowTabFragment().apply {
                        arguments = it
                    }
                }
            }
            tab.url == TextResolver.resolveText("") -> {
                // The two WallpaperShowFragment branches differ only in their last two arguments,
                // 3 and false here and 2 and true below.
                WallpaperShowFragment.newInstance(TextResolver.resolveText(""),
                    2,
                    56,
                    TextResolver.resolveText(""),
                    3,
                    false)
            }
            tab.url == TextResolver.resolveText("") -> {
                WallpaperShowFragment.newInstance(TextResolver.resolveText(""),
                    2,
                    56,
                    TextResolver.resolveText(""),
                    2,
                    true)
            }
            // Urls with this prefix are routed as a parsed Uri. Any exception becomes null, so the
            // tab falls back to ErrorFragment.
            tab.url?.startsWith(TextResolver.resolveText("")) == true -> {
                try {
                    ARouter.getInstance().build(Uri.parse(tab.url)).navigation() as Fragment?
                } catch (e: Exception) {
                    null
                }
            }
            // Urls with either prefix get a FakeFragment given that same url.
            tab.url?.startsWith(TextResolver.resolveText("")) == true ||
                    tab.url?.startsWith(TextResolver.resolveText("")) == true
            -> {
                FakeFragment().apply {
                    setUrl(tab.url)
                }
            }
            else -> ErrorFragment()
        }
    }

    fun getEmptyFlag(): Live<Boolean> = emptyFlag

    /**
     * Sorts ascending by index. Every element must be a non-null MainTabBean, or the cast throws.
     */
    class IndexComparator<T> : Comparator<T> {
        override fun compare(o1: T?, o2: T?): Int {
            return compareValues((o1 as MainTabBean).index, (o2 as MainTabBean).index)
        }
    }
}
