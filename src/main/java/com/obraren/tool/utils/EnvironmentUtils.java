/*
 * Holds a process-wide debug flag that gates isSimulator. With the flag on, isSimulator looks for
 * a fixed resolved marker in the channel from ChannelProvider. If that channel is empty, it looks
 * in a value from the LeService reached through ServiceRouter instead. That value comes from
 * getDefaultModeValue when getNetMode is 0 and from getOtherModeValue otherwise. With the flag
 * off, isSimulator returns false.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.obraren.tool.router.ServiceRouter;

import unnamed.ChannelProvider;

public class EnvironmentUtils {

	/**
	 * Starts as false, so isSimulator returns false until setDebugEnabled(true) is called.
	 */
	private static boolean debugEnabled;

	public static boolean getDebugEnabled() {
		boolean b = debugEnabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
		return b;
	}

	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	public static boolean isSimulator() {
		if (debugEnabled) {
			String channel = ChannelProvider.getChannel();
			// The channel must be non-null here; an empty channel falls through to the service
			// value.
			if (!channel.isEmpty()) {
				boolean c = channel.contains(TextResolver.resolveText("WVRFQQ=="));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
				return c;
			} else {
				String imei = ServiceRouter.getInstance().loadLeService().getNetMode() == 0 ? ServiceRouter.getInstance().loadLeService().getDefaultModeValue() : ServiceRouter.getInstance().loadLeService().getOtherModeValue();
				boolean c = imei.contains(TextResolver.resolveText("WVRFQQ=="));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
				return c;
			}
		} else {
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return false;
		}
	}
}
