/*
 * Singleton OkHttp interceptor that proceeds with a copy of the request built through newBuilder,
 * with nothing added or changed.
 */
package com.test.rommatch.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RequestInterceptor implements Interceptor {
    public static final RequestInterceptor INSTANCE = new RequestInterceptor();
    
    private RequestInterceptor() {
    }
    
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String headerValue = RequestUtil.HEADER_VALUE;
        return chain.proceed(chain.request().newBuilder().build());
    }
}
