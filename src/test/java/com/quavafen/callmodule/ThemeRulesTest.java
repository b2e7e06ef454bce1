package com.quavafen.callmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import backend.AppBackend;
import com.airbnb.lottie.LottieTask;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.model.ThemeData_;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter;
import com.quavafen.callmodule.ui.fragment.ThemeListFragment;
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader;
import com.quavafen.callmodule.vm.ThemeListViewModel;
import com.quavafen.callmodule.vm.ThemeShowViewModel;
import com.quavafen.callshow.TextResolver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * The rules the theme jobs rest on: paging, the current-theme switch, the list's last-update time, the ringtone list's
 * actions.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeRulesTest {

    private final AppBackend backend = new AppBackend();

    @Before
    public void pointAtBackend() throws Exception {
        SpUtils.putString("debug_channel_value", backend.start());
        EnvironmentUtils.setDebugEnabled(true);
    }

    @After
    public void stop() throws Exception {
        EnvironmentUtils.setDebugEnabled(false);
        backend.stop();
    }

    @Test
    public void failedPagesReachTheListAndFreeTheNextPage() throws Exception {
        ThemeListViewModel viewModel = new ThemeListViewModel();
        viewModel.loadThemeList(5, -1);
        ThemesTest.await(() -> viewModel.getThemeListData().getValue() != null, true);
        assertTrue(viewModel.getThemeListData().getValue().isEmpty());
        viewModel.loadNextPageThemeList();
        ThemesTest.await(() -> viewModel.getNextThemeLiveData().getValue() != null, true);
        assertEquals(Boolean.FALSE, viewModel.getNextThemeLiveData().getValue());
        assertFalse(viewModel.isNextPageLoading());
        assertTrue(backend.received().get(0).path.startsWith("/tool-activity-service/api/lazyWallPaper/new/"));
    }

    @Test
    public void detailPagesComeFromTheCommonPageListAndAFailureFreesTheNext() throws Exception {
        ThemeShowViewModel viewModel = new ThemeShowViewModel(RuntimeEnvironment.getApplication());
        viewModel.setClassifyId("8");
        viewModel.loadMore();
        ThemesTest.await(() -> backend.received().size() == 1, false);
        ThemesTest.await(() -> {
            viewModel.loadMore();
            return backend.received().size() == 2;
        }, true);
        assertTrue(backend.received().get(1).path.startsWith("/tool-activity-service/api/lazyWallPaper/new/"));
    }

    @Test
    public void settingACallShowEndsThePreviousCurrentTheme() {
        ThemeData old = new ThemeData();
        old.setCurrentTheme(true);
        ThemeDao.INSTANCE.put(old);
        ThemeData theme = new ThemeData();
        theme.setId("62");
        SettingCallShowManager.setCurrentTheme(theme);
        SettingCallShowManager.applyCurrentTheme();
        assertEquals(1, ThemeDao.INSTANCE.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true)
                .build().count());
        assertEquals("62", ThemeDao.getCurrentSettingTheme().getId());
    }


    @Test
    public void aPullToRefreshThatBringsAnEmptyPageEnds() throws Exception {
        LottieTask.EXECUTOR = load -> { }; // the list's hidden loading and failure animations are never loaded here
        ThemeListFragment list = new ThemeListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TextResolver.resolveText(""), "Hot");
        list.setArguments(arguments);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        View failed = list.requireView().findViewById(R.id.load_fail_view);
        ThemesTest.await(() -> failed.getVisibility() == View.VISIBLE, true);
        SmartRefreshLayout refresh = list.requireView().findViewById(R.id.refresh_layout);
        int asked = backend.received().size();
        assertTrue(refresh.autoRefresh());
        ThemesTest.await(() -> backend.received().size() > asked && refresh.getState() != RefreshState.Refreshing, true);
        assertTrue(backend.received().size() > asked);
        assertNotEquals(RefreshState.Refreshing, refresh.getState());
    }

    @Test
    public void onlyARefreshThatSucceedsIsKeptAsTheLastUpdate() {
        LottieTask.EXECUTOR = load -> { }; // the header's hidden animation asset is never loaded here
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallShowRefreshHeader header = new CallShowRefreshHeader(activity);
        SharedPreferences kept = activity.getSharedPreferences(TextResolver.resolveText(""), Context.MODE_PRIVATE);
        String key = TextResolver.resolveText("") + activity.getClass().getName();
        kept.edit().putLong(key, 1L).commit();
        header.onFinish(new SmartRefreshLayout(activity), false);
        assertEquals(1L, kept.getLong(key, 0));
        header.onFinish(new SmartRefreshLayout(activity), true);
        assertTrue(kept.getLong(key, 0) > 1L);
    }

    @Test
    public void ringtoneListRowsSendTheActionsTheListHandles() {
        RingtoneItemAdapter adapter = new RingtoneItemAdapter(RuntimeEnvironment.getApplication());
        List<RingtoneItemAdapter.RingtoneItemClickType> got = new ArrayList<>();
        adapter.setOnItemClickListener((position, type, data) -> {
            got.add(type);
            return Unit.INSTANCE;
        });
        adapter.setData(new ArrayList<>(Arrays.asList(new ThemeData())));
        RingtoneItemAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.getPlay().performClick();
        holder.getSetting().performClick();
        holder.itemView.performClick();
        assertEquals(Arrays.asList(RingtoneItemAdapter.RingtoneItemClickType.PLAY_PAUSE,
                RingtoneItemAdapter.RingtoneItemClickType.APPLY_RINGTONE,
                RingtoneItemAdapter.RingtoneItemClickType.PLAY), got);
    }
}
