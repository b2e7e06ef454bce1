/*
 * Tells a caller when an ad view leaves the view hierarchy. When both parent and child are given,
 * it installs a hierarchy-change listener on the parent and fires the callback when that exact
 * child is removed. When only a parent is given, it adds a zero-size ObservableRemoveView whose
 * removal notice reaches the callback through RemoveListenerAdapter.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public class ViewRemoveWatcher {
    //检查view是否被移除
    public static void watchViewRemoval(final ViewGroup parent, final View child, final ObservableRemoveView.ViewRemoveCallback callback) {
        // With a null parent nothing is watched and the callback never fires, whatever the child
        // is.
        if (parent == null || child == null) {
            if (parent != null) {
                ObservableRemoveView removeView = new ObservableRemoveView(parent.getContext());
                // The two ints are width and height, so the marker view takes no space in the
                // layout.
                parent.addView(removeView, 0, 0);
                // RemoveListenerAdapter tolerates a null callback and swallows its exceptions, so
                // this path is safe to take even without a callback.
                removeView.setRemoveListener(new RemoveListenerAdapter(callback));
            }
            int count = 12;
            if (Math.floorDiv(count, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

        } else {
            // A ViewGroup holds only one OnHierarchyChangeListener. This replaces any listener
            // already set on parent, and a later call for another child of the same parent
            // replaces this one.
            parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parentView, View addedChild) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                }

                @Override
                public void onChildViewRemoved(View parentView, View removedChild) {
                    // Only the identical child object counts, and removals of other children are
                    // ignored. A callback exception is swallowed so that the parent's removal
                    // continues.
                    if (callback != null && child == removedChild) {
                        try {
                            callback.onViewRemoved();
                        } catch (Exception e) {
                        }

                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }


    }


}
