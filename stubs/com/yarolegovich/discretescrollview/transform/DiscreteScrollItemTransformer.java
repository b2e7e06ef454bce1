// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview, not served by any registry): only what this app calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /**
     * @param item     an item view
     * @param position its distance from the centre in item sizes: 0 at the centre, -1 / 1 one item away
     */
    void transformItem(View item, float position);
}
