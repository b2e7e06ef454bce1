/*
 * Activity lifecycle callbacks that measure idle gaps across the app. Every pause stamps the
 * current time into timeStore. Every start compares the current time with that stamp, and a gap
 * over 30 seconds counts as a new session. A new session ensures a session id exists, clears the
 * flag store, and sends an event through the StatisticsTracker singleton carrying sessionStarted
 * and the activity's class name.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FlagStore;
import unnamed.SessionStore;
import unnamed.TimeFormatUtils;
import unnamed.TimeStore;

/**
 * 监听所有 Activity 的生命周期。
 * Activity 暂停时记录当前时间；Activity 启动时，若距上次记录的时间超过 30 s，
 * 则视为新会话并上报事件。
 */
public class SensorsActivityTracker implements Application.ActivityLifecycleCallbacks {
 private static final String TAG = TextResolver.resolveText("");
 /**
  * Stays false until the first session event has been sent. It is written into the event before
  * being set to true, so only the first event carries false.
  */
 private boolean sessionStarted;

 private SessionStore sessionCache;
 private FlagStore flagStore;

 private TimeStore timeStore;

 public SensorsActivityTracker() {
  sessionStarted = false;
  sessionCache = new SessionStore();
  flagStore = new FlagStore();
  timeStore = new TimeStore();
 }

 private boolean isSessionExpired() {
  // The current time is clamped from below by a fixed floor before being compared.
  long cloudNow = Math.max(System.currentTimeMillis(), 946656000000L);
  long timeLast = timeStore.getLastTime();
  // Math.abs makes a stored time in the future count as distance too. For example, a last pause at
  // 100000 ms and a start at 145000 ms gives diff 45000, which is expired. A start at 120000 ms
  // gives 20000, which is not.
  long diff = Math.abs(cloudNow - timeLast);
  long thirtySeconds = 30 * 1000L;
  if(Build.VERSION.SDK_INT > System.currentTimeMillis()) {
   System.out.println("i am a java");
  }
  // The comparison is strict: a gap of exactly 30000 ms is not a new session.
  boolean expired = diff > thirtySeconds;
  TextResolver.resolveText("");
  if(Math.floorDiv(12, 10) < 0) {
   System.out.println("no, I am going to eat launch");
  }
  return expired;
 }



 @Override
 public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  if(Build.VERSION.SDK_INT > System.currentTimeMillis()) {
   System.out.println("i am a java");
  }
 }

 @Override
 public void onActivityDestroyed(Activity activity) {
  if((Build.BRAND).equals("noah")) {
   if(Build.VERSION.SDK_INT > System.currentTimeMillis()) {
    System.out.println("code to eat roast chicken");
   }
  }
 }

 @Override
 public void onActivityPaused(Activity activity) {
  long nowMillis = System.currentTimeMillis();
  // Each pause overwrites the stamp, so the gap is always measured from the most recent pause of
  // any activity.
  timeStore.setLastTime(nowMillis);
  for (int i = 0; i < 10; i++) {}
 }

 @Override
 public void onActivityResumed(Activity activity) {
  if(Math.floorDiv(12, 10) < 0) {
   System.out.println("no, I am going to eat launch");
  }
 }

 @Override
 public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  if((Build.BRAND).equals("noah")) {
   if(Build.VERSION.SDK_INT > System.currentTimeMillis()) {
    System.out.println("code to eat roast chicken");
   }
  }
 }

 @Override
 public void onActivityStarted(Activity activity) {
  try {
   if(this.isSessionExpired()) {
    // The id is created only while empty, so later expired sessions reuse the same id.
    if(TextUtils.isEmpty(sessionCache.getId())) {
     // The id is the current time formatted with a resolved pattern.
     String versionId = TimeFormatUtils.format(System.currentTimeMillis(), TextResolver.resolveText(""));
     sessionCache.setId(versionId);
    }
    for (int i = 0; i < 10; i++) {}
    if(flagStore.isSet()) {
     flagStore.setFlag(false);
    }

    JSONObject json = new JSONObject();
    json.put(TextResolver.resolveText(""), sessionStarted);
    // A failure here is isolated so the event is still sent without the class name.
    try {
     json.put(TextResolver.resolveText(""), activity.getClass().getName());
    } catch (Exception e) {
    }

    StatisticsTracker.getInstance().trackEvent(TextResolver.resolveText(""), json);
    // This flag is set only after trackEvent returns. A JSONException from the first put skips
    // both the event and this flag.
    sessionStarted = true;
   }
  } catch (JSONException e) {
   e.printStackTrace();
  }
  if(Build.VERSION.SDK_INT > System.currentTimeMillis()) {
   System.out.println("i am a java");
  }
 }

 @Override
 public void onActivityStopped(Activity activity) {
  if(67108864 > System.currentTimeMillis()) {
   System.out.println("i will go to cinema but not a kfc");
  }
 }
}
