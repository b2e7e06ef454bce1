/*
 * Holds one deferred ad load. run hands the stored AdLoader to the AdRequester together with a new
 * ActivateCallbackAdapter built from the owning AdLoadDispatcher and the same requester, which
 * receives the load's callbacks.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Objects;

public final class AdLoadTask2 implements Runnable {
    public final AdLoadDispatcher owner;
    public final AdRequester dispatcher;
    public final AdLoader adLoader;

    @Override
    public final void run() {
        AdLoadDispatcher dispatcher = this.owner;
        AdRequester requester = this.dispatcher;
        AdLoader loader = this.adLoader;
        // A null owner throws NullPointerException here, before any load starts.
        Objects.requireNonNull(dispatcher);
        requester.loadAd(loader, new ActivateCallbackAdapter(dispatcher, requester));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public AdLoadTask2(AdLoadDispatcher loadDispatcher, AdRequester requester, AdLoader loader) {
        owner = loadDispatcher;
        dispatcher = requester;
        adLoader = loader;
    }
}
