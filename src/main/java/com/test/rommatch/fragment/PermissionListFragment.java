package com.test.rommatch.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callshow.TextResolver;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomPermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限列表页：列出要开启的权限，“一键修复”时启动无障碍引导逐项开启，并记录每项结果
 */
public class PermissionListFragment extends Fragment {

    /** 没有修复结果 */
    public static final int resultNone = 0;

    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_TYPE = "type";
    private static final String ARG_SHOW_HINTS = "show_hints";

    final PermissionMonitor monitor = new PermissionMonitor();
    final List<AutoPermission> permissions = new ArrayList<>();
    PermissionListAdapter adapter;
    int retryCount;
    boolean settingsPending;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PermissionListFragment newInstance(ArrayList<AutoPermission> permissionList, boolean showHints) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PERMISSIONS, permissionList);
        args.putBoolean(ARG_SHOW_HINTS, showHints);
        PermissionListFragment fragment = new PermissionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PermissionListFragment newInstanceForType(int type, boolean showHints) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_SHOW_HINTS, showHints);
        PermissionListFragment fragment = new PermissionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** permissionCode 在列表中的位置，没有返回 -1 */
    static int indexOfPermission(PermissionListFragment fragment, int permissionCode) {
        for (int i = 0; i < fragment.permissions.size(); i++) {
            if (fragment.permissions.get(i).getPermissionCode() == permissionCode) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        ArrayList<AutoPermission> list = args == null ? null : args.getParcelableArrayList(ARG_PERMISSIONS);
        if (list == null) {
            int type = args == null ? 0 : args.getInt(ARG_TYPE);
            list = PermissionHelper.buildPermissionList();
            if (type != 0) {
                ArrayList<AutoPermission> ofType = new ArrayList<>();
                for (AutoPermission permission : list) {
                    if (permission.getPermissionCode() == type) {
                        ofType.add(permission);
                    }
                }
                list = ofType;
            }
        }
        permissions.clear();
        permissions.addAll(list);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        boolean showHints = getArguments() == null || getArguments().getBoolean(ARG_SHOW_HINTS, true);
        adapter = new PermissionListAdapter(permissions, showHints);
        recyclerView.setAdapter(adapter);
        if (!showHints) {
            // 不先显示说明页（PermissionTipsFragment）时直接开始修复
            startRepair();
        }
        return recyclerView;
    }

    /** 重新修复前清掉上一次的状态 */
    public void resetFlags() {
        retryCount = 0;
        settingsPending = false;
        monitor.reset();
    }

    /** 开始一键修复：启动无障碍引导，结果由 PermissionListPresenter 回到本页 */
    public void startRepair() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        settingsPending = true;
        PermissionListPresenter presenter = new PermissionListPresenter();
        presenter.setFragmentCallback(new FragmentCallbackAdapter(this));
        RomPermissionManager.getInstance().startAccessibilityGuide(activity, presenter, success -> {
            if (!success) {
                // 无障碍引导没能开始，改为打开系统设置引导
                handler.post(new PermissionGuideLauncher(this));
            }
        });
    }

    /** 提示用户开启无障碍服务 */
    void showAccessibilityHint() {
        GuideToastHelper.showMessageToast(TextResolver.resolveText(""));
    }

    void stopMonitor() {
        handler.removeCallbacksAndMessages(null);
        monitor.stop();
    }

    /** 修复结束：把是否全部开启作为结果返回并关闭页面 */
    void finishWithResult(boolean finished) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.setResult(finished && monitor.allGranted() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        stopMonitor();
        super.onDestroy();
    }

    /**
     * 记录修复过程中每项权限的状态：1 已开启，0 未开启，2 跳过
     */
    static final class PermissionMonitor {
        private final Map<Integer, Integer> states = new HashMap<>();
        private boolean stopped;

        void updateState(int permissionCode, int state) {
            if (!stopped) {
                states.put(permissionCode, state);
            }
        }

        boolean allGranted() {
            for (Integer state : states.values()) {
                if (state == null || state != 1) {
                    return false;
                }
            }
            return !states.isEmpty();
        }

        void stop() {
            stopped = true;
        }

        void reset() {
            states.clear();
            stopped = false;
        }
    }
}
