package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {

    /**
     * 不出价原因
     */
    @JSONField(name = "nbr")
    public String noBidReason;

    @JSONField(name = "token")
    public String token;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBid;


    public static class SeatBid {

        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {

            /**
             * 广告价格
             */
            @JSONField(name = "price")
            public String price;

            /**
             * 竞价失败回调url
             */
            @JSONField(name = "lurl")
            public String lossUrl;

            /**
             * 竞价成功回调url
             */
            @JSONField(name = "nurl")
            public String noticeUrl;
        }

    }
}
