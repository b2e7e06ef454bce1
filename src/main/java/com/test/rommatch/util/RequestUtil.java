package com.test.rommatch.util;

import com.quavafen.callshow.TextResolver;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import unnamed.AppInfoProvider;
import unnamed.ResultConsumer;

/**
 * 权限脚本接口请求：结果解析成 modelClass 后在主线程交给 consumer，失败时交 failure
 */
public final class RequestUtil {

    public static final String HEADER_VALUE = TextResolver.resolveText("");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor.INSTANCE)
            .build();

    private RequestUtil() {
    }

    /**
     * @param params 为 null 时发 GET，否则以表单 POST
     */
    public static void request(String url, Class modelClass, Map<String, String> params, ResultConsumer<AppInfoProvider> consumer) {
        Request.Builder builder = new Request.Builder().url(url);
        if (params != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            builder.post(form.build());
        }
        CLIENT.newCall(builder.build()).enqueue(new ResponseCallback(consumer, modelClass));
    }

    @SuppressWarnings("unchecked")
    public static void notifyFailure(ResultConsumer consumer) {
        if (consumer == null) {
            return;
        }
        MainThreadPoster.post(() -> consumer.accept(AppInfoProvider.failure()));
    }
}
