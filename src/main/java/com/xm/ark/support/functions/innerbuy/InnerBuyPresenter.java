/*
 * Implements the in-app purchase functions on top of InnerBuyModel, turning Volley callbacks into
 * CallBackListener results or CommonResp errors. Ordering runs in two stages: the server order
 * request returns an order id and an encrypted payment payload, which is decrypted and handed to
 * the WeChat service, and only that payment's outcome reaches the caller. The userId set through
 * setUserId is shared state sent with order and history requests, which omit it until it is set.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

	private Application application;
	private InnerBuyModel model;
	private String userId;

	public InnerBuyPresenter(Application application) {
		this.application = application;
		this.model = new InnerBuyModel(application);
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void orderWithCommodity(OrderConfig orderConfig, final CallBackListener<OrderResult> callBackListener, final CallBackErrorListener errorCallBack) {
		model.orderWithCommodity(userId, orderConfig.getCommodityID(), orderConfig.getCommodityNum(), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A null response is reported as code -1 without attempting payment.
				if (response == null) {
					errorCallBack.onError(new CommonResp(-1, TextResolver.resolveText("")));
					return;
				}

				// Missing keys give empty strings here rather than null.
				final String orderId = response.optString(TextResolver.resolveText(""));
				String weChat = response.optString(TextResolver.resolveText(""));
				try {
					// Decryption and the payment call share one try block: an exception from
					// either is reported as code -1, while a failure reported by the payment
					// itself keeps its own error code and message.
					String decrypt = AESUtils.decrypt(weChat);
					ModuleService.getService(IWeChatService.class).pay(application, decrypt, new IWXPayCallBack() {
						@Override
						public void payFail(int errorCode, String errorMsg) {
							errorCallBack.onError(new CommonResp(errorCode, errorMsg));
						}

						@Override
						public void paySuccess() {
							// The result carries the order id captured from the server response,
							// the value queryOrderStatus takes.
							OrderResult orderResult = new OrderResult();
							orderResult.setOrderId(orderId);
							callBackListener.onSuccess(orderResult);
						}
					});
				} catch (Exception e) {
					errorCallBack.onError(new CommonResp(-1, TextResolver.resolveText("")));
				}
			}
		}, new OrderErrorListener(errorCallBack));
	}

	@Override
	public void queryCommodityList(String commodityType, final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
		// Transport errors are mapped by CommonResp.dealByVolleyError, the same way as in
		// OrderErrorListener.
		model.queryCommodityList(commodityType, new CommodityListResponseListener(listener, errorListener), error -> errorListener.onError(CommonResp.dealByVolleyError(error)));
	}

	@Override
	public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		model.queryOrderHistoryList(userId, new OrderHistoryResponseListener(listener, errorListener), new OrderHistoryErrorListener(errorListener));
	}

	@Override
	public void queryOrderStatus(String orderId, final CallBackListener<OrderStatus> listener, final CallBackErrorListener errorListener) {
		model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The whole response is mapped onto OrderStatus by fastjson; a null result counts
				// as failure with code -1.
				OrderStatus status = JSON.parseObject(response.toString(), OrderStatus.class);
				if (status != null) {
					listener.onSuccess(status);
				} else {
					errorListener.onError(new CommonResp(-1, TextResolver.resolveText("")));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.onError(CommonResp.dealByVolleyError(error));
			}
		});
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		// Passing null as the type makes InnerBuyModel send the request with no JSON body.
		queryCommodityList(null, listener, errorListener);
	}
}
