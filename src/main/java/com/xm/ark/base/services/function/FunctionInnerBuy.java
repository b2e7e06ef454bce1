/*
 * Declares an in-app purchase contract: querying commodity lists with or without a type filter,
 * listing past orders, placing an order and checking its status. Each call reports success to a
 * CallBackListener and failure to a separate CallBackErrorListener. Nested data holders carry the
 * order request, the created order ID and the order status, and Lombok generates their accessors.
 */
package com.xm.ark.base.services.function;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

import lombok.Data;

public interface FunctionInnerBuy {

    @Keep
    void setUserId(String userID);

    String getUserId();

    /**
     * 按商品类型查询商品信息列表
     */
    @Keep
    void queryCommodityList(@CommodityType String commodityType, final CallBackListener<JSONArray> callback, final CallBackErrorListener errorListener);

    /**
     * 商品信息列表(不区分商品类型)
     *
     * @param callback 接口回调
     */
    @Keep
    void queryCommodityList(final CallBackListener<JSONArray> callback, final CallBackErrorListener errorListener);

    /**
     * 订单信息列表
     *
     * @param callback 接口回调
     */
    void queryOrderHistoryList(final CallBackListener<JSONArray> callback, final CallBackErrorListener errorListener);

    /**
     * 商品下单
     *
     * @param callback 接口回调
     */
    @Keep
    void orderWithCommodity(final OrderConfig config, final CallBackListener<OrderResult> callback, final CallBackErrorListener errorListener);

    /**
     * 查询订单状态
     *
     * @param orderId  订单ID
     * @param callback 回调接口
     */
    @Keep
    void queryOrderStatus(String orderId, final CallBackListener<OrderStatus> callback, final CallBackErrorListener errorListener);

    /**
     * Marks the commodityType argument of queryCommodityList; its members are implicitly public
     * static final strings whose values come from TextResolver when the annotation type is first
     * initialised.
     */
    @Keep
    @interface CommodityType {

        String TYPE_COMSUMABLE = TextResolver.resolveText("");

        // 非消耗性商品
        String TYPE_NO_COMSUMABLE = TextResolver.resolveText("");

        String TYPE_AUTO_RENEWAL = TextResolver.resolveText("");

        String TYPE_NO_AUTO_RENEWAL = TextResolver.resolveText("");
    }

    @Data
    @Keep
    class OrderConfig {

        @Keep
        private String commodityID;

        @Keep
        private int commodityNum;

        @Override
        public String toString() {
            return
                    TextResolver.resolveText("") + getCommodityID() +
                            TextResolver.resolveText("") + getCommodityNum() +
                            TextResolver.resolveText("");
        }
    }

    @Data
    @Keep
    class OrderResult {

        /**
         * The order ID to pass later to queryOrderStatus; it stays null until a setter fills it.
         */
        private String orderId;

        @Override
        public String toString() {
            return
                    TextResolver.resolveText("") + getOrderId() +
                            TextResolver.resolveText("");
        }
    }

    @Data
    @Keep
    class OrderStatus {

        /**
         * Primitive, so a status that was never set reads as 0 rather than null.
         */
        @Keep
        private int status;

        @Keep
        private String desc;

        @Override
        public String toString() {
            // A null desc is joined in as the text null, for example status 0 with no description.
            return
                    TextResolver.resolveText("") + getStatus() +
                            TextResolver.resolveText("") + getDesc() +
                            TextResolver.resolveText("");
        }
    }
}
