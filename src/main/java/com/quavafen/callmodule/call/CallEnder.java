/*
 * Contract for a strategy that hangs up the current call and reports whether it succeeded.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallEnder {
    public boolean endCall(Context context);
}
