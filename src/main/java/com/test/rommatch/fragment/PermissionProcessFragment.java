/*
 * Shows how many permissions are open, as a list, a progress bar and an HTML percentage text. On
 * creation it loads the list from PermissionHelper.getAllPermissions(). recountGranted() marks and
 * counts the permissions found open, and updateProgress() turns that count into a bar width and a
 * percentage. updatePermissionState() handles live updates: it changes one row, redraws it and
 * recomputes the progress. The bar only grows, because a width is applied only when the count
 * exceeds the last one drawn.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomPermissionManager;

import java.util.List;

import unnamed.EventTracker;

public class PermissionProcessFragment extends Fragment {

    /**
     * Argument keys for the Bundle built in newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = TextResolver.resolveText("");
    private static final String ARG_PARAM2 = TextResolver.resolveText("");
    /**
     * Reset to zero and rebuilt by every recountGranted() call.
     */
    private int grantedCount;
    private PermissionProgressAdapter adapter;
    private ImageView progressForeground;
    private RecyclerView progressList;
    private TextView progressText;

    /**
     * Pixel width of a full bar, computed from 233 through EventTracker.dpToPx when the instance
     * is constructed. The RomPermissionManager context must therefore exist before this fragment
     * is created.
     */
    private int progressBarMaxWidth = EventTracker.dpToPx(RomPermissionManager.getInstance().getContext(), 233);
    /**
     * Highest granted count drawn on the bar so far; starts at 0.
     */
    private int lastProgress = 0;
    private List<AutoPermission> permissions;

    /**
     * Recounts, then picks a case. If the count is below the total and above lastProgress, the bar
     * is widened and the text rewritten: with 5 permissions, 3 granted and lastProgress 2, the
     * ratio is 0.6, the bar gets (int)(fullWidth * 0.6), and the text shows 60 and uses the first
     * template because 0.6 >= 0.6. If the count is at or above the total, only the text changes.
     * In every other case nothing is redrawn. An empty list takes the second branch, where 0f/0 is
     * NaN: it fails the 0.6 test and prints 0.
     */
    private void updateProgress() {
        recountGranted();
        if (this.grantedCount < this.permissions.size() && this.grantedCount > this.lastProgress) {
            this.lastProgress = this.grantedCount;
            float ratio = (this.lastProgress * 1.0f) / this.permissions.size();
            this.permissions.size();
            this.progressForeground.getLayoutParams().width = (int) (this.progressBarMaxWidth * ratio);
            // Needed because changing the LayoutParams width alone does not start a new layout
            // pass.
            this.progressForeground.requestLayout();
            this.progressText.setText(Html.fromHtml((ratio >= 0.6f ? TextResolver.resolveText("") : TextResolver.resolveText("")) + TextResolver.resolveText("") + EventTracker.getThemeColor(RomPermissionManager.getInstance().getConfigCode()) + TextResolver.resolveText("") + ((int) (100.0f * ratio)) + TextResolver.resolveText("")));
            return;
        }
        if (this.grantedCount >= this.permissions.size()) {
            float ratio = (this.grantedCount * 1.0f) / this.permissions.size();
            this.progressText.setText(Html.fromHtml((ratio >= 0.6f ? TextResolver.resolveText("") : TextResolver.resolveText("")) + TextResolver.resolveText("") + EventTracker.getThemeColor(RomPermissionManager.getInstance().getConfigCode()) + TextResolver.resolveText("") + ((int) (100.0f * ratio)) + TextResolver.resolveText("")));
        }
    }

    /**
     * Returns a fragment whose arguments Bundle holds both keys, each mapped to null.
     */
    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, null);
        args.putString(ARG_PARAM2, null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets the count and walks every permission. Code 1 is counted as open without a check. Any
     * other code is passed to OpPermissionChecker with a third argument of 1, and a result of 3
     * counts it. Each counted permission gets open state 1; the others keep whatever state they
     * had, so nothing is marked closed here.
     */
    private void recountGranted() {
        this.grantedCount = 0;
        for (AutoPermission permission : this.permissions) {
            if (permission.getPermissionCode() == 1) {
                this.grantedCount++;
                permission.setOpenState(1);
            } else {
                int resultNone = OpPermissionChecker.checkPermission(RomPermissionManager.getInstance().getContext(), permission.getPermissionCode(), 1);
                if (resultNone == 3) {
                    permission.setOpenState(1);
                    this.grantedCount++;
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here so that onCreateView and updatePermissionState, which both walk this list,
        // find it filled.
        this.permissions = PermissionHelper.getAllPermissions();
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout resource depends on the current config code, so every such layout must
        // provide the three ids looked up below.
        View root = inflater.inflate(EventTracker.getProgressLayout(RomPermissionManager.getInstance().getConfigCode()), container, false);
        this.progressList = root.findViewById(R.id.permissionopenprogress_list);
        this.progressForeground = root.findViewById(R.id.iv_progress_foreground);
        this.progressText = root.findViewById(R.id.tv_progress);
        // Recounts before the adapter is built, so its first binding already shows the open
        // states.
        recountGranted();
        this.progressList.setLayoutManager(new LinearLayoutManager(this.progressList.getContext()));
        this.adapter = new PermissionProgressAdapter(this.permissions);
        this.progressList.setAdapter(this.adapter);
        // Draws the initial bar and text. lastProgress is still 0, so any granted count below the
        // total widens the bar.
        updateProgress();
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    public void updatePermissionState(int permissionCode, int openState) {
        // Updates that arrive while the fragment is not visible are dropped, not queued.
        if (!isVisible()) {
            return;
        }
        // Only the first row with a matching code changes. For a code found at index 4, row 4 gets
        // the new state, is redrawn, and the progress is recomputed. An unknown code changes
        // nothing.
        for (int i = 0; i < this.permissions.size(); i++) {
            AutoPermission permission = this.permissions.get(i);
            if (permission.getPermissionCode() == permissionCode) {
                permission.setOpenState(openState);
                this.adapter.notifyItemChanged(i);
                updateProgress();
                return;
            }
        }
    }

    /**
     * This and the lifecycle overrides below call the superclass first, then report the event to
     * the Sensors Data fragment tracker.
     */
    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
