/*
 * Adapts a splash ad from the com.qq.e SDK to the mediation's load, show and bidding flow.
 * doLoadAd builds a SplashAD with a listener and only fetches it. The listener reports eCPM and
 * the load, and forwards clicks, shows, closes and a one-time video finish to adListener. On no
 * ad, it either reports a show failure or records a load failure and moves on through loadNext.
 * doShow later renders the fetched ad into the params' banner container. splashAd, adLoaded and
 * videoFinished are shared by the callbacks, show and bidding reports, so doLoadAd must run before
 * the others can act.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class GdtSplashAdapter extends GdtBidLoader {
    /**
     * Created in doLoadAd and null before that, in which case both bidding reports send nothing.
     */
    private SplashAD splashAd;
    /**
     * Set in onADLoaded so that onNoAD can tell a failure after loading, treated as a show
     * failure, from a failure to load.
     */
    private boolean adLoaded;
    /**
     * Keeps onVideoFinish to at most one call, since onADTick is called repeatedly during the
     * countdown.
     */
    private boolean videoFinished;

    public GdtSplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adPlaceId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adPlaceId);
    }

    @Override
    protected void reportBiddingWin() {
        if (splashAd != null) {
            // winEcpmCents comes from the base class and is passed to the SDK unchanged.
            splashAd.sendWinNotification(winEcpmCents);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void reportBiddingLoss(String winnerAdnId, int winPrice) {
        if (splashAd != null) {
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // Sends the winning price and the winner's id to the SDK, with the fixed value 1 as
            // the middle argument.
            splashAd.sendLossNotification(winPrice, 1, winnerAdnId);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks the SDK's internal objects by reflection down to the ad's JSON data
        Object field = FieldHelp.getField(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), TextResolver.resolveText(""));
        field = FieldHelp.getField(field, field.getClass(), TextResolver.resolveText(""));
        field = FieldHelp.getField(field, field.getClass(), TextResolver.resolveText(""));
        field = FieldHelp.getField(field, field.getClass(), TextResolver.resolveText(""));
        // The last hop reads its field from the superclass of the object reached and casts it to
        // JSONObject. A failed lookup or cast throws, and the declared Throwable carries it to the
        // caller.
        JSONObject field1 = (JSONObject) FieldHelp.getField(field, field.getClass().getSuperclass(), TextResolver.resolveText(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return field1;
    }


    @Override
    public boolean isSupportCache() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Lets the mediation keep a fetched splash ad for later display.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // The eCPM comes from the SDK's value, reported in onADLoaded.
        return true;
    }

    @Override
    protected void doLoadAd() {
        SplashADListener splashListener = new SplashADListener() {

            @Override
            public void onADClicked() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADDismissed() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADPresent() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure() {
                TextResolver.resolveText("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Treats the last 900 ms of the countdown as the video's end. With ticks at 1900
                // and then 900, the 900 tick fires onVideoFinish, and the flag suppresses later
                // ticks. If adListener is null at that tick, the flag stays false, so a later tick
                // can still fire.
                if (millisUntilFinished <= 900 && adListener != null) {
                    if (!videoFinished) {
                        TextResolver.resolveText("");
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The price is recorded before adLoaded is set and before the listener hears
                // onAdLoaded.
                reportEcpm(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }


            @Override
            public void onNoAD(AdError error) {
                // These are the values reported when the SDK passes a null error: an empty message
                // and code 500.
                String errMsg = "";
                int code = 500;
                if (error != null) {
                    errMsg = error.getErrorMsg();
                    code = error.getErrorCode();
                }

                TextResolver.resolveText("");
                TextResolver.resolveText("");
                // Cleared in both branches, whether the failure happens before or after loading.
                loadSucceed = false;
                // The same callback covers both failure kinds, and adLoaded picks the branch.
                if (adLoaded) {
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    showFailStat(LogBuilder.join("AA==", LogBuilder.stringOf(code), errMsg));
                } else {
                    // For a failure before loading, the code sends tracking, logs a load failure,
                    // and then loadNext hands over to the next source.
                    requestTrackingUrl("", 0, 3);
                    loadFailStat(LogBuilder.join("AA==", LogBuilder.stringOf(code), errMsg));
                    loadNext();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

        // Without a bid id the plain constructor is used. With one, the ad is tied to that bid.
        // Both pass the same 5000 value.
        if (TextUtils.isEmpty(bidId)) {
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000, bidId);
        }
        // Loads without displaying. Display waits for doShow and showAd.
        splashAd.fetchAdOnly();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs params with a banner container attached to a window, plus a non-null
        // activity that is not finishing. A null activity or a detached container sends control to
        // the failure branch.
        boolean hasContainer = params != null && params.getBannerContainer() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        boolean containerAttached = hasContainer && params.getBannerContainer().isAttachedToWindow();

        boolean isActivityOK = (containerAttached && activityAlive);

        TextResolver.resolveText("");

        if (isActivityOK) {
            // Relies on doLoadAd having already created splashAd.
            splashAd.showAd(params.getBannerContainer());
        } else {
            TextResolver.resolveText("");

            if (adListener != null) {
                // A failed show notifies the listener and logs a show failure instead of throwing.
                adListener.onAdShowFailed();
            }
            showFailStat(TextResolver.resolveText(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}
