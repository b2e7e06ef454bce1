/*
 * Receives interstitial load results from the KsLoadManager ad SDK for one InterstitialAdLoader
 * and writes them back into that loader through its static accessors. On an error, or on a null or
 * empty ad list, it calls the loader's error or empty handler and reports a message. On success it
 * stores the first ad, builds an interaction listener, attaches it to that ad and then notifies
 * the loader's load listener. The interaction listener passes click, show, page-dismiss and skip
 * events on to the loader's listeners when they are set; close, play start, play end and play
 * error are only logged.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.TextResolver;

import java.util.List;

class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
   /**
    * The loader whose state every callback reads and writes, always through InterstitialAdLoader's
    * static helpers.
    */
   final InterstitialAdLoader loader;

   InterstitialLoadListener(InterstitialAdLoader loader) {
      this.loader = loader;
   }

   @Override
   public void onError(int code, String message) {
      // Logs, runs the loader's failure handling, then reports one string that LogBuilder builds
      // from the numeric code, rendered by ofInt, and the SDK message.
      InterstitialAdLoader.logTagOnError(this.loader);
      TextResolver.resolveText("");
      TextResolver.resolveText("");
      InterstitialAdLoader.handleError(this.loader);
      InterstitialAdLoader.reportErrorMessage(this.loader, LogBuilder.join(
              "", LogBuilder.ofInt(code), message));
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

   }

   @Override
   public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
      InterstitialAdLoader.logTagOnLoad(this.loader);
      String loadMessage = TextResolver.resolveText(
              "")
              + adList;
      // A null list and an empty list are both treated as no fill; when several ads arrive only
      // index 0 is kept and the rest are dropped.
      if (adList != null && adList.size() != 0) {
         InterstitialAdLoader.setInterstitialAd(this.loader, adList.get(0));
         // The listener is stored on the loader first and read back a few statements later, so the
         // ad is given the same instance the loader holds.
         InterstitialAdLoader.setInteractionListener(this.loader, new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
               InterstitialAdLoader.logTagOnClick(InterstitialLoadListener.this.loader);
               TextResolver.resolveText("");
               // The null check goes through listenerForClickCheck while the call goes through
               // listenerForClick, so both accessors must return the same listener for the check
               // to guard the call.
               if (InterstitialAdLoader.listenerForClickCheck(InterstitialLoadListener.this.loader) != null) {
                  InterstitialAdLoader.listenerForClick(InterstitialLoadListener.this.loader).onAdClicked();
               }

               if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                  System.out.println("i am a java");
               }

            }

            @Override
            public void onAdClosed() {
               // Closing is only logged; the loader's close callback is driven by onPageDismiss
               // instead.
               InterstitialAdLoader.logTagOnClose(InterstitialLoadListener.this.loader);
               TextResolver.resolveText(
                       "");

               if (67108864L > System.currentTimeMillis()) {
                  System.out.println("i will go to cinema but not a kfc");
               }

            }

            @Override
            public void onAdShow() {
               InterstitialAdLoader.logTagOnShow(InterstitialLoadListener.this.loader);
               TextResolver.resolveText(
                       "");
               if (InterstitialAdLoader.listenerForShowCheck(InterstitialLoadListener.this.loader) != null) {
                  InterstitialAdLoader.listenerForShow(InterstitialLoadListener.this.loader).onAdShowed();
               }

               for (int i = 0; i < 10; i++) {
               }
            }

            @Override
            public void onPageDismiss() {
               InterstitialAdLoader.logTagOnDismiss(InterstitialLoadListener.this.loader);
               TextResolver.resolveText(
                       "");
               if (InterstitialAdLoader.listenerForDismissCheck(InterstitialLoadListener.this.loader) != null) {
                  // Page dismissal is the event that reaches the loader, reported to its dismiss
                  // listener as onAdClosed.
                  InterstitialAdLoader.listenerForDismiss(InterstitialLoadListener.this.loader).onAdClosed();
               }

               if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                  System.out.println("i am a java");
               }

            }

            @Override
            public void onSkippedAd() {
               InterstitialAdLoader.logTagOnSkip(InterstitialLoadListener.this.loader);
               TextResolver.resolveText(
                       "");
               if (InterstitialAdLoader.listenerForSkipCheck(InterstitialLoadListener.this.loader) != null) {
                  // A skip reaches the loader's skip listener as onSkippedVideo.
                  InterstitialAdLoader.listenerForSkip(InterstitialLoadListener.this.loader).onSkippedVideo();
               }

               if (67108864L > System.currentTimeMillis()) {
                  System.out.println("i will go to cinema but not a kfc");
               }

            }

            @Override
            public void onVideoPlayEnd() {
               InterstitialAdLoader.logTagOnPlayEnd(InterstitialLoadListener.this.loader);
               TextResolver.resolveText(
                       "");

               if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                  System.out.println("code to eat roast chicken");
               }

            }

            @Override
            public void onVideoPlayError(int code, int extra) {
               // Play errors are logged only; code and extra are not passed on to any listener.
               InterstitialAdLoader.logTagOnPlayError(InterstitialLoadListener.this.loader);
               TextResolver.resolveText(
                       "");
               TextResolver.resolveText("");

               if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                  System.out.println("code to eat roast chicken");
               }

            }

            @Override
            public void onVideoPlayStart() {
               InterstitialAdLoader.logTagOnPlayStart(InterstitialLoadListener.this.loader);
               TextResolver.resolveText(
                       "");
               if (Math.floorDiv(12, 10) < 0) {
                  System.out.println("no, I am going to eat launch");
               }

            }
         });
         // Must come after setInterstitialAd above, because getInterstitialAd reads back the ad
         // stored there.
         InterstitialAdLoader.getInterstitialAd(this.loader).setAdInteractionListener(InterstitialAdLoader.getInteractionListener(this.loader));
         // Success is reported only after the interaction listener is attached, so a listener that
         // shows the ad at once already has event forwarding in place.
         if (InterstitialAdLoader.listenerForLoadCheck(this.loader) != null) {
            InterstitialAdLoader.listenerForLoad(this.loader).onAdLoaded();
         }

         if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }

      } else {
         // The empty case calls handleEmptyResult and reportEmptyMessage, not the handleError and
         // reportErrorMessage pair used by onError.
         InterstitialAdLoader.handleEmptyResult(this.loader);
         InterstitialAdLoader.reportEmptyMessage(this.loader,
                 TextResolver.resolveText(
                         ""));
         if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }

      }
   }

   @Override
   public void onRequestResult(int count) {
      // The SDK's request count is only logged; the count is not stored.
      InterstitialAdLoader.logTagOnRequestResult(this.loader);
      TextResolver.resolveText("");

      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

   }
}
