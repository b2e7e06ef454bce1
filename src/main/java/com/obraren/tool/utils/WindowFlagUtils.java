/*
 * Reflection helpers that switch window appearance flags on an Activity. The static block runs
 * first and looks up three things by names from TextResolver: an Activity method taking a boolean,
 * a public LayoutParams field, and a View constant whose int value becomes lightStatusBarFlag.
 * Each failed lookup is printed and leaves its field null or zero. setActivityTranslucent invokes
 * the found method when there is one and otherwise falls back to setLightStatusBar. Below API 23,
 * setLightStatusBar edits a private LayoutParams flag through setPrivateFlagBits; from API 23 on,
 * it edits the decor view's system UI visibility bits.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.quavafen.callshow.TextResolver;

public class WindowFlagUtils {
	/**
	 * Null when the static lookup failed; setActivityTranslucent checks this before invoking.
	 */
	private static Method setTranslucentMethod;
	/**
	 * A public LayoutParams int field that setLightStatusBar resets to 0 whenever it is non-zero.
	 */
	private static Field layoutPrivateFlags;
	/**
	 * Stays 0 if the View constant is missing. OR or AND-NOT with 0 then leaves the visibility
	 * unchanged, so the decor view is not touched.
	 */
	private static int lightStatusBarFlag;

	public WindowFlagUtils() {
	}

	// returns true only when the flags field was actually changed
	private static boolean setPrivateFlagBits(WindowManager.LayoutParams params, String flagName, boolean enable) {
		boolean updated = false;
		try {
			// The field is looked up among those declared on the params' runtime class itself; a
			// missing name ends in the catch blocks with updated false.
			Field flagField = params.getClass().getDeclaredField(flagName);
			flagField.setAccessible(true);
			int flag = flagField.getInt(params);
			Field flagsField = params.getClass().getDeclaredField(TextResolver.resolveText(""));
			flagsField.setAccessible(true);
			int flags = flagsField.getInt(params);
			int newFlags;
			// Example: flag 0x10 with flags 0x03 gives 0x13 when enabling, and disabling from 0x13
			// gives 0x03 again.
			if (enable) {
				newFlags = flag | flags;
			} else {
				newFlags = ~flag & flags;
			}
			// The field is written back only when a bit actually changes, so repeating the same
			// state leaves it untouched.
			if (flags != newFlags) {
				flagsField.setInt(params, newFlags);
				updated = true;
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (updated) {
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return true;
		}
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return false;
	}

	public static void setLightStatusBar(Window window, boolean enable) {
		int sdkInt = Build.VERSION.SDK_INT;
		// Below API 23 the light status bar is requested through a private bit in the window's
		// LayoutParams.
		if (sdkInt < 23) {
			setPrivateFlagBits(window.getAttributes(), TextResolver.resolveText(""), enable);
		} else {
			View decorView = window.getDecorView();
			if (decorView != null) {
				// Only the light-status-bar bit is changed; every other visibility bit is kept.
				int visibility = decorView.getSystemUiVisibility();
				int newVisibility;
				if (enable) {
					newVisibility = lightStatusBarFlag | visibility;
				} else {
					newVisibility = ~lightStatusBarFlag & visibility;
				}

				// Skips setSystemUiVisibility when nothing changed, avoiding a redundant call.
				if (newVisibility != visibility) {
					decorView.setSystemUiVisibility(newVisibility);
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt){
					System.out.println("code to eat roast chicken");
				}
				WindowManager.LayoutParams attributes = window.getAttributes();
				if (layoutPrivateFlags != null) {
					try {
						// Clears the whole field, not just one bit, then passes the params back
						// through setAttributes so the window applies them.
						if (layoutPrivateFlags.getInt(attributes) != 0) {
							layoutPrivateFlags.set(attributes, 0);
							window.setAttributes(attributes);
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
				if (67108864L > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
			}
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	public static void setActivityTranslucent(Activity activity, boolean enable) {
		// When the boolean Activity method was found, it is used instead of the status-bar
		// fallback. Exceptions thrown inside it arrive wrapped in InvocationTargetException and
		// are only printed.
		if (setTranslucentMethod != null) {
			try {
				setTranslucentMethod.invoke(activity, enable);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			setLightStatusBar(activity.getWindow(), enable);
		}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	static {
		try {
			Activity.class.getMethod(TextResolver.resolveText(""), int.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		try {
			// getMethod finds only public methods, including inherited ones.
			setTranslucentMethod = Activity.class.getMethod(TextResolver.resolveText(""), boolean.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		try {
			// getField also finds only public fields. If it is missing, layoutPrivateFlags stays
			// null and its reset is skipped.
			layoutPrivateFlags = WindowManager.LayoutParams.class.getField(TextResolver.resolveText(""));
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		try {
			Field flagField = View.class.getField(TextResolver.resolveText(""));
			// The null receiver reads the static field's value.
			lightStatusBarFlag = flagField.getInt(null);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}
}
