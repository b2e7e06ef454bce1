package com.quavafen.callmodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import backend.AppBackend;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.Advertisement;
import com.quavafen.callmodule.data.model.ContactInfo;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.activity.DailySpecialSongActivity;
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel;
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel;
import com.quavafen.callmodule.subject.vm.SubjectListViewModel;
import com.quavafen.callmodule.ui.activity.ContactModifyActivity;
import com.quavafen.callmodule.ui.activity.ContactSelectActivity;
import com.quavafen.callmodule.ui.activity.WallpaperDetailActivity;
import com.quavafen.callmodule.ui.adapter.ContactAdapter;
import com.quavafen.callmodule.ui.media.VideoPlayerView;
import com.quavafen.callmodule.util.VideoCacheHelper;
import com.quavafen.callmodule.vm.ContactSeletViewModel;
import com.quavafen.callmodule.vm.ThemeShowViewModel;
import com.quavafen.callshow.TextResolver;
import com.tiger.wxshow.fragment.CallShowTabFragment;

import kotlin.Unit;
import unnamed.ThemeFileManager;
import unnamed.WallPaperCategoryFetcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

/** J14-J20, J22 from their entries, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    private final AppBackend backend = new AppBackend();
    private String base;

    @Before
    public void pointAtBackend() throws Exception {
        base = backend.start();
        SpUtils.putString("debug_channel_value", base);
        EnvironmentUtils.setDebugEnabled(true);
    }

    @After
    public void stop() throws Exception {
        EnvironmentUtils.setDebugEnabled(false);
        backend.stop();
    }

    /** Waits for a condition; idles the main looper between tries only when asked (a Lottie view's hidden asset fails there). */
    public static void await(BooleanSupplier done, boolean idle) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            if (idle) shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void themeTabAsksForItsCategoriesAndPagesThem() throws Exception {
        CallShowTabFragment tab = new CallShowTabFragment();
        tab.setArguments(new Bundle());
        host(tab);
        ViewPager2 pager = (ViewPager2) tab.requireView();
        await(() -> pager.getAdapter() != null, true);
        assertFalse(backend.received().isEmpty());
        assertNotNull(pager.getAdapter());
    }

    @Test
    public void subjectListAsksTheRepositoryForItsCategories() throws Exception {
        SubjectListViewModel viewModel = new SubjectListViewModel();
        viewModel.requestSubjectList();
        await(() -> viewModel.getSubjectList().getValue() != null, true);
        assertFalse(backend.received().isEmpty());
        assertTrue(viewModel.getSubjectList().getValue().isEmpty());
    }

    /** The video is fetched, copied where the ringtone is kept, and the theme is stored as the current one. */
    @Test
    public void setAsCallShowWithTheRingtoneStoresTheThemeAsCurrent() throws Exception {
        backend.answer("/videos/31.mp4", new JSONObject().put("frames", 3));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeShowViewModel viewModel = new ViewModelProvider(activity).get(ThemeShowViewModel.class);
        ThemeData theme = new ThemeData();
        theme.setId("31");
        theme.setTitle("Sea");
        theme.setVideoUrl(base + "videos/31.mp4");
        viewModel.getThemeList().add(theme);
        viewModel.setRing(activity);
        await(() -> viewModel.getSetCallShowResult().getValue() != null, true);
        assertEquals(Boolean.TRUE, viewModel.getSetCallShowResult().getValue());
        ThemeData current = ThemeDao.getCurrentSettingTheme();
        assertEquals("31", current.getId());
        assertEquals("{\"frames\":3}", new String(Files.readAllBytes(new File(current.getRingtone()).toPath())));
    }

    /** The video is copied into the theme folder under the theme's id; the answer closes the screen (README: J18's stop). */
    @Test
    public void contactThemeCopiesTheVideoIntoTheThemeFolderAndTheAnswerClosesTheScreen() throws Exception {
        File video = File.createTempFile("theme", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        ThemeData theme = new ThemeData();
        theme.setId("41");
        theme.setPath(video.getPath());
        Bundle bundle = new Bundle();
        bundle.putParcelable(TextResolver.resolveText(""), theme);
        ContactSelectActivity activity = Robolectric.buildActivity(ContactSelectActivity.class,
                new Intent().putExtra(TextResolver.resolveText(""), bundle)).setup().get();
        ContactSeletViewModel viewModel = new ViewModelProvider(activity).get(ContactSeletViewModel.class);
        viewModel.setThemeData(theme);
        viewModel.setSelectedContacts(Collections.singletonList(
                new ContactInfo("7", "Ann", "10010", "", 0, true, "A", "")));
        viewModel.applyContactTheme();
        await(activity::isFinishing, true);
        assertTrue(activity.isFinishing());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(ThemeFileManager.INSTANCE.getBaseDir()
                + File.separator + TextResolver.resolveText("") + "41" + TextResolver.resolveText("")).toPath()));
    }

    @Test
    public void aContactListBindsItsOwnRowsAfterTheOtherKindIsMade() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactAdapter modify = ContactAdapter.Companion.newInstance(Collections.singletonList(
                new ContactInfo("7", "Ann", "10010", "", 0, true, "A", "")), ContactAdapter.Type.MODIFY, activity);
        ContactAdapter.Companion.newInstance(Collections.emptyList(), ContactAdapter.Type.SELECT, activity);
        BaseViewHolder row = modify.onCreateViewHolder(new FrameLayout(activity), 0);
        modify.onBindViewHolder(row, 0);
        assertEquals("Ann", ((TextView) row.getView(R.id.tv_name)).getText().toString());
    }

    @Test
    public void contactThemesScreenTellsOfNotificationsOnlyWhenTheyAreOff() {
        ThemeData theme = new ThemeData();
        theme.setTheme(true);
        ThemeDao.INSTANCE.put(theme);
        ActivityController<ContactModifyActivity> screen = Robolectric.buildActivity(ContactModifyActivity.class).setup();
        TextView tip = screen.get().findViewById(R.id.m_tv_tip);
        assertEquals("", tip.getText().toString());
        shadowOf(screen.get().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        screen.pause().resume();
        assertEquals(screen.get().getString(R.string.notice_disable), tip.getText().toString());
    }

    @Test
    public void staticWallpaperIsFetchedFromTheUrlTheScreenWasGiven() throws Exception {
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class,
                new Intent().putExtra(TextResolver.resolveText(""), base + "wall.jpg")).setup().get();
        backend.received().clear();
        activity.findViewById(R.id.set_wallpaper_button).performClick();
        await(() -> !backend.received().isEmpty(), true);
        assertEquals("/wall.jpg", backend.received().get(0).path);
    }

    @Test
    public void aStaticWallpaperThatFailsToLoadTakesItsLoadingAway() throws Exception {
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class,
                new Intent().putExtra(TextResolver.resolveText(""), base + "missing.jpg")).setup().get();
        View loading = activity.findViewById(R.id.loading_view);
        await(() -> loading.getVisibility() == View.GONE, true);
        assertEquals(View.GONE, loading.getVisibility());
    }


    /** A video paused while it still prepares stays paused once it is ready. */
    @Test
    public void aVideoPausedWhileItPreparesStaysPausedWhenReady() throws Exception {
        String url = base + "videos/72.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoCacheHelper.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPlayerView view = new VideoPlayerView(activity);
        ThemeData theme = new ThemeData();
        theme.setVideoUrl(url);
        List<String> prepared = new ArrayList<>();
        view.setLoadCompleteListener(() -> prepared.add(url));
        view.start(theme);
        view.pause();
        await(() -> !prepared.isEmpty(), true);
        assertEquals(1, prepared.size());
        assertFalse(view.isPlaying());
    }

    @Test
    public void aWallpaperCategoryAnswerThatIsNoListIsReportedAsAFailure() throws Exception {
        backend.answer("/", new JSONObject().put(TextResolver.resolveText(""), true).put("data", new JSONObject().put("id", 1)));
        List<String> failed = new ArrayList<>();
        new WallPaperCategoryFetcher().fetchWallPaperCategories(3, categories -> Unit.INSTANCE, msg -> {
            failed.add(msg);
            return Unit.INSTANCE;
        });
        await(() -> !failed.isEmpty(), true);
        assertEquals(1, failed.size());
    }

    @Test
    public void skippingThroughAPlaylistOfAdsAloneComesBack() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RingtonePlayingViewModel viewModel = new ViewModelProvider(screen).get(RingtonePlayingViewModel.class);
        ThemeData ad = new ThemeData();
        ad.setAdvertisement(new Advertisement());
        viewModel.applyPlaylist(4, Collections.singletonList(ad), 0, false);
        Thread skipping = new Thread(() -> {
            viewModel.skipToNext();
            viewModel.playPrevious();
        });
        skipping.setDaemon(true);
        skipping.start();
        skipping.join(2000);
        assertFalse(skipping.isAlive());
    }

    @Test
    public void aClosedRingtoneScreenReleasesItsPlayer() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        RingtonePlayingViewModel viewModel = new ViewModelProvider(screen.get()).get(RingtonePlayingViewModel.class);
        MediaPlayer media = ReflectionHelpers.getField(ReflectionHelpers.getField(viewModel.getPlayer(), "mIjkPlayer"), "mediaPlayer");
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }

    @Test
    public void ringtonePageIsAskedForItsCategory() throws Exception {
        RingtoneViewModel viewModel = new RingtoneViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadPage(9, 1);
        await(() -> viewModel.getRingtones().getValue() != null, true);
        assertFalse(backend.received().isEmpty());
        assertTrue(viewModel.getRingtones().getValue().isEmpty());
    }

    @Test
    public void dailySongsPageAsksForTheCategoryItWasOpenedWith() throws Exception {
        Executor lottie = LottieTask.EXECUTOR;
        LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication()); // as in a new process: no failed load of the hidden asset kept
        LottieTask.EXECUTOR = load -> { }; // the hidden asset's load (LoadFailView.kt:55) can't fail before the page asks
        try {
            Robolectric.buildActivity(DailySpecialSongActivity.class, new Intent().putExtra("categoryId", 12)).create();
            await(() -> !backend.received().isEmpty(), false);
        } finally {
            LottieTask.EXECUTOR = lottie;
            LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication());
        }
        JSONObject params = new JSONObject(backend.received().get(0).body).getJSONObject(TextResolver.resolveText(""));
        assertEquals(12, params.getInt(TextResolver.resolveText("")));
    }

    @Test
    public void preloadFetchesTheVideoAndPlaysItsUrl() throws Exception {
        VideoCacheHelper.init(RuntimeEnvironment.getApplication());
        String url = base + "videos/52.mp4";
        VideoCacheHelper.preload(url);
        await(() -> backend.received().size() >= 2, false);
        assertEquals("GET", backend.received().get(1).method);
        assertEquals(url, VideoCacheHelper.getPlayUrl(url));
    }
}
