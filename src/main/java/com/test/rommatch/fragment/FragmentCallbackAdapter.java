/*
 * Wraps a PermissionListFragment as a progress listener, so the presenter can reach that fragment
 * through the stored reference.
 */
package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityGuideCallback;

class FragmentCallbackAdapter implements AccessibilityGuideCallback.ProgressListener {
    final PermissionListFragment fragment;

    FragmentCallbackAdapter(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
