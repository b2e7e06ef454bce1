/*
 * Shows the permission-tips screen with two buttons. The start button asks the hosting
 * PermissionListActivity to refresh its list, and the close button finishes the host activity.
 * Each click is reported to Sensors Data after it is handled, and the lifecycle overrides forward
 * their events to the Sensors Data fragment tracker.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

public class PermissionTipsFragment extends Fragment {

    /**
     * Keys for the arguments Bundle, resolved once when the class is loaded.
     */
    private static final String ARG_PARAM1 = TextResolver.resolveText("XVBEVF8B");
    private static final String ARG_PARAM2 = TextResolver.resolveText("XVBEVF8C");

    /**
     * Builds a fragment whose arguments map both keys to null.
     */
    public static PermissionTipsFragment newInstance(String param1, String param2) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, null);
        args.putString(ARG_PARAM2, null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the fragment manager attaches the view.
        View rootView = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        View.OnClickListener startClickListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Skipped when the fragment is detached; otherwise the host must be a
                // PermissionListActivity or the cast throws.
                if (PermissionTipsFragment.this.getActivity() != null) {
                    ((PermissionListActivity) PermissionTipsFragment.this.getActivity()).refreshList();
                }
                // Runs after the null check, so the click is tracked even when no activity is
                // attached.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        rootView.findViewById(R.id.start_permission_btn).setOnClickListener(startClickListener);
        // Close button: finishes whatever activity hosts the fragment, with no cast needed.
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (PermissionTipsFragment.this.getActivity() != null) {
                    PermissionTipsFragment.this.getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        rootView.findViewById(R.id.close_iv).setOnClickListener(closeClickListener);
        return rootView;
    }

    /**
     * Like the other lifecycle overrides here, calls the superclass first and then notifies the
     * Sensors Data fragment tracker.
     */
    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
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
