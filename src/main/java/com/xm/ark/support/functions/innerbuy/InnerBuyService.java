/*
 * Exposes the in-app purchase functions as a module service by forwarding every IInnerBuyService
 * call to an InnerBuyPresenter. The presenter is created in init, so init must run before any
 * other method, which would otherwise dereference a null presenter.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/**
 * Keep marks the class so that build-time shrinking does not remove it.
 */
@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

	private InnerBuyPresenter innerBuyPresenter;

	@Override
	public String getUserId() {
		return innerBuyPresenter.getUserId();
	}

	@Override
	public void init(Application application) {
		// The base init runs first, then the presenter is built from the same Application, which
		// it later passes to the WeChat payment call.
		super.init(application);
		innerBuyPresenter = new InnerBuyPresenter(application);
	}

	@Override
	public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> callBackListener, CallBackErrorListener errorCallBack) {
		innerBuyPresenter.orderWithCommodity(orderConfig, callBackListener, errorCallBack);
	}

	@Override
	public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		innerBuyPresenter.queryCommodityList(commodityType, listener, errorListener);
	}

	@Override
	public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		innerBuyPresenter.queryOrderHistoryList(listener, errorListener);
	}

	@Override
	public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> listener, CallBackErrorListener errorListener) {
		innerBuyPresenter.queryOrderStatus(orderId, listener, errorListener);
	}

	@Override
	public void setUserId(String userId) {
		innerBuyPresenter.setUserId(userId);
	}

	@Override
	public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		innerBuyPresenter.queryCommodityList(listener, errorListener);
	}
}
