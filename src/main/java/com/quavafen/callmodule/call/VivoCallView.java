/*
 * Incoming-call screen that shows either a video played onto a surface or a still wallpaper image,
 * along with the caller's number, area and matched contact name. setType and setVideoSource must
 * be called before the view is attached, because onAttachedToWindow reads both to pick the mode
 * and create the player. In video mode the surface callbacks drive playback: surfaceChanged binds
 * the holder and starts playing, surfaceDestroyed stops playback, and detaching releases the
 * player. setPhoneNumber fills the number, fills the area from a callback, and finds the name by
 * scanning phone contacts.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callshow.common.util.CallShowImageUtil;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.TextResolver;
import com.obraren.tool.image.glide.GlideApp;

import unnamed.EventTracker;

/**
 * 来电页面
 *
 */
public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {

    // 视频类型的来电
    private final int CALL_TYPE_VIDEO = 0;

    /**
     * Its holder reports to this view, so the surface lifecycle methods below control video
     * playback.
     */
    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;
    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;

    /**
     * Created only when attaching in video mode, and stays null in wallpaper mode.
     */
    private BaseVideoPlayer videoPlayer;

    /**
     * Holds the video address in video mode or the image source in wallpaper mode; if it is null
     * or empty, the wallpaper falls back to the bundled default background.
     */
    private String videoSource;
    /**
     * Defaults to 0, which equals CALL_TYPE_VIDEO, so a view whose type is never set runs in video
     * mode.
     */
    private int callType = 0;

    public VivoCallView(@NonNull Context context) {
        super(context);

        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // The layout is inflated without a parent and then added, so the XML root's layout params
        // are dropped and FrameLayout's match_parent defaults apply.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null, false);
        addView(contentView);

        // These lookups search this FrameLayout and therefore find ids inside the content view
        // just added.
        surfaceView = findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);

        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextResolver.resolveText("");
        // Records a tracking event on every attach, with the event name taken from TextResolver.
        EventTracker.trackEvent(TextResolver.resolveText(""), "");

        // The mode is fixed here, so setType must run before attaching for it to take effect.
        if (callType == CALL_TYPE_VIDEO) {
            // 视频
            surfaceView.setVisibility(View.VISIBLE);

            // The player is only created here; playback waits for surfaceChanged, which supplies
            // the display holder.
            videoPlayer = new IjkVideoPlayer(getContext());
            videoPlayer.setVolume(1.0f, 1.0f);
            // Passes each reported video width and height on to the surface view.
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));

        } else {
            // 壁纸
            wallpaperView.setVisibility(View.VISIBLE);

            // Loads a bitmap from videoSource, or the default background when the source is empty,
            // showing a placeholder first, fading in, and caching on disk.
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(TextUtils.isEmpty(videoSource) ? R.drawable.call_show_bg_default : videoSource)
                    .fitCenter()
                    .placeholder(CallShowImageUtil.getDefaultPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(wallpaperView);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TextResolver.resolveText("");
        // The player is null in wallpaper mode, so only video mode releases anything here.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 设置电话号码
    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String phoneNumber) {

        // Null or empty input becomes an empty string, so the text and the contact comparison
        // always receive a non-null value.
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }

        phoneNumberView.setText(phoneNumber);

        // The callback shows the area row only when the province or city is non-empty. For
        // example, "Guangdong" and "Shenzhen" give "Guangdong Shenzhen", while an empty city still
        // leaves a trailing space.
        SystemUtil.queryPhoneNumberInfo(getContext(), phoneNumber, phoneNumberInfo -> {
            if (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(phoneNumberInfo.getCity())) {
                phoneAreaView.setVisibility(View.VISIBLE);
                phoneAreaView.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });

        String[] sectionsConstant;

        // 手机联系人API
        Uri phoneURI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        // The projection holds two columns named by TextResolver: the stored number and the
        // contact name read below.
        sectionsConstant = new String[]{
                TextResolver.resolveText(""),
                TextResolver.resolveText("")
        };

        // Every phone row is queried with no selection, and the matching is done in the loop
        // below.
        Cursor cursor = getContext().getContentResolver().query(phoneURI, sectionsConstant, null, null, null);

        // 遍历cursor，查找与号码匹配的联系人名称
        String name = TextResolver.resolveText("");
        while (cursor != null && cursor.moveToNext()) {
            // 联系人手机号
            String lxrsjh = cursor.getString(cursor.getColumnIndex(TextResolver.resolveText("")));

            // Spaces are stripped from the stored number before an exact match, so "123 456 7890"
            // matches "1234567890", but dashes or a country prefix still fail.
            if (!TextUtils.isEmpty(lxrsjh) && TextUtils.equals(phoneNumber, lxrsjh.replace(" ", ""))) {
                // 联系人名称
                name = cursor.getString(cursor.getColumnIndex(TextResolver.resolveText("")));
                // The first matching row wins.
                break;
            }
        }
        // The cursor is closed whether the loop ended normally or through the break.
        if (cursor != null) {
            cursor.close();
        }

        // 匹配号码联系人
        contactNameView.setText(name);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    // 设置来电类型
    public void setType(int type) {
        // This value is read on attach and in the surface callbacks.
        callType = type;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 设置媒体源地址
    public void setVideoSource(String source) {
        // This value is read on attach for the wallpaper and in surfaceChanged for the video.
        videoSource = source;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Nothing is started here, because surfaceChanged always follows creation and handles
     * playback.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        TextResolver.resolveText("");
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        TextResolver.resolveText("");
        // On every surface change, the player is reset and bound to the current holder before
        // playback restarts from videoSource.
        if (callType == CALL_TYPE_VIDEO) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);

            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        TextResolver.resolveText("");
        // Playback stops while the surface is gone, but the player itself is released only on
        // detach.
        if (callType == CALL_TYPE_VIDEO) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
