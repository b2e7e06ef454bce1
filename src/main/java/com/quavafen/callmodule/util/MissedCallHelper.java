/*
 * Finds missed calls from today in the system call log and posts one notification for a call not
 * notified before. checkMissedCalls starts an RxJava chain: MissedCallSource checks permission
 * with hasRequiredPermission, reads rows through queryMissedCalls and skips calls that
 * isCallLogSaved reports as stored. MissedCallConsumer then calls showMissedCallNotification,
 * which posts under id 10294 and saves the entity to ObjectBox so the same call id is not notified
 * again. The callLogBox field is fetched lazily and shared by saving and lookup. clearNotification
 * cancels the same id.
 */
package com.quavafen.callmodule.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallReceiver;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CallLogEntity_;
import com.quavafen.callshow.TextResolver;
import com.obraren.tool.bucket.ApplicationHolder;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AppInitializer;
import unnamed.CallbackScheduler;
import unnamed.SchedulerHolder;

/**
 * 未接电话检查器，仅在执行 checkMissedCalls 时执行检查动作
 */
public class MissedCallHelper {

    /**
     * Fetched from the ObjectBox store on first use by isCallLogSaved or
     * showMissedCallNotification and reused afterwards; the entities in it are the record of calls
     * already notified.
     */
    private static Box<CallLogEntity> callLogBox;
    private static final Uri callLogUri = CallLog.Calls.CONTENT_URI;
    /**
     * The six column names come from TextResolver; queryMissedCalls reads six columns by name from
     * the resulting cursor.
     */
    private static final String[] callLogProjection;
    static {
        callLogProjection = new String[]{
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText("")
        };
    }

    /**
     * 判断通话通知是否已被保存
     */
    public static boolean isCallLogSaved(long callId) {
        boolean result = false;
        if (callLogBox == null) {
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
        }
        // If boxFor gave null, the method returns false and every call counts as not yet notified.
        if (callLogBox != null) {
            QueryBuilder<CallLogEntity> queryBuilder = callLogBox.query();
            queryBuilder.equal(CallLogEntity_.callId, callId);
            long count = queryBuilder.build().count();
            // Any count above zero counts, so several stored entities with the same callId still
            // mean saved.
            if (count > 0) {
                result = true;
            }
        }
        return result;
    }

    public static void clearNotification() {
        Context context = AppInitializer.requireApplication();
        // The service is cast to NotificationManager; 10294 is the same id
        // showMissedCallNotification posts under, so this removes that notification.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(TextResolver.resolveText(""));

        // 清理自身通知
        notificationManager.cancel(10294);

        try {
            // 反射调用另一个系统服务上的无参方法
            Object service = context.getSystemService(TextResolver.resolveText(""));
            // Calls a no-argument method, named by TextResolver, on another system service by
            // reflection. A missing service, a missing method or a failing invoke is caught and
            // printed, and the cancel above has already run.
            service.getClass().getMethod(TextResolver.resolveText("")).invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Cancels any earlier missed-call notification, posts one for this call under id 10294, then
     * saves the entity. Only one such notification is visible at a time, and any exception before
     * the put leaves the call unsaved so a later check can try it again.
     */
    static void showMissedCallNotification(CallLogEntity missedCall, Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(TextResolver.resolveText(""));
        // 清除通知
        notificationManager.cancel(10294);
        // 弹一条新通知
        Notification.Builder builder ;
        try {
            // From Android O a channel id is required; the channel is registered on every call
            // with the same id, silenced with no vibration, lights or sound.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String pkg = ApplicationHolder.get().getPackageName();
                String channelId = pkg.concat(TextResolver.resolveText(""));
                NotificationChannel channel = new NotificationChannel(channelId, TextResolver.resolveText(""), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(false);
                channel.enableLights(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                builder = new Notification.Builder(context, channelId);
            } else {
                builder = new Notification.Builder(context);
            }

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_miss_call_remote_view);
            Intent intent = new Intent(context, CallReceiver.class);
            intent.setAction(TextResolver.resolveText(""));
            intent.putExtra(TextResolver.resolveText(""), missedCall.getNumber());
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so the button always carries the latest number. The PushAutoTrackHelper
            // calls before and after get the same arguments.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Tapping the tel view sends a broadcast to CallReceiver with the caller's number as
            // an extra.
            remoteViews.setOnClickPendingIntent(R.id.tel, pendingIntent);
            // Falls back to the number when the name is null or empty.
            String name = TextUtils.isEmpty(missedCall.getName()) ? missedCall.getNumber() : missedCall.getName();
            remoteViews.setTextViewText(R.id.title, name);
            String time = new SimpleDateFormat(TextResolver.resolveText("")).format(missedCall.getDate());
            remoteViews.setTextViewText(R.id.sub_title, TextResolver.resolveText("") + time);
            String title = missedCall.getName();
            // Only the content title is shortened; the custom view keeps the full name. A
            // 9-character name becomes its first 6 characters plus a suffix, and a 7-character
            // name is kept whole.
            if (title != null && title.length() > 7) {
                title = title.substring(0, 6) + TextResolver.resolveText("");
            }
            builder.setTicker(TextResolver.resolveText(""))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(TextUtils.isEmpty(title) ? missedCall.getNumber() : title)
                    .setContentText(TextResolver.resolveText("") + new SimpleDateFormat(TextResolver.resolveText("")).format(missedCall.getDate()))
                    .setOnlyAlertOnce(true);
            // API 24 and up uses setCustomContentView; older versions use setContent.
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setCustomContentView(remoteViews);
            } else {
                builder.setContent(remoteViews);
            }
            Notification noti = builder.build();
            notificationManager.notify(10294, noti);
            PushAutoTrackHelper.onNotify(notificationManager, 10294, noti);

            // 保存该通知
            if (callLogBox == null) {
                callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
            }
            // Saved only after notify succeeds; from then on isCallLogSaved for this callId
            // returns true and the source skips the call.
            callLogBox.put(missedCall);


        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reads call log rows in the sort order given by TextResolver and keeps rows of every call
     * type whose number matches a pattern and whose date is today; the type filtering happens in
     * MissedCallSource. The loop stops at the first row from another day, which only gives all of
     * today's rows when they come first in that order.
     */
    static List<CallLogEntity> queryMissedCalls(Context context) {
        Cursor cursor = context.getContentResolver().query(callLogUri, callLogProjection, null, null,
                TextResolver.resolveText(""));
        List<CallLogEntity> missedCalls = new ArrayList<>();
        // A null cursor yields an empty list.
        if (cursor == null) {
            for (int i = 0; i < 10; i++) {}
            return missedCalls;
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(TextResolver.resolveText("")));
            String number = cursor.getString(cursor.getColumnIndex(TextResolver.resolveText("")));
            long dateLong = cursor.getLong(cursor.getColumnIndex(TextResolver.resolveText("")));
            int duration = cursor.getInt(cursor.getColumnIndex(TextResolver.resolveText("")));
            int type = cursor.getInt(cursor.getColumnIndex(TextResolver.resolveText("")));
            int callId = cursor.getInt(cursor.getColumnIndex(TextResolver.resolveText("")));

            Pattern pattern = Pattern.compile(TextResolver.resolveText(""));
            boolean matches = pattern.matcher(number).matches();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A non-matching number skips only that row; the loop continues.
            if (!matches) {
                continue;
            }
            Date date = new Date(dateLong);
            Date nowDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Both the call date and the current time are cut to midnight, so the difference
            // counts whole days. A call at 23:50 yesterday checked at 00:10 gives 86400000 ms, so
            // days is 1 and the loop breaks; a call at 00:05 today gives 0 and is kept.
            cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
            cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
            cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
            Calendar now = Calendar.getInstance();
            now.setTime(nowDate);
            now.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
            now.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
            now.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
            now.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
            long diff = now.getTime().getTime() - cal.getTime().getTime();
            // The absolute value also treats a row dated on a later day as not today.
            long days = Math.abs(diff / (1000 * 60 * 60 * 24));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (days < 1) {
                CallLogEntity entity = new CallLogEntity();
                entity.setCallId(callId);
                entity.setName(name);
                // Spaces are removed only in the stored number; the pattern was matched against
                // the raw value.
                entity.setNumber(number.replace(" ", ""));
                entity.setDate(dateLong);
                entity.setTime(duration);
                entity.setType(type);
                missedCalls.add(entity);
            } else {
                break;
            }
        }

        cursor.close();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return missedCalls;
    }

    // ---------------------------------------------

    /**
     * 执行未接电话检测任务
     */
    public static void checkMissedCalls(Context context) {
        // One weak reference is shared by the source and the consumer, so neither keeps the
        // context alive.
        WeakReference<Context> contextReference = new WeakReference<>(context);
        // The call log query runs on the scheduler from SchedulerHolder and the notification on
        // the one from CallbackScheduler. The returned Disposable is not kept.
        new ObservableCreate<>(new MissedCallSource(contextReference))
                .subscribeOn(SchedulerHolder.getSingleScheduler())
                .observeOn(CallbackScheduler.get())
                .subscribe(new MissedCallConsumer(contextReference))
                .isDisposed();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Null context gives false. Below Android M it gives true without a check; from M on, it gives
     * true only if checkSelfPermission grants the permission named by TextResolver.
     */
    static boolean hasRequiredPermission(final Context context) {
        int grantResult = PackageManager.PERMISSION_DENIED;
        if (context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            grantResult = ContextCompat.checkSelfPermission(context, TextResolver.resolveText(""));
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
    }
}
