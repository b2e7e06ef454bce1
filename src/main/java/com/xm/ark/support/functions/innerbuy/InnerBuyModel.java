/*
 * Builds and sends the in-app purchase HTTP requests. Each public method resolves its endpoint
 * through getUrl, packs its arguments into a JSON body and issues a POST SecurityNetRequest whose
 * success and failure go straight to the Volley listeners passed in. The four endpoint paths are
 * resolved once, when the class loads. getHost and getFunName supply the host and function name to
 * the base controller. Responses are not parsed here; InnerBuyPresenter does that.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

	private static final String commodityListUrl =
			TextResolver.resolveText("");
	private static final String orderUrl =
			TextResolver.resolveText("");
	private static final String orderStatusUrl = 
			TextResolver.resolveText("");
	private static final String orderHistoryUrl = 
			TextResolver.resolveText("");

	protected InnerBuyModel(Context context) {
		super(context);
	}

	@Override
	protected String getFunName() {
		return TextResolver.resolveText("");
	}

	@Override
	protected String getHost() {
		return NetSeverUtils.getHostCommerceNew();
	}

	/** 购买商品 */
	public void orderWithCommodity(String userId, String commodityID, int commodityNum, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		final String url = getUrl(orderUrl);
		JSONObject jsonObject = new JSONObject();
		try {
			// The user key is left out when userId is null or empty, for example before
			// InnerBuyPresenter.setUserId has been called.
			if (!TextUtils.isEmpty(userId)) {
				jsonObject.put(TextResolver.resolveText(""), userId);
			}
			// Commodity id and count are written without checks; an org.json put with a null id
			// removes the key instead of storing null.
			jsonObject.put(TextResolver.resolveText(""), commodityID);
			jsonObject.put(TextResolver.resolveText(""), commodityNum);
		} catch (JSONException e) {
		}
		SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
				.Url(url)
				.Json(jsonObject)
				.Success(listener)
				.Fail(errorListener)
				.Method(Request.Method.POST).build();
		request.request();
	}

	/** 获取商品列表 */
	public void queryCommodityList(String commodityType, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		final String url = getUrl(commodityListUrl);
		// The body stays null when no commodity type is given, so the request is built without a
		// JSON object rather than with an empty one.
		JSONObject jsonObject = null;
		if (!TextUtils.isEmpty(commodityType)) {
			jsonObject = new JSONObject();
			try {
				jsonObject.put(TextResolver.resolveText(""), commodityType);
			} catch (JSONException e) {
			}
		}
		SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
				.Url(url)
				.Json(jsonObject)
				.Success(listener)
				.Fail(errorListener)
				.Method(Request.Method.POST).build();
		request.request();
	}

	/** 历史订单列表 */
	public void queryOrderHistoryList(String userId, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		final String url = getUrl(orderHistoryUrl);
		// Unlike the commodity list, the history body is always a JSON object, left empty when no
		// userId is set.
		JSONObject jsonObject = new JSONObject();
		try {
			if (!TextUtils.isEmpty(userId)) {
				jsonObject.put(TextResolver.resolveText(""), userId);
			}
		} catch (JSONException e) {
		}
		SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
				.Url(url)
				.Json(jsonObject)
				.Success(listener)
				.Fail(errorListener)
				.Method(Request.Method.POST).build();
		request.request();
	}

	/** 查询订单状态 */
	public void queryOrderStatus(String orderId, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		final String url = getUrl(orderStatusUrl);
		// No order id means a null body, as in queryCommodityList.
		JSONObject jsonObject = null;
		if (!TextUtils.isEmpty(orderId)) {
			jsonObject = new JSONObject();
			try {
				jsonObject.put(TextResolver.resolveText(""), orderId);
			} catch (JSONException e) {
			}
		}
		SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
				.Url(url)
				.Json(jsonObject)
				.Success(listener)
				.Fail(errorListener)
				.Method(Request.Method.POST).build();
		request.request();
	}
}
