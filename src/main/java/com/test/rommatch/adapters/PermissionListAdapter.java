/*
 * Displays a list of AutoPermission rows in a RecyclerView through BaseQuickAdapter. The row
 * layout, the opened icon and the closed icon are all chosen from RomPermissionManager's config
 * code, with their own images for codes 1 to 9 and a default for any other value. The layout is
 * picked once, when the adapter is constructed. convert then fills each row with the item's icon,
 * its title and a state image that follows isOpened, and shows or hides a bottom divider.
 */
package com.test.rommatch.adapters;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;

import java.util.List;

public class PermissionListAdapter extends BaseQuickAdapter<AutoPermission, BaseViewHolder> {

    /**
     * Fixed per adapter at construction and applied to every row, so a single list shows its
     * dividers on all rows or on none.
     */
    private boolean showBottomLine;

    /**
     * getLayoutRes has to be static because it runs as the super constructor argument, before any
     * instance field exists. The layout therefore stays fixed for the life of the adapter.
     */
    public PermissionListAdapter(@Nullable List<AutoPermission> data, boolean showBottomLine) {
        super(getLayoutRes(), data);
        this.showBottomLine = showBottomLine;
    }

    private static int getLayoutRes() {
        int layoutRes;
        // Codes 1 to 9 each map to their own styled row layout. Any other code, for example 0,
        // falls through to the default layout.
        switch (RomPermissionManager.getInstance().getConfigCode()) {
            case 1:
                layoutRes = R.layout.permission_item_layout_style1;
                break;
            case 2:
                layoutRes = R.layout.permission_item_layout_style2;
                break;
            case 3:
                layoutRes = R.layout.permission_item_layout_style3;
                break;
            case 4:
                layoutRes = R.layout.permission_item_layout_style4;
                break;
            case 5:
                layoutRes = R.layout.permission_item_layout_style5;
                break;
            case 6:
                layoutRes = R.layout.permission_item_layout_style6;
                break;
            case 7:
                layoutRes = R.layout.permission_item_layout_style7;
                break;
            case 8:
                layoutRes = R.layout.permission_item_layout_style8;
                break;
            case 9:
                layoutRes = R.layout.permission_item_layout_style9;
                break;
            default:
                layoutRes = R.layout.permission_item_layout;
        }
        return layoutRes;
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoPermission item) {
        // Runs for each bound row, so the state image follows the item's current isOpened value
        // every time the list is refreshed.
        helper.setImageResource(R.id.permission_item_layout_icon, item.getIconRes());
        helper.setText(R.id.permission_item_layout_title, item.getTitle());
        // Unlike the layout, the state icons are looked up on every bind, so they use the config
        // code in effect at bind time.
        helper.setImageResource(R.id.permission_item_state, item.isOpened() ? getOpenedRes() : getClosedRes());
        // INVISIBLE rather than GONE keeps the divider's space, so the row height is the same
        // whether or not the line shows.
        helper.getView(R.id.permission_item_bottom_line).setVisibility(showBottomLine ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Image for an opened permission. Codes 8 and 9 share the style8 image, and unmatched codes
     * use the default.
     */
    private int getOpenedRes() {
        switch (RomPermissionManager.getInstance().getConfigCode()) {
            case 1:
                return R.mipmap.ic_permission_open_style1;
            case 2:
                return R.mipmap.ic_permission_open_style2;
            case 3:
                return R.mipmap.ic_permission_open_style3;
            case 4:
                return R.mipmap.ic_permission_open_style4;
            case 5:
                return R.mipmap.ic_permission_open_style5;
            case 6:
                return R.mipmap.ic_permission_open_style6;
            case 7:
                return R.mipmap.ic_permission_open_style7;
            case 8:
            case 9:
                return R.mipmap.ic_permission_open_style8;
            default:
                return R.mipmap.ic_permission_open;
        }
    }

    /**
     * Image for a permission that is still closed, chosen from the same config code as the layout.
     */
    private int getClosedRes() {
        switch (RomPermissionManager.getInstance().getConfigCode()) {
            case 1:
                return R.mipmap.ic_permission_open_btn_style1;
            case 2:
                return R.mipmap.ic_permission_open_btn_style2;
            case 3:
                return R.mipmap.ic_permission_open_btn_style3;
            case 4:
                return R.mipmap.ic_permission_open_btn_style4;
            case 5:
                return R.mipmap.ic_permission_open_btn_style5;
            case 6:
                return R.mipmap.ic_permission_open_btn_style5;
            case 7:
                return R.mipmap.ic_permission_open_btn_style7;
            case 8:
                return R.mipmap.ic_permission_open_btn_style8;
            case 9:
                return R.mipmap.ic_permission_open_btn_style9;
            default:
                return R.mipmap.ic_permission_open_btn;
        }
    }
}
