/*
 * Backs the theme detail screen: it keeps the themes in view, the index of the current one, the
 * entry arguments and the state of each set-as action, and reports outcomes through one LiveData
 * per action. Paging is delegated to CommonPageListViewModel, whose pages arrive on
 * getThemeListLiveData; themeList is a separate list that callers fill through getThemeList or
 * setCurrentTheme, and every current-theme lookup reads it. Call-show setting goes through
 * SettingCallShowManager, while the wallpaper, video and plain downloads share downloadVideoOf on
 * one background thread. Browse and action events go to the analytics SDK.
 */
package com.quavafen.callmodule.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callshow.common.util.videoringtone.VideoRingtoneHelper;

import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.repository.CallShowRepository;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.quavafen.callshow.TextResolver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.ThemeFileManager;

/**
 * 主题详情页数据：分页主题列表、当前主题、入口参数，以及设为来电秀/铃声/壁纸/视频的执行与结果
 */
public class ThemeShowViewModel extends AndroidViewModel {

    /**
     * Static, so one thread serves every instance and downloads run one at a time in the order
     * they were submitted; this class does not shut it down.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /**
     * getThemeList returns this list itself, so items added from outside are what getCurrentTheme
     * and selectTheme index into.
     */
    private final List<ThemeData> themeList = new ArrayList<>();
    private final ArrayList<ThemeData> pickedItems = new ArrayList<>();
    private final List<Integer> pendingTypes = new ArrayList<>();

    /** 详情页的分页列表 */
    private final CommonPageListViewModel pages = new CommonPageListViewModel();
    /**
     * setShowStop means an action could not start (no current theme, an action already running, or
     * no activity); each of the other LiveData carries one action's success flag.
     */
    private final MutableLiveData<Boolean> setShowStop = new MutableLiveData<>();
    private final MutableLiveData<Boolean> setCallShowResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> setThemeResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> setRingtoneResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> setVideoResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> setWallpaperResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> downloadResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> videoRingtoneChanged = new MutableLiveData<>();

    /**
     * Not checked when written; getCurrentTheme returns null while it is outside themeList.
     */
    private int currentPosition;
    private int actionType;
    private int showType;
    private int tabIndex = 1;
    /**
     * Starts true so the first loadMore goes ahead; isAllLoaded returns its negation.
     */
    private boolean hasMore = true;
    /**
     * True while a call-show or video action runs; applyCallShow refuses to start while it is set.
     */
    private boolean setting;
    private boolean setShowDone;
    /**
     * Set by setRing, read by isSetCallShow and isSetRingtone, and cleared only by setSetShowDone.
     */
    private boolean setRingtone;
    private boolean autoApply;
    private boolean fromGuide;
    private boolean fromPush;
    private boolean checkingVideoRingtone;
    private boolean ringtoneApplied;
    private boolean videoRingtoneSet;
    private boolean wallpaperPending;
    private boolean recommended;
    private boolean adDisabled;
    private String classifyId = "";
    private String themeId = "";
    private String sourcePage = "";
    private String categoryName = "";
    private String trackSource = "";
    private String classifyTitle = "";
    /**
     * Absolute path of the last video downloaded for a wallpaper; null until one succeeds.
     */
    private String wallpaperPath;
    private Object dialerConfig;

    public ThemeShowViewModel(@NonNull Application application) {
        super(application);
    }

    // ---------- 列表与当前主题 ----------

    public List<ThemeData> getThemeList() {
        return themeList;
    }

    public LiveData<List<ThemeData>> getThemeListLiveData() {
        return pages.getThemeLiveData();
    }

    public ArrayList<ThemeData> getPickedItems() {
        return pickedItems;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setPosition(int position) {
        this.currentPosition = position;
    }

    public int getScrollPosition() {
        return currentPosition;
    }

    public void updateCurrentTheme(int position) {
        this.currentPosition = position;
    }

    public void selectTheme(ThemeData theme) {
        // indexOf matches with equals, so the first equal entry is selected; a theme not in the
        // list leaves the position unchanged.
        int index = themeList.indexOf(theme);
        if (index >= 0) {
            currentPosition = index;
        }
    }

    public ThemeData getCurrentTheme() {
        // Example: with three themes, positions 0 to 2 return a theme while 3 or -1 return null,
        // so callers must handle null.
        if (currentPosition < 0 || currentPosition >= themeList.size()) {
            return null;
        }
        return themeList.get(currentPosition);
    }

    public ThemeData getThemeData() {
        return getCurrentTheme();
    }

    /** 单独设置一个主题为当前主题（详情只有这一个主题时） */
    public void setCurrentTheme(ThemeData theme) {
        // Replaces the whole list, so the paged themes held in themeList are dropped and only this
        // theme can be current.
        themeList.clear();
        themeList.add(theme);
        currentPosition = 0;
    }

    /** 当前已设为来电秀的主题 */
    public ThemeData fetchSelectedTheme() {
        // Read from ThemeDao rather than themeList, so it can differ from the theme in view.
        return ThemeDao.INSTANCE.getCurrentSettingTheme();
    }

    public boolean isAllLoaded() {
        return !hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        pages.setLoading(loading);
    }

    public void refreshThemes() {
        // Resets paging to page 0 and re-enables it before asking for a page; the request is still
        // skipped while a load is running.
        hasMore = true;
        pages.setPageNumber(0);
        loadMore();
    }

    /** 下一页：CommonPageListViewModel 按分类取下一页，结果到 getThemeListLiveData */
    public void loadMore() {
        // Example: after setHasMore(false), loadMore does nothing until refreshThemes sets hasMore
        // back to true.
        if (pages.isLoading() || !hasMore) {
            return;
        }
        pages.getNextPageThemeList();
    }

    /** 进页面时读取可设置项的状态 */
    public void loadOptions() {
        refreshPermissionState();
    }

    public void refreshPermissionState() {
        // Cached in a field; isVideoRingtoneSet returns this value until loadOptions or
        // onVideoRingtoneChanged reads the system state again.
        videoRingtoneSet = VideoRingtoneHelper.isVideoRingtoneSet(getApplication());
    }

    // ---------- 入口参数 ----------

    public void setClassifyId(String classifyId) {
        // Also passed to the pager, so later page requests use this category.
        this.classifyId = classifyId;
        pages.setCategoryId(classifyId);
    }

    public void setPageIndex(int pageIndex) {
        pages.setPageNumber(pageIndex);
    }

    public void setPageSize(int pageSize) {
        pages.setPageSize(pageSize);
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setAutoApply(boolean autoApply) {
        this.autoApply = autoApply;
    }

    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTrackSource(String trackSource) {
        this.trackSource = trackSource;
    }

    public void setDialerConfig(Object dialerConfig) {
        this.dialerConfig = dialerConfig;
    }

    /**
     * getCurrentKey and getTabType both return the category id.
     */
    public String getCurrentKey() {
        return classifyId;
    }

    public String getTabType() {
        return classifyId;
    }

    /**
     * getFrom, getSource and getLogSource all return the same source page value.
     */
    public String getFrom() {
        return sourcePage;
    }

    public String getSource() {
        return sourcePage;
    }

    public String getLogSource() {
        return sourcePage;
    }

    public String getSourceId() {
        return themeId;
    }

    public String getSourceName() {
        return categoryName;
    }

    public String getSourceTag() {
        return trackSource;
    }

    public String getTrackSource() {
        return trackSource;
    }

    public String getClassifyTitle() {
        // Falls back to the category name while classifyTitle is empty.
        return TextUtils.isEmpty(classifyTitle) ? categoryName : classifyTitle;
    }

    /** 从某个主题进入的详情（而不是整个分类） */
    public boolean isDetailsMode() {
        // Example: an empty themeId means a whole category was opened; any non-empty id means one
        // theme was.
        return !TextUtils.isEmpty(themeId);
    }

    public boolean isFromSearch() {
        return TextResolver.resolveText("").equals(sourcePage);
    }

    /** 从引导进入时隐藏“设置”按钮（引导页自己完成设置） */
    public boolean isSetHidden() {
        return fromGuide;
    }

    /** 有来源才上报 */
    public boolean shouldReport() {
        // Example: an empty trackSource with fromPush false gives false; either a non-empty source
        // or a push entry gives true.
        return !TextUtils.isEmpty(trackSource) || fromPush;
    }

    public boolean isAdDisabled() {
        // Ads are off either when disabled outright or when the page was opened from the guide.
        return adDisabled || fromGuide;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public boolean isOwnedTheme() {
        ThemeData theme = getCurrentTheme();
        // Both this check and isVideoMode return false when no theme is in view.
        return theme != null && theme.isLocal();
    }

    public boolean isVideoMode() {
        ThemeData theme = getCurrentTheme();
        return theme != null && theme.isVideo();
    }

    // ---------- 设置 ----------

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isSetCallShow() {
        // True when showType is 3 or when no ringtone is being set; for example, after setRing, a
        // showType of 1 makes this false.
        return showType == 3 || !setRingtone;
    }

    public boolean isSetRingtone() {
        return setRingtone;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetShowDone(boolean done) {
        // Ends an action: clears the running flag and the ringtone request, so the next
        // applyCallShow starts as a plain call-show set.
        this.setShowDone = done;
        this.setting = false;
        this.setRingtone = false;
    }

    public List<Integer> getPendingTypes() {
        return pendingTypes;
    }

    public LiveData<Boolean> getSetShowStop() {
        return setShowStop;
    }

    public LiveData<Boolean> getSetCallShowResult() {
        return setCallShowResult;
    }

    public LiveData<Boolean> getSetThemeResult() {
        return setThemeResult;
    }

    public LiveData<Boolean> getSetRingtoneResult() {
        return setRingtoneResult;
    }

    public LiveData<Boolean> getSetVideoResult() {
        return setVideoResult;
    }

    public LiveData<Boolean> getSetWallpaperResult() {
        return setWallpaperResult;
    }

    public LiveData<Boolean> getDownloadResult() {
        return downloadResult;
    }

    /** 设为来电秀：交给 SettingCallShowManager 下载视频、放到来电页播放的位置并换掉当前主题 */
    public void applyCallShow(Context context) {
        ThemeData theme = getCurrentTheme();
        // Refuses to start when nothing is in view or an action is running, signalling setShowStop
        // instead of a result.
        if (theme == null || setting) {
            setShowStop.postValue(true);
            return;
        }
        setting = true;
        // The theme is handed to the manager first, because downVideo takes no theme argument.
        SettingCallShowManager.setCurrentTheme(theme);
        // The cast requires a FragmentActivity; any other Context throws ClassCastException here.
        SettingCallShowManager.downVideo((FragmentActivity) context, success -> {
            // setting is cleared before the result is posted, so an observer reacting to it can
            // start another action; setRingtone stays as it was until setSetShowDone.
            setting = false;
            setCallShowResult.postValue(success);
            return Unit.INSTANCE;
        });
    }

    /** 同时设为铃声：结果在来电秀结果里处理（isSetRingtone） */
    public void setRing(Context context) {
        // Turns the ringtone request on and then runs the normal call-show path; if that path
        // refuses to start, the flag stays set.
        setRingtone = true;
        applyCallShow(context);
    }

    /** 下载视频作为动态壁纸文件，等待用户在系统页确认 */
    public void setWallpaper() {
        ThemeData theme = getCurrentTheme();
        if (theme == null) {
            setShowStop.postValue(true);
            return;
        }
        // Runs on the shared thread because downloadVideoOf blocks until the download finishes.
        IO.execute(() -> {
            File file = downloadVideoOf(theme);
            if (file != null) {
                // Path and pending flag are set only on success; a failed download leaves any
                // earlier path and flag in place.
                wallpaperPath = file.getAbsolutePath();
                wallpaperPending = true;
            }
            setWallpaperResult.postValue(file != null);
        });
    }

    /** 设为微信视频来电秀：准备好视频文件后回调结果 */
    public void setWxCallShow(Activity activity, int requestCode) {
        ThemeData theme = getCurrentTheme();
        if (theme == null || activity == null) {
            setShowStop.postValue(true);
            return;
        }
        setting = true;
        IO.execute(() -> {
            // setting is cleared after the download whether it succeeded or not; unlike
            // applyCallShow, this method does not check it before starting.
            boolean success = downloadVideoOf(theme) != null;
            setting = false;
            setVideoResult.postValue(success);
        });
    }

    /** 只下载当前主题的视频 */
    public void downloadVideo(Activity activity) {
        ThemeData theme = getCurrentTheme();
        if (theme == null) {
            downloadResult.postValue(false);
            return;
        }
        // Posts false both when the theme has no usable video and when the download fails.
        IO.execute(() -> downloadResult.postValue(downloadVideoOf(theme) != null));
    }

    private File downloadVideoOf(ThemeData theme) {
        // A local theme whose file still exists is returned without downloading; otherwise a theme
        // with no video URL gives null.
        if (theme.isLocal() && !TextUtils.isEmpty(theme.getPath()) && new File(theme.getPath()).exists()) {
            return new File(theme.getPath());
        }
        if (TextUtils.isEmpty(theme.getVideoUrl())) {
            return null;
        }
        File file;
        // runBlocking makes this thread wait for the first value of the download flow; every
        // caller in this class runs it on the IO executor, never on the main thread.
        try {
            // 与设为来电秀同一个下载：CallShowRepository.downThemeVideo（失败发出 null）
            file = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(new CallShowRepository()
                    .downThemeVideo(theme.getVideoUrl(), ThemeFileManager.INSTANCE.ensureFilePath(theme.getTitle())), cont));
        } catch (InterruptedException e) {
            // An interrupted wait is treated like a failed download.
            return null;
        }
        if (file == null) {
            return null;
        }
        // The theme object itself records the downloaded path and flags, so anything else holding
        // the same object sees the file.
        theme.setPath(file.getAbsolutePath());
        theme.setVideoDownloadSuccess(true);
        theme.setDown(true);
        return file;
    }

    public String getWallpaperPath() {
        return wallpaperPath;
    }

    public boolean isWallpaperPending() {
        return wallpaperPending;
    }

    // ---------- 视频铃声 ----------

    public boolean isVideoRingtoneSet() {
        return videoRingtoneSet;
    }

    public void setCheckingVideoRingtone(boolean checking) {
        this.checkingVideoRingtone = checking;
    }

    public void setRingtoneApplied(boolean applied) {
        this.ringtoneApplied = applied;
    }

    public MutableLiveData<Boolean> videoRingtoneChangedLiveData() {
        return videoRingtoneChanged;
    }

    public void onVideoRingtoneChanged() {
        refreshPermissionState();
    }

    // ---------- 广告与统计 ----------

    public void loadAd(Activity activity) {
        // Skipped when ads are off; each call builds a new ThemeShowAdViewModel that shows its ad
        // as soon as it loads.
        if (!isAdDisabled()) {
            new ThemeShowAdViewModel().showAd(activity);
        }
    }

    public void recordThemeBrowse(Object result, Object duration, String themeId, String title) {
        try {
            JSONObject properties = new JSONObject();
            // String.valueOf turns a null result or duration into the text "null" rather than
            // omitting the property.
            properties.put("result", String.valueOf(result));
            properties.put("duration", String.valueOf(duration));
            properties.put("theme_id", themeId);
            properties.put("theme_title", title);
            SensorsDataAPI.sharedInstance().track("theme_browse", properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * trackEvent, trackSelect and trackThemeEvent all send the same two properties through track
     * under the given event name.
     */
    public static void trackEvent(String event, String action, String themeId) {
        track(event, action, themeId);
    }

    public static void trackSelect(String event, String action, String themeId) {
        track(event, action, themeId);
    }

    public static void trackThemeEvent(String event, String action, String themeId) {
        track(event, action, themeId);
    }

    private static void track(String event, String action, String themeId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("action", action);
            properties.put("theme_id", themeId);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException ignored) {
        }
    }
}
