// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only what this app calls; no ads are served.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * Answers every request at once with onNoAd and never calls onNativeLoad, where the Baidu SDK
     * requests ads and can deliver them there.
     */
    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        listener.onNoAd(NoAd.CODE, NoAd.MSG);
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        listener.onNoAd(NoAd.CODE, NoAd.MSG);
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
