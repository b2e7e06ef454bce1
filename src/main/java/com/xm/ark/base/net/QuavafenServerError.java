/*
 * Volley error type for a server-side failure that carries an error code, a message and a status,
 * all set through setters after construction. QuavafenJsonObjectRequest and SecurityNetRequest
 * create it with the no-argument constructor. They fill the code and message from a reply whose
 * status is not the success code, then pass it to the error listener.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError {
    /**
     * Holds the status taken from the reply envelope when it differs from the request's success
     * code.
     */
    private int mErrorCode;
    /**
     * getMessage returns this field instead of the Throwable message. It is therefore null unless
     * setMessage was called, even when a constructor was given a message.
     */
    private String mMessage;
    /**
     * The request classes here never set this field, so it stays 0 unless setStatus is called.
     */
    private int mStatus;

    public QuavafenServerError() {
    }

    public int getErrorCode() {
        int errorCode = this.mErrorCode;
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return errorCode;
    }

    @Override
    public String getMessage() {
        String message = this.mMessage;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return message;
    }

    public int getStatus() {
        int status = this.mStatus;
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return status;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setStatus(int status) {
        this.mStatus = status;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The message passed here goes to VolleyError, but the overridden getMessage does not return
     * it.
     */
    public QuavafenServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public QuavafenServerError(Throwable exception) {
        super(exception);
    }

    public QuavafenServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public QuavafenServerError(String exceptionMessage) {
        super(exceptionMessage);
    }
}
