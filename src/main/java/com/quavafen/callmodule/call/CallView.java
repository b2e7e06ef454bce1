/*
 * Renders a full-screen incoming-call screen: a video or GIF background, the caller's number,
 * contact name and area, and reject/accept controls. Callers set the type and video source before
 * the view is attached to a window, because attachment creates the video player or starts the GIF
 * load. Once attached, the video path is driven by surface callbacks: a surface change resets the
 * player, binds the new display and starts playback, and surface destruction stops it.
 * setAcceptAndRejectWay picks the answer mode: tapping the buttons in mode 1, or dragging a centre
 * handle toward either button in the other modes. Every user decision reaches the caller through
 * ActionListener.
 */
package com.quavafen.callmodule.call;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.CallShowImageUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.TextResolver;
import com.obraren.tool.image.glide.GlideApp;

import io.objectbox.Box;

import unnamed.AppInitializer;
import unnamed.EventTracker;

/**
 * 来电号码
 */
public class CallView extends FrameLayout implements SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener {
    /**
     * Shared, lazily opened handle to the stored custom-call settings. It is created on the first
     * getSavedCustomCall call and reused by every instance afterwards.
     */
    public static Box<CustomCallEntity> customCallBox = null;

    private ImageView wallpaperView;
    private CallSurfaceView surfaceView;
    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;
    private ImageView rejectButton;
    private ImageView acceptButton;
    private LottieAnimationView centerView;
    private LottieAnimationView centerAnimView;

    /**
     * Receives the reject/accept decisions. Every call site checks it for null, so the view works
     * without a listener but then reports nothing.
     */
    private ActionListener userActionListener;
    /**
     * Created only in onAttachedToWindow when type is 0 and released on detach. It stays null for
     * the GIF type, which is why the surface callbacks also test type.
     */
    private BaseVideoPlayer videoPlayer;
    private View buttonLayout;
    /**
     * Played by the video player or loaded as the GIF. When it is empty in GIF mode, a bundled
     * default drawable is shown instead.
     */
    private String videoSource;
    /**
     * Set only by layoutButtons, and onTouch reads it to choose X or Y coordinates for the
     * centre-handle drag.
     */
    private int swipeDirection = 0; //方向 0：横向刷， 1：纵向刷
    /**
     * The three arrays hold screen coordinates as {x, y}. They are filled asynchronously by
     * runnables posted in layoutButtons, so they stay {0, 0} until those runnables have run.
     */
    private int[] rejectButtonLocation = new int[2];
    private int[] acceptButtonLocation = new int[2];
    private int[] centerViewLocation = new int[2];
    /**
     * Read in onAttachedToWindow and the surface callbacks, so it must be set before the view is
     * attached to take effect.
     */
    private int type = 0;//0:视频来电秀，1：gif来电秀
    /**
     * Only mode 1 lets taps on the buttons act in onClick; the other modes rely on dragging the
     * centre handle.
     */
    private int acceptAndRejectWay = 1;//1：默认， 2：纵向，3：横向
    /**
     * Drag tolerance in pixels around the button positions. Field initializers run after the
     * FrameLayout constructor, so getContext is already available here.
     */
    private int touchMargin = EventTracker.dpToPx(getContext(), 24);
    /**
     * Raw X or Y of the finger at ACTION_DOWN. Each move is measured as an offset from this value.
     */
    private float touchStart = 0;

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, looks up the child views and wires listeners. Only centerView gets the
     * touch listener, while the two buttons get click listeners. Both Lottie views loop forever
     * but do not start playing until setAcceptAndRejectWay asks for it.
     */
    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added, so the layout's root becomes a single child of
        // this FrameLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.call_view, null);
        addView(rootView);

        surfaceView = findViewById(R.id.surface_view);
        // Registers this view for surface lifecycle events, which drive video playback when type
        // is 0.
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
        rejectButton = findViewById(R.id.btn_reject);
        acceptButton = findViewById(R.id.btn_accept);
        centerView = findViewById(R.id.btn_center_view);
        centerAnimView = findViewById(R.id.btn_center_anim);
        buttonLayout = findViewById(R.id.button_layout);
        centerView.setRepeatCount(ObjectAnimator.INFINITE);
        centerView.setAnimation(TextResolver.resolveText(""));
        centerView.setImageAssetsFolder(TextResolver.resolveText(""));
        centerAnimView.setRepeatCount(ObjectAnimator.INFINITE);
        centerAnimView.setAnimation(TextResolver.resolveText(""));
        centerAnimView.setImageAssetsFolder(TextResolver.resolveText(""));
        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        centerView.setOnTouchListener(this);
        rejectButton.post(new ViewPostRunnable(this));
    }

    /**
     * Returns the first stored CustomCallEntity. When the store holds none, it builds defaults
     * (way 0, accept mode 1, video type, launcher icon and default button images). The default is
     * only returned, never put into the box, so each call on an empty store yields a fresh object.
     */
    public static CustomCallEntity getSavedCustomCall() {
        if (null == customCallBox) {
            customCallBox = ObjectBox.store.boxFor(CustomCallEntity.class);
        }
        // No ordering or filter is applied, so with several stored entities the one returned is
        // whichever the query yields first.
        CustomCallEntity entity = customCallBox.query().build().findFirst();
        if (entity == null) {
            entity = new CustomCallEntity();
            entity.setWayId(0);
            entity.setAcceptWay(1);
            entity.setType(0);
            entity.setCenterRes(R.mipmap.ic_launcher);
            entity.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            entity.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
        }
        return entity;
    }

    public View getButtonLayout() {
        return buttonLayout;
    }

    /**
     * Chooses the background by type. Type 0 shows the surface and creates a player whose size
     * changes are forwarded to the surface view. Any other value shows the image view and loads
     * the source as a GIF through Glide, caching every variant on disk.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextResolver.resolveText("");
        EventTracker.trackEvent(TextResolver.resolveText(""), "");
        //视频秀
        if (type == 0) {
            surfaceView.setVisibility(VISIBLE);
            this.videoPlayer = new IjkVideoPlayer(AppInitializer.requireApplication());
            videoPlayer.setVolume(1.0f, 1.0f);
            // Passes the video's dimensions to the surface view so it can adapt its own size to
            // the video.
            videoPlayer.setOnVideoSizeChangedListener((videoWidth, videoHeight) -> {
                surfaceView.onVideoSizeChanged(videoWidth, videoHeight);
            });
        } else {
            //gif秀
            wallpaperView.setVisibility(VISIBLE);
            GlideApp.with(getContext())
                    .asGif()
                    .load(!TextUtils.isEmpty(videoSource) ? videoSource : R.drawable.call_show_bg_default)
                    .fitCenter()
                    .placeholder(CallShowImageUtil.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(wallpaperView);
        }
    }

    /**
     * Releases the player created on attach. In GIF mode the player is null and nothing is
     * released.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TextResolver.resolveText("");
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        TextResolver.resolveText("");
    }

    /**
     * Playback starts here rather than in surfaceCreated, because this is the callback that comes
     * with a usable size. The player is reset before the new holder is bound, so a repeated
     * surface change restarts the same source from a clean state.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        TextResolver.resolveText("");
        if (type == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
        }
    }

    /**
     * Only stops playback; the player itself is kept until onDetachedFromWindow releases it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        TextResolver.resolveText("");
        if (type == 0) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
        }
    }

    /**
     * Must be called before attachment for GIFs and before the surface change for video, because
     * both read the field at those points.
     */
    public void setVideoSource(String source) {
        this.videoSource = source;
    }

    @SuppressLint("")
    public void setPhoneNumber(String phoneNumber) {
        phoneNumber = StringUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        phoneNumberView.setText(phoneNumber);
        SystemUtil.queryPhoneNumberInfo(getContext(), phoneNumber, this::updatePhoneArea);
        String contactName = TextResolver.resolveText("");
        if (ContextCompat.checkSelfPermission(getContext(), TextResolver.resolveText("")) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = new String[]{TextResolver.resolveText(""),
                    TextResolver.resolveText("")};
            final ContentResolver cr = getContext().getContentResolver();
            if (cr != null) {
                // 获取电话信息
                final Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    final String number = cursor.getString(cursor.getColumnIndex(TextResolver.resolveText("")));
                    // Spaces are stripped only from the stored number, not from the incoming one.
                    // A stored "138 0000 1111" therefore matches "13800001111", but a stored "+86
                    // 138…" does not match the bare number. The first matching row wins.
                    if (!TextUtils.isEmpty(number) && TextUtils.equals(phoneNumber, number.replace(" ", ""))) {
                        contactName = cursor.getString(cursor
                                .getColumnIndex(TextResolver.resolveText("")));
                        break;
                    }
                }

                // Closed on both the break and the exhausted paths, since both fall through to
                // this check.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        contactNameView.setText(contactName);
    }

    /**
     * Shows the area line only when the province or the city is non-empty. If both are empty, the
     * view keeps whatever visibility the layout gave it.
     */
    private void updatePhoneArea(PhoneNumberInfo phoneNumberInfo) {
        if (null != phoneNumberInfo) {
            if (!TextUtils.isEmpty(phoneNumberInfo.getProvince())
                    || !TextUtils.isEmpty(phoneNumberInfo.getCity())) {
                phoneAreaView.setVisibility(VISIBLE);
                phoneAreaView.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }


    public void setOnUserActionListener(ActionListener listener) {
        this.userActionListener = listener;
    }

    /**
     * Way 2 shows and animates the centre handle and lays the buttons out vertically, and way 3
     * does the same horizontally. Any other value, including the default 1, hides and pauses both
     * centre animations and uses the horizontal layout, leaving the buttons to plain taps.
     */
    public void setAcceptAndRejectWay(int way) {
        this.acceptAndRejectWay = way;
        if (way == 2) {
            // The null check guards only centerView, but centerAnimView is looked up in the same
            // constructor.
            if (null != centerView) {
                centerView.setVisibility(VISIBLE);
                centerView.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }
            layoutButtons(1);
        } else if (way == 3) {
            if (null != centerView) {
                centerView.setVisibility(VISIBLE);
                centerView.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }
            layoutButtons(0);
        } else {
            if (null != centerView) {
                centerView.setVisibility(INVISIBLE);
                centerView.pauseAnimation();
                centerAnimView.setVisibility(INVISIBLE);
                centerAnimView.pauseAnimation();
            }
            layoutButtons(0);
        }
    }

    /**
     * Applied only when both buttons exist; otherwise neither image changes.
     */
    public void setButtonResources(@DrawableRes int acceptRes, @DrawableRes int rejectRes) {
        if (null != rejectButton && null != acceptButton) {
            acceptButton.setImageResource(acceptRes);
            rejectButton.setImageResource(rejectRes);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (acceptAndRejectWay == 1) {
            int viewId = v.getId();
            if (viewId == R.id.btn_reject) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (null != userActionListener) {
                    userActionListener.actionReject();
                }
                EventTracker.trackAction(TextResolver.resolveText(""), TextResolver.resolveText(""), "");
            } else if (viewId == R.id.btn_accept) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (null != userActionListener) {
                    userActionListener.actionAccept();
                }
                EventTracker.trackAction(TextResolver.resolveText(""), TextResolver.resolveText(""), "");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int viewId = view.getId();
        if (viewId == R.id.btn_reject) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            if (null != userActionListener) {
                userActionListener.actionReject();
            }
            EventTracker.trackAction(TextResolver.resolveText(""), TextResolver.resolveText(""), "");
        } else if (viewId == R.id.btn_accept) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            if (null != userActionListener) {
                userActionListener.actionAccept();
            }
            EventTracker.trackAction(TextResolver.resolveText(""), TextResolver.resolveText(""), "");
        } else if (viewId == R.id.btn_center_view) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    centerView.setAlpha(0.5f);
                    // Only the coordinate on the active axis is recorded, so the drag moves along
                    // one axis only.
                    touchStart = swipeDirection == 0 ? motionEvent.getRawX() : motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example with reject x=100, centre x=450, accept x=800 and touchMargin=72. An
                    // offset of -200 gives 250, which lies between 28 and 728, so the handle moves
                    // -200. An offset of +400 gives 850, which is outside, so the handle is pinned
                    // at 800-450-72 = 278.
                    if (swipeDirection == 0) {
                        float detalX = motionEvent.getRawX() - touchStart;
                        if ((centerViewLocation[0] + detalX) > (rejectButtonLocation[0] - touchMargin)
                                && (centerViewLocation[0] + detalX) < (acceptButtonLocation[0] - touchMargin)) {
                            centerView.setTranslationX(detalX);
                        } else {
                            centerView.setTranslationX(detalX > 0 ? (acceptButtonLocation[0] - centerViewLocation[0] - touchMargin) : -(acceptButtonLocation[0] - centerViewLocation[0]) + touchMargin);
                        }
                    } else {
                        float detalY = motionEvent.getRawY() - touchStart;
                        if ((centerViewLocation[1] + detalY) > (rejectButtonLocation[1] - touchMargin)
                                && (centerViewLocation[1] + detalY) < (acceptButtonLocation[1] - touchMargin)) {
                            centerView.setTranslationY(detalY);
                        } else {
                            centerView.setTranslationY(detalY > 0 ? (acceptButtonLocation[1] - centerViewLocation[1] - touchMargin) : -(acceptButtonLocation[1] - centerViewLocation[1]) + touchMargin);
                        }
                    }
                    break;
                // The handle always snaps back to its origin, and the decision uses only where the
                // finger was released. With reject x=100 and margin 72, a release at 150 (≤172)
                // rejects. With accept x=800, a release at 880 (≥872) accepts. A release anywhere
                // between does nothing.
                case MotionEvent.ACTION_UP:
                    centerView.setAlpha(1f);
                    if (swipeDirection == 0) {
                        float moveX = motionEvent.getRawX();
                        centerView.setTranslationX(0);
                        if (moveX <= rejectButtonLocation[0] + touchMargin) {
                            if (null != userActionListener) {
                                userActionListener.actionReject();
                            }
                        } else if (moveX >= acceptButtonLocation[0] + touchMargin) {
                            if (null != userActionListener) {
                                userActionListener.actionAccept();
                            }
                        }
                    } else {
                        float moveY = motionEvent.getRawY();
                        centerView.setTranslationY(0);
                        if (moveY <= rejectButtonLocation[1] + touchMargin) {
                            if (null != userActionListener) {
                                userActionListener.actionReject();
                            }
                        } else if (moveY >= acceptButtonLocation[1] + touchMargin) {
                            if (null != userActionListener) {
                                userActionListener.actionAccept();
                            }
                        }
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * 布局滑动的按钮
     *
     * @param direction 0 horizontal，1vertical
     */
    private void layoutButtons(int direction) {
        if (acceptButton == null || rejectButton == null) {
            return;
        }
        // The positions are read in posted runnables rather than immediately, so they are taken on
        // a later pass of the UI thread.
        acceptButton.post(() -> {
            updateAcceptLocation();
        });
        rejectButton.post(() -> {
            rejectButton.getLocationOnScreen(rejectButtonLocation);
        });
        centerView.post(() -> {
            centerView.getLocationOnScreen(centerViewLocation);
        });
        swipeDirection = direction;
        if (direction == 1) {
            //接听向下移动
            ConstraintLayout.LayoutParams acceptParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            acceptParams.startToStart = R.id.btn_center_view;
            acceptParams.topToBottom = R.id.btn_center_view;
            acceptParams.topMargin = EventTracker.dpToPx(getContext(), 10);
            acceptParams.endToEnd = R.id.btn_center_view;
            acceptButton.setLayoutParams(acceptParams);
            acceptButton.requestLayout();
            //挂断到上面并左右居中
            ConstraintLayout.LayoutParams rejectParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            rejectParams.startToStart = R.id.btn_center_view;
            rejectParams.bottomToTop = R.id.btn_center_view;
            rejectParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            rejectParams.bottomMargin = EventTracker.dpToPx(getContext(), 10);
            rejectParams.topMargin = EventTracker.dpToPx(getContext(), 20);
            rejectParams.endToEnd = R.id.btn_center_view;
            rejectButton.setLayoutParams(rejectParams);
            rejectButton.requestLayout();

            // Turns the hint animation to point along the vertical drag axis, and the horizontal
            // branch resets it to 0.
            centerAnimView.setRotation(90);
        } else if (direction == 0) {
            //接听向右移动
            ConstraintLayout.LayoutParams acceptParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            acceptParams.topToTop = R.id.btn_center_view;
            acceptParams.bottomToBottom = R.id.btn_center_view;
            acceptParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            acceptParams.rightMargin = EventTracker.dpToPx(getContext(), 60);
            acceptButton.setLayoutParams(acceptParams);
            acceptButton.requestLayout();

            //拒绝到左边并上下居中
            ConstraintLayout.LayoutParams rejectParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            rejectParams.topToTop = R.id.btn_center_view;
            rejectParams.bottomToBottom = R.id.btn_center_view;
            rejectParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            rejectParams.leftMargin = EventTracker.dpToPx(getContext(), 60);
            rejectButton.setLayoutParams(rejectParams);
            rejectButton.requestLayout();
            centerAnimView.setRotation(0);
        }
    }

    /**
     * Updates the accept position in place; onTouch reads it on the next drag event.
     */
    private void updateAcceptLocation() {
        acceptButton.getLocationOnScreen(acceptButtonLocation);
    }

    /**
     * Implemented by the host to answer or hang up. Either method may be called from a tap in mode
     * 1 or from a completed drag in the swipe modes.
     */
    public interface ActionListener {
        void actionReject();

        void actionAccept();
    }
}
