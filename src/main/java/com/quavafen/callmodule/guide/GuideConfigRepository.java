/*
 * Turns a callback-based config request into a blocking call: the calling thread waits on a latch
 * until a response arrives or ten seconds pass. Calling it on the main thread would freeze that
 * thread for up to ten seconds.
 */
package com.quavafen.callmodule.guide;

import callshow.common.bean.TablePlaqueConfigBean;

import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.callshow.TextResolver;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 拉取引导配置（在后台线程里同步等待结果）
 */
public final class GuideConfigRepository {

    private static final long TIMEOUT_SECONDS = 10;

    private GuideConfigRepository() {
    }

    /** 返回配置列表，失败或超时返回 null */
    public static List<TablePlaqueConfigBean> requestConfigList() {
        CountDownLatch latch = new CountDownLatch(1);
        // One-slot array so the anonymous callback can hand back the list. It stays null on
        // failure or timeout.
        Object[] result = new Object[1];
        RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")))
                .send(new IResponse<List<TablePlaqueConfigBean>>() {
                    @Override
                    public void onSuccess(List<TablePlaqueConfigBean> data) {
                        result[0] = data;
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failure only releases the latch, so the caller gets null at once
                        // instead of waiting out the timeout.
                        latch.countDown();
                    }
                });
        try {
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        @SuppressWarnings("unchecked")
        List<TablePlaqueConfigBean> list = (List<TablePlaqueConfigBean>) result[0];
        return list;
    }
}
