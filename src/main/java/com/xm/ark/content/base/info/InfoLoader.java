/*
 * Maps a channel id to a content Fragment; SimpleLoader ignores the id and always returns a new
 * empty Fragment.
 */
package com.xm.ark.content.base.info;

import androidx.fragment.app.Fragment;

/**
 * 资讯加载器：按频道给出承载内容的 Fragment
 */
public interface InfoLoader {

    Fragment loadFragment(String channelId);

    /**
     * 平台不可用时的加载器，给出空白页面
     */
    class SimpleLoader implements InfoLoader {

        @Override
        public Fragment loadFragment(String channelId) {
            return new Fragment();
        }
    }
}
