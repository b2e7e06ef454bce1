/*
 * Thread that shows the crash_tip string as a long Toast on the owning CrashHandler's context. It
 * prepares and runs its own Looper, because a Toast needs one on the calling thread.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.obraren.tool.statistics.R;

class CrashTipThread extends Thread {
    final CrashHandler owner;

	CrashTipThread(CrashHandler handler) {
		super();
		owner = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(owner.context, R.string.crash_tip, Toast.LENGTH_LONG).show();
		Looper.loop();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
	}
}
