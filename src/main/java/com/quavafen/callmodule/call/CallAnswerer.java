/*
 * Contract for a strategy that answers the ringing call and reports whether it succeeded.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallAnswerer {
    public boolean answerCall(Context context);
}
