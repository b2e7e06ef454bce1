/*
 * Loads and shows a CSJ splash ad for one ad position, filling in the load, show, bid and
 * reflection hooks of CsjAdLoader. doLoadAd builds a slot and requests the ad; on render success
 * it stores the ad in splashAd, which doShow, getReflectionObject and getAdvertisersInformation
 * then read, so those need a successful load first. Load and render failures both move on through
 * loadNext and record a stat. With useIcon set, showing also wires a ClickEyeHelper and the shared
 * AdSdkManager singleton to the splash's click-eye view, and closing shuts it unless it is being
 * shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class SplashAdLoader extends CsjAdLoader {
	private CSJSplashAd splashAd;

	private AdSdkManager clickEyeManager;
	private ClickEyeHelper clickEyeListener;
	/**
	 * Fixed at construction from the position config; it picks the custom slot path over the base
	 * buildAdSlot and gates all click-eye wiring.
	 */
	private final boolean useIcon;

	public SplashAdLoader(
			Context context,
			AdSource adPlaceBean,
			PositionConfigBean.PositionConfigItem positionConfigItem,
			IAdListener adListener,
			AdWorkerParams adWorkerParams,
			String tag
	) {
		super(context, adPlaceBean, positionConfigItem, adListener, adWorkerParams, tag);
		this.useIcon = positionConfigItem.isUseIcon();
	}

	/**
	 * Runs on every close; a toast appears only in debug builds, with useIcon set, after doShow
	 * has assigned clickEyeManager, and only while the click-eye is not shown.
	 */
	private void showClickEyeToast() {
		if (useIcon && clickEyeManager != null) {
			boolean shown = clickEyeManager.isClickEyeShown();
			final String logTag = TextResolver.resolveText("");
			String info = logTag + shown;

			if (SdkEnvironment.isDebug() && !shown) {
				Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
			}
		} else if (!useIcon) {
			final String logTag = TextResolver.resolveText("");
		}
	}

	/**
	 * Shared by doLoadAd and getBiddingUrl, so a bid token is asked for on the same slot that is
	 * loaded.
	 */
	private AdSlot buildSplashAdSlot() {
		AdSlot adSlot;
		if (useIcon) {
			AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(positionId)
					.setImageAcceptedSize(1080, 1920);

			// Size starts at 1080x1920 and stays there if there is no container; a container not
			// yet laid out reports 0x0 and falls back to the app screen size.
			ViewGroup container = params.getBannerContainer();
			if (container != null) {
				int width = container.getWidth();
				int height = container.getHeight();
				if (width > 0 && height > 0) {
					adSlotBuilder.setImageAcceptedSize(width, height);
				} else {
					adSlotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(),
							ScreenUtils.getAppScreenHeight());
				}
			}

			// Bid is attached only for a non-empty token.
			if (!TextUtils.isEmpty(bidToken)) {
				adSlotBuilder.withBid(bidToken);
			}

			applyPrimeAdConfig(adSlotBuilder);

			adSlot = adSlotBuilder.build();
		} else {
			adSlot = buildAdSlot();
		}
		return adSlot;
	}

	@Override
	protected void doShow(Activity activity) {
		// Does nothing until render success has set splashAd, or if params or the banner container
		// is missing.
		if (splashAd != null && params != null && params.getBannerContainer() != null) {
			splashAd.showSplashView(params.getBannerContainer());
			if (useIcon) {
				final String tag = TextResolver.resolveText("");

				CSJSplashAd splashAd = this.splashAd;
				View splashView = splashAd.getSplashView();
				if (splashAd != null && splashView != null) {

					clickEyeListener = new ClickEyeHelper(activity,
							splashAd,
							params.getBannerContainer(),
							splashView,
							params.isShouldShowTTSplashAnim());

					splashAd.setSplashClickEyeListener(clickEyeListener);
					// The only place clickEyeManager is assigned, so showClickEyeToast stays
					// silent before an icon-mode show.
					clickEyeManager = AdSdkManager.getInstance();
					clickEyeManager.attachClickEye(splashAd,
							splashView,
							activity.getWindow().getDecorView());
				}
			} else {
				final String tag = TextResolver.resolveText("");

			}
		}
	}

	@Override
	protected AdSourceType getAdSourceType() {
		return AdSourceType.SPLASH;
	}

	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		// Reads the ad's JSON info from a field of its superclass via reflection
		Field field = splashAd.getClass()
				.getSuperclass()
				.getDeclaredField(TextResolver.resolveText(""));
		field.setAccessible(true);
		Object adInfo = field.get(splashAd);
		JSONObject adJson = (JSONObject) adInfo.getClass()
				.getDeclaredMethod(TextResolver.resolveText(""))
				.invoke(adInfo);
		return adJson;
	}

	@Override
	protected String getBiddingUrl() {
		// The slot here is built the same way as in doLoadAd.
		return TTAdSdk.getAdManager().getBiddingToken(buildSplashAdSlot(), true, 3);
	}

	@Override
	protected Object getReflectionObject() {
		return splashAd;
	}

	@Override
	protected void doLoadAd() {
		final AdSlot adSlot = buildSplashAdSlot();
		// The 5000 passed at the end is the SDK's load timeout in milliseconds.
		getAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
			@Override
			public void onSplashLoadSuccess() {
			}

			@Override
			public void onSplashLoadFail(CSJAdError csjAdError) {
				final String tag = TextResolver.resolveText("");

				// loadNext runs before the stat, so the fallback request starts even if stat
				// reporting fails; the stat string is code, separator, then message.
				loadNext();
				String errorCode =
						csjAdError.getCode() + TextResolver.resolveText("") + csjAdError.getMsg();

				loadFailStat(errorCode);
			}

			@Override
			public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
				final String pid = TextResolver.resolveText("");

				// Stored before onAdLoaded so a listener that shows at once finds the ad ready.
				splashAd = csjSplashAd;

				setRequestIds(csjSplashAd.getMediaExtraInfo());

				if (adListener != null) {
					adListener.onAdLoaded();
				}

				// interaction type 4: download ad
				if (csjSplashAd.getInteractionType() == 4) {
					csjSplashAd.setDownloadListener(new AdDownloadListener());
				}
				csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
					@Override
					public void onSplashAdShow(CSJSplashAd csjSplashAd) {
						final String logTag = TextResolver.resolveText("");

						if (adListener != null) {
							adListener.onAdShowed();
						}
					}

					@Override
					public void onSplashAdClick(CSJSplashAd csjSplashAd) {
						final String logTag = TextResolver.resolveText("");

						if (adListener != null) {
							adListener.onAdClicked();
						}
					}

					@Override
					public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
						final String logTag = TextResolver.resolveText("");

						showClickEyeToast();
						// Exactly one listener callback fires per close: types 2 and 4 report
						// onVideoFinish only, and 1, 3 and any other value report onAdClosed.
						switch (closeType) {
							case 1:
								TextResolver.resolveText("");
								if (adListener != null) {
									adListener.onAdClosed();
								}
								break;
							// close types 2 and 4 report a finished video
							case 2:
							case 4:
								TextResolver.resolveText("");
								if (adListener != null) {
									adListener.onVideoFinish();
								}
								break;
							case 3:
								TextResolver.resolveText("");
								if (adListener != null) {
									adListener.onAdClosed();
								}
								break;
							default:
								if (adListener != null) {
									adListener.onAdClosed();
								}
						}

						// Read from the singleton rather than clickEyeManager, so this also works
						// when doShow never assigned that field.
						boolean clickEyeShow = AdSdkManager.getInstance().isClickEyeShown();

						if (useIcon && !clickEyeShow) {
							AdSdkManager.getInstance().closeClickEye();
						}
					}
				});
			}

			@Override
			public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
				final String tag = TextResolver.resolveText("");

				loadNext();
				String errorCode =
						csjAdError.getCode() + TextResolver.resolveText("") + csjAdError.getMsg();

				loadFailStat(errorCode);
			}
		}, 5000);
	}

	public static class ClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

		private static final String tag = TextResolver.resolveText("");
		/**
		 * A soft reference keeps the helper from holding the activity alive; get() can then return
		 * null, which the ready callback checks.
		 */
		private SoftReference<Activity> activityRef;
		private CSJSplashAd splashAd;
		private View splashView;
		ViewGroup container;
		private boolean shouldShowAnim = false;

		public ClickEyeHelper(Activity activity,
				CSJSplashAd splashAd,
				ViewGroup container,
				View splashView,
				boolean shouldShowAnim) {
			activityRef = new SoftReference<>(activity);
			this.splashAd = splashAd;
			this.container = container;
			this.splashView = splashView;
			this.shouldShowAnim = shouldShowAnim;
		}

		@Override
		public void onSplashClickEyeClick() {
			final String logTag = TextResolver.resolveText("");
		}

		@Override
		public void onSplashClickEyeClose() {
			final String logTag = TextResolver.resolveText("");

			AdSdkManager adSdkManager = AdSdkManager.getInstance();
			boolean isClickEyeShown = adSdkManager.isClickEyeShown();

			// Closes the click-eye whatever the shown state.
			adSdkManager.closeClickEye();
		}

		@Override
		public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
			final String logTag = TextResolver.resolveText("");

			AdSdkManager adSdkManager = AdSdkManager.getInstance();

			// The ready flag is set before the early return, so readiness is recorded even when
			// the activity is gone.
			adSdkManager.setClickEyeReady(true);
			Activity activity = activityRef.get();
			if (activity == null || splashAd == null || container == null) {
				return;
			}
			// Without the animation flag, nothing is displayed from here.
			if (shouldShowAnim) {
				adSdkManager.showWithAnim(splashView, container, new ClickEyeAnimCallback(this, csjSplashAd));
			}
		}
	}
}
