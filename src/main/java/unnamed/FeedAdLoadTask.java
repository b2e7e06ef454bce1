/*
 * Runnable that starts a config feed-ad load in the Ks ad SDK: run builds the scene from the
 * stored builder and passes it to the SDK's load manager, with the callback wrapped in a
 * FeedAdListener.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.Objects;

public final class FeedAdLoadTask implements Runnable {

	public final FeedAdCallback listener;
	public final KsScene.Builder sceneBuilder;

	public FeedAdLoadTask(final FeedAdCallback listener, final KsScene.Builder sceneBuilder) {
		this.listener = listener;
		this.sceneBuilder = sceneBuilder;
	}

	@Override
	public final void run() {
		FeedAdCallback listener = this.listener;
		KsScene.Builder sceneBuilder = this.sceneBuilder;
		// Fails fast with a NullPointerException before any load starts if no callback was given.
		Objects.requireNonNull(listener);
		KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new FeedAdListener(listener));
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}
}
