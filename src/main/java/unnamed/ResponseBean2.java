/*
 * Bid values stay strings, so callers parse price and ecpmText themselves; urlList is one String,
 * not a list.
 */
package unnamed;

import java.util.List;

/** A bidding answer of the config server: one seat with its bids. */
public class ResponseBean2 {
    public SeatBid seatBid;

    public static class SeatBid {
        public List<Bid> bids;

        public static class Bid {
            public String price;
            public String ecpmText;
            public String urlList;
        }
    }
}
