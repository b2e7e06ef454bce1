/*
 * Callback contract: an int agreement result, then a separate completion signal.
 */
package com.xm.ark.privacyAgreement;

public interface AgreementCallback {
    void onResult(int type);

    void onFinished();

}
