// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only what this app calls; no ads are served.
package com.kwad.sdk.api;

import java.util.List;

public interface KsNativeAd {
    /** Its interaction type when a click downloads an app. */
    int INTERACTION_TYPE_DOWNLOAD = 1;

    String getAdDescription();

    String getAppName();

    String getAppIconUrl();

    String getActionDescription();

    int getInteractionType();

    List<KsImage> getImageList();
}
