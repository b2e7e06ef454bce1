// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only what this app calls; no ads are served.
package com.baidu.mobads.sdk.api;

/** The answer every request of this stand-in gets: no ad. */
final class NoAd {
    static final int CODE = 0;
    static final String MSG = "no ad";

    private NoAd() {
    }
}
