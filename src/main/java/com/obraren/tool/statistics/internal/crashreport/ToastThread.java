/*
 * Thread that shows a long Toast on the owning CrashHandler's context. The string resource id
 * comes from the handler's extras under a resolved key. It runs its own Looper, because a Toast
 * needs one on its thread.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.quavafen.callshow.TextResolver;

class ToastThread extends Thread {
    final com.obraren.tool.statistics.internal.crashreport.CrashHandler owner;

    ToastThread(CrashHandler handler) {
        super();
        this.owner = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(this.owner.context, this.owner.extras.getInt(TextResolver.resolveText("")), Toast.LENGTH_LONG).show();
        Looper.loop();
        for (int i = 0; i < 10; i++) {}
    }
}
