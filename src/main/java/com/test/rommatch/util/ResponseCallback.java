/*
 * Passes an OkHttp response body, read as text, with a target model class to a SafeJsonParseTask
 * posted to the main thread. A network failure, a missing or empty body, or an exception while
 * posting goes to RequestUtil.notifyFailure instead.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ResultConsumer;

class ResponseCallback implements Callback {

    final ResultConsumer consumer;

    final Class modelClass;

    ResponseCallback(ResultConsumer consumer, Class modelClass) {
        this.modelClass = modelClass;
        this.consumer = consumer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestUtil.notifyFailure(consumer);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Without a consumer or model class the response is dropped and nobody is notified.
        if (consumer == null || modelClass == null) {
            return;
        }
        ResponseBody body = response.body();
        String result = body == null ? "" : body.string();
        if (TextUtils.isEmpty(result)) {
            RequestUtil.notifyFailure(consumer);
            return;
        }
        try {
            MainThreadPoster.post(new SafeJsonParseTask(consumer, result, modelClass));
        } catch (Exception e) {
            RequestUtil.notifyFailure(consumer);
        }
    }
}
