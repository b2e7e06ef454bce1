/*
 * Receives per-ad-source bidding outcomes: reported eCPM, failure, win or loss.
 */
package unnamed;

public interface BiddingResultListener {


    void reportEcpm(String adSourceId, double eCPM);

    void reportFail(String adSourceId);

    void reportWin(String adSourceId);

    void reportLoss(String adSourceId);


}
