/*
 * Runs the call screen. handleIntent picks a DialFragment or an InCallFragment by which intent
 * extra is present, and one case also opens a bottom sheet to choose the phone account. When the
 * activity stops while the call is neither hung up nor finishing, onStop shows an overlay float
 * view and notification 1001; onResume and finish remove both again. A one-second Runnable on
 * mHandler counts elapsed seconds into timeTips and pushes the value to EventBus (what 21), the
 * notification and the float view. An EventBus event with what 3 ends the call and closes the
 * screen, and the proximity sensor drives a screen-off wake lock.
 */
package com.quavafen.callmodule.ui.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallController;
import com.quavafen.callmodule.call.CallViewManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;
import com.quavafen.callmodule.ui.view.InCallFloatView;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.MissedCallHelper;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.MessageEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.tool.utils.AppSystemUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInfoProvider;
import unnamed.EventTracker;

public class CallActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * 打标签识别标志
     */
    private final String TAG = getClass().getSimpleName();
    public static final int DEFAULT_SELECT_INDEX = 0;
    /**
     * Fetched lazily in showNotify; stays null until the first notification is built.
     */
    private NotificationManager mNotificationManager;
    /**
     * Non-null exactly while notification 1001 is posted by showNotify; closeNotifyAndFloatWindow
     * sets it back to null.
     */
    private Notification mNotification;
    /**
     * Created in init around a RemoteViews for notification_layout and used as the notification's
     * custom content view, so number, state and time updates go through it.
     */
    private InCallNotifyViewAgent mNotifyView;

    /**
     * Bound to the thread that constructs the activity. onDestroy clears its queued ticks and then
     * nulls it, which is why later uses go through AppInfoProvider.of(mHandler).
     */
    private Handler mHandler = new Handler();
    /**
     * Last formatted elapsed time. It is null until the first tick and is used as the
     * notification's content text.
     */
    private String timeTips;
    /**
     * Seconds elapsed since the last startTimeCount call.
     */
    private int time;
    /**
     * Built once and reused by later startTimeCount calls.
     */
    private Runnable timeCount;
    /**
     * Set by finish and cleared by onResume, so the onStop that follows finish does not bring the
     * overlay back.
     */
    private boolean isFinish;
    /**
     * Non-null only while the overlay view is attached to the WindowManager.
     */
    private InCallFloatView mFloatView;
    private SensorManager mSensorManager;
    private Sensor mSensor;

    private PowerManager mPowerManager;
    /**
     * Proximity screen-off lock. Holding it turns the screen off while the phone is against the
     * ear.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * 挂断状态
     */
    private boolean isHandUp;

    /**
     * Marking the activity finished and tearing down the overlay here, right after super.finish(),
     * keeps onStop from recreating them.
     */
    @Override
    public void finish() {
        super.finish();
        isFinish = true;
        closeNotifyAndFloatWindow();
    }

    /**
     * Safe to call repeatedly because both fields are nulled after removal. removeViewImmediate
     * detaches the view synchronously, before the reference is dropped.
     */
    private void closeNotifyAndFloatWindow() {
        if (mNotification != null) {
            mNotificationManager.cancel(1001);
            mNotification = null;
        }
        if (mFloatView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(TextResolver.resolveText(""));
            windowManager.removeViewImmediate(mFloatView);
            mFloatView = null;
        }
    }

    /**
     * Runs at the end of onCreate, after setContentView. It dismisses whatever CallViewManager is
     * showing, since this activity now takes over the call UI.
     */
    public void init(Bundle savedInstanceState) {
        AppSystemUtils.setStatusBarLightMode(this, false);

        mNotifyView = new InCallNotifyViewAgent(new RemoteViews(getPackageName(), R.layout.notification_layout), this);
        CallViewManager.getInstance(this).dismiss();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On vivo devices whose model equals the resolved string, show-when-locked is added only
        // when PermissionFixHelper reports state 3 for (32, 4); otherwise only the turn-screen-on
        // flag is set.
        if (RomUtils.isVivo() && Build.MODEL.equals(TextResolver.resolveText(""))) {
            if (PermissionFixHelper.getPermissionState(CallActivity.this, 32, 4) != 3) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        // Registered before handleIntent so that hang-up events are received from the start. The
        // fragment transactions in handleIntent run asynchronously, after setContentView has
        // created the container.
        EventBus.getDefault().register(this);
        handleIntent();
        // Devices without a proximity sensor leave mSensor null, and onResume then skips listener
        // registration.
        mSensorManager = (SensorManager)getSystemService(TextResolver.resolveText(""));
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        mPowerManager = (PowerManager)getSystemService(TextResolver.resolveText(""));
        if (mPowerManager != null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }

        // Must come before setContentView; the framework rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_call);
        init(savedInstanceState);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The screen is visible again, so the overlay and notification are removed. The sensor
        // listener is registered on each resume but unregistered only in onDestroy.
        isFinish = false;
        closeNotifyAndFloatWindow();
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The overlay and notification appear only when the user leaves during a live call. A
        // hang-up or finish has already set isHandUp or isFinish.
        if (!isHandUp && !isFinish && !isDestroyed() && !isFinishing()) {
            showFloatWindow();
            showNotify();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // Releasing a held lock keeps the screen from staying off after the activity is gone.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mHandler != null) {
            // A null token removes every pending message, including the queued timeCount tick, so
            // the timer stops here.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mWakeLock = null;
        mPowerManager = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(MessageEvent event) {
        // Hang-up. isHandUp is set first so the onStop that finish() triggers does not show the
        // overlay or notification.
        if (event.getWhat() == 3) {
            isHandUp = true;
            CallController.getInstance().cancelCall();
            MissedCallHelper.checkMissedCalls(this);
            CallController.getInstance();
            closeNotifyAndFloatWindow();
            finish();
            CallViewManager.getInstance(getApplicationContext()).dismiss();
        } else if (event.getWhat() == 8) {
            mNotifyView.setNumber(event.getData());
            mNotifyView.setState(CallController.getInstance().getCallState() == 2 ? TextResolver.resolveText("") : TextResolver.resolveText(""));
            if (mFloatView != null) {
                mFloatView.updateTime(CallController.getInstance().getCallState() == 2 ? TextResolver.resolveText("") : TextResolver.resolveText(""));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes Home and Back, so the call screen is not dismissed by these
        // keys.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EventTracker.trackEvent(TextResolver.resolveText(""), "");
        // setIntent must come first, because handleIntent reads getIntent(). The 400 ms delay
        // postpones the fragment swap for a re-delivered intent.
        setIntent(intent);
        ThreadUtils.runInUIThreadDelayed(this::handleIntent, 400);
    }

    /**
     * Extras are tested in order and only the first present one acts. With none of them present,
     * the current fragment stays. Only the first branch starts the timer, and only the second
     * opens account selection.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(TextResolver.resolveText(""))) {
            startTimeCount();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), TextResolver.resolveText("")).commitAllowingStateLoss();
            EventTracker.trackEvent(TextResolver.resolveText(""), "");
        } else if (intent.hasExtra(TextResolver.resolveText(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), TextResolver.resolveText("")).commitAllowingStateLoss();
            EventTracker.trackEvent(TextResolver.resolveText(""), "");
            showSelect();
        } else if (intent.hasExtra(TextResolver.resolveText(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new InCallFragment(), TextResolver.resolveText("")).commitAllowingStateLoss();
        }else if (intent.hasExtra(TextResolver.resolveText(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), TextResolver.resolveText("")).commitAllowingStateLoss();
            EventTracker.trackEvent(TextResolver.resolveText(""), "");
        }
    }

    /**
     * checkSelfPermission and getCallCapablePhoneAccounts need API 23. Without the permission the
     * method returns silently, leaving the DialFragment with no picker.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showSelect() {
        TelecomManager manager = (TelecomManager)getSystemService(TextResolver.resolveText(""));
        if (checkSelfPermission(TextResolver.resolveText(""))
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<PhoneAccountHandle> phoneAccounts = manager.getCallCapablePhoneAccounts();


        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // The sheet cannot be cancelled or closed by an outside touch, so it closes only through
        // an account tap (PhoneAccountSelectListener) or the cancel button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_select, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PhoneSelectAdapter adapter = new PhoneSelectAdapter(phoneAccounts, this);
        adapter.setOnItemClickListener(new PhoneAccountSelectListener(phoneAccounts, dialog));
        recyclerView.setAdapter(adapter);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        // Cancel abandons the call entirely: CallController cancels it and the activity finishes
        // before the sheet is dismissed.
        tvCancel.setOnClickListener(v -> {
            CallController.getInstance().cancelCall();
            finish();
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Rebuilt on every qualifying onStop. Id 1001 is shared with updateNotify and
     * closeNotifyAndFloatWindow, so the same notification is replaced rather than stacked.
     */
    private void showNotify() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager)getSystemService(TextResolver.resolveText(""));
        }
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this, getPackageName());
        Intent intent = new Intent(this, CallActivity.class);
        // SINGLE_TOP | CLEAR_TOP brings back the existing instance, so a tap reaches onNewIntent
        // instead of creating a second call screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, 0);
        notificationCompat.setContentTitle(TextResolver.resolveText(""))
                .setContentText(timeTips)
                .setCustomContentView(mNotifyView.getRemoteView())
                .setContentIntent(pendingIntent)
                .setPriority(3)
                .setChannelId(getPackageName())
                .setTicker(TextResolver.resolveText(""))
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.ic_launcher);
        // On API 26 and later a notification needs a channel. The channel id is the package name,
        // matching setChannelId above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(getPackageName(),getPackageName(),NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }

        mNotification = notificationCompat.build();
        // FLAG_AUTO_CANCEL lets a tap remove the notification as it reopens the activity.
        mNotification.flags = mNotification.flags | Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = mNotificationManager;
        int id = 1001;
        Notification notification = mNotification;
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
    }


    /**
     * Resets the count and immediately posts what 21 with an initial resolved string, before the
     * first tick one second later.
     */
    private void startTimeCount() {
        time = 0;
        EventBus.getDefault().post(new MessageEvent(21, TextResolver.resolveText("")));
        if (timeCount == null) {
            timeCount = new Runnable() {
                @Override
                public void run() {
                    time++;
                    int seconds = time % 60;
                    int minutes = time / 60;
                    // Values above 9 are used as they are; smaller ones get a resolved prefix.
                    // Minutes are not capped: time 75 gives minutes 1 and seconds 15, and time
                    // 3700 gives minutes 61 and seconds 40.
                    timeTips = (minutes > 9 ? minutes : TextResolver.resolveText("") + minutes) + TextResolver.resolveText("") + (seconds > 9 ? seconds : TextResolver.resolveText("") + seconds);
                    EventBus.getDefault().post(new MessageEvent(21, timeTips));
                    updateNotify();
                    if (mFloatView != null) {
                        mFloatView.updateTime(timeTips);
                    }
                    AppInfoProvider.of(mHandler).ifPresent(new TitleLongClickListener(this));
                }
            };
        }
        // Schedules the first tick one second after the reset.
        AppInfoProvider.of(mHandler).ifPresent(handler -> handler.postDelayed(timeCount, 1000L));
    }

    /**
     * The RemoteViews always gets the new time, but notify runs only while the notification is
     * posted, so ticks in the foreground never create one.
     */
    private void updateNotify() {
        mNotifyView.updateTime(timeTips);
        if (mNotificationManager != null && mNotification != null) {
            NotificationManager notificationManager = mNotificationManager;
            int id = 1001;
            Notification notification = mNotification;
            notificationManager.notify(id, notification);
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);
        }
    }

    private void showFloatWindow() {
        // Returns early if the overlay is already attached, so repeated onStop calls keep a single
        // overlay.
        if (mFloatView != null) {
            return;
        }
        mFloatView = new InCallFloatView(this);
        mFloatView.updateTime(TextResolver.resolveText(CallController.getInstance().getCallState() == 2 ? "" : ""));
        WindowManager windowManager = (WindowManager) getSystemService(TextResolver.resolveText(""));

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required for overlays from API 26 on; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // With these flags, touches outside the view pass to the windows below and key input never
        // goes to the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A tap is acted on only while the activity is alive. It removes the overlay and restarts
        // this activity to bring the call screen back.
        mFloatView.setOnClickListener(v -> {
            if (mFloatView != null && !isFinishing() && !isDestroyed()) {
                windowManager.removeViewImmediate(mFloatView);
                mFloatView = null;
                Intent looperCall = new Intent(this, CallActivity.class);
                startActivity(looperCall);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // addView can throw, for example without overlay permission. Nulling mFloatView lets a
        // later onStop retry and makes closeNotifyAndFloatWindow skip removal.
        try {
            windowManager.addView(mFloatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            mFloatView = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Ignores events before the lock exists, after onDestroy nulls it, or when the event has
        // no readings.
        if (mWakeLock == null || event.values == null || event.values.length == 0) {
            return;
        }
        // A first reading of exactly 0 counts as near. The 10-minute timeout (600000 ms) releases
        // the lock on its own if no "far" reading arrives.
        if (event.values[0] == 0.0) {// 贴近手机
            if (!mWakeLock.isHeld()) {
                //申请设备电源锁
                mWakeLock.acquire(10 * 60 * 1000L);
            }
        } else {// 远离手机
            if (mWakeLock.isHeld()) {
                //释放设备电源锁
                mWakeLock.release();
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are not used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
