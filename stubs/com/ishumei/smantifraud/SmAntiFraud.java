// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud, not served by any registry): only what this app calls; it has no device id to give.
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.Set;

public final class SmAntiFraud {
    private static SmOption sOption;
    private static IServerSmidCallback sCallback;

    private SmAntiFraud() {
    }

    public static void create(Context context, SmOption option) {
        sOption = option;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        // The callback is only stored and never called here, whereas the Shumei SDK reports the
        // server device id to it.
        sCallback = callback;
    }

    /** No anti-fraud service here: the device id is empty. */
    public static String getDeviceId() {
        return "";
    }

    public interface IServerSmidCallback {
        void onSuccess(String deviceId);

        void onError(int error);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }
}
