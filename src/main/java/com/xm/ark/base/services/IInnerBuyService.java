/*
 * Defines the in-app purchase module service by joining IModuleService with the FunctionInnerBuy
 * operations. It also supplies EmptyService as a no-op implementation. The empty version stores
 * nothing: setUserId discards its argument and getUserId returns null. Each query and order method
 * returns without calling its success or error listener, so callers get no callback at all. Unlike
 * the other EmptyService classes in these files, this one implements only FunctionInnerBuy, not
 * IModuleService, and extends no BaseModuleService.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {

    /**
     * Interface fields are implicitly public static final, so this tag is resolved once through
     * TextResolver when the interface is initialized.
     */
    final String TAG = TextResolver.resolveText("");

    final class EmptyService implements FunctionInnerBuy {

        /**
         * Resolved once at class load; private, so only code inside EmptyService can read it.
         */
        private static final String ERROR_MSG = TextResolver.resolveText("");

        public EmptyService() {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }


        @Override
        public void setUserId(String userId) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public String getUserId() {
            // Always returns null because setUserId keeps nothing, so callers must check for null
            // before using the id.
            for (int i = 0; i < 10; i++) {}
            return null;
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> commodityList, CallBackErrorListener error) {
            TextResolver.resolveText("");
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void queryCommodityList(String type, CallBackListener<JSONArray> commodityList, CallBackErrorListener error) {
            TextResolver.resolveText("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> orderResultSuccess, CallBackErrorListener orderResultError) {
            TextResolver.resolveText("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> statusListener, CallBackErrorListener errorListener) {
            TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener error) {
            TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
