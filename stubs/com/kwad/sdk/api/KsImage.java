// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only what this app calls; no ads are served.
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
