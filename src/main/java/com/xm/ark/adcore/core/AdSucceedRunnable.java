package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.loader.AdLoader;

public final class AdSucceedRunnable implements Runnable {
    public final AdWorker$LoadListener worker;

    public AdSucceedRunnable(AdWorker$LoadListener loadListener) {
        this.worker = loadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdWorker$LoadListener listener = this.worker;
        if (AdWorker.access$300(listener.this$0).getRequestInfo() != null) {
            AdLoader succeedLoader = listener.this$0.getSucceedLoader();
            if (succeedLoader != null) {
                AdWorker.access$300(listener.this$0).setEcpm(succeedLoader.getStatisticsAdBean().getAdEcpm());
                AdWorker.access$300(listener.this$0).setEcpmReveal(succeedLoader.getStatisticsAdBean().getAdEcpmReveal());
            }
            AdWorker.access$300(listener.this$0).setSuccess(true);
            AdWorker.access$300(listener.this$0).setResultCode(200);
            AdWorker.access$300(listener.this$0).setResultMessage("");
            AdWorker.access$400(listener.this$0);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
