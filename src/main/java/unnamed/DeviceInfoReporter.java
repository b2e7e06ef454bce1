/*
 * Reports slot, app and device details for an ad request and hands the parsed reply to a caller's
 * listener. One shared instance is built lazily through a holder class and bound to AdSdkManager's
 * application. requestReport fills a ReportRequest tree with slots, app, device and extra. It
 * serialises the tree with fastjson, reparses it into an org.json JSONObject and POSTs it with
 * SecurityNetRequest to a URL built from host3. Success goes to BidResponseListener and failure to
 * CommonRequestErrorListener, and both wrap the same caller listener.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoReporter extends BaseNetController {
    DeviceInfoReporter() {
        super(AdSdkManager.getApplication());
    }

    /**
     * The JVM initialises this holder class on the first getInstance call, so the instance is
     * created lazily and only once, even across threads.
     */
    private static class InstanceHolder {
        private static final DeviceInfoReporter INSTANCE = new DeviceInfoReporter();
    }

    public static DeviceInfoReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * appId, slotId and extra go into the request as given; the listener is called back only after
     * the request has actually been sent.
     */
    public final void requestReport(String appId, String slotId, String extra, ICommonRequestListener<BidResponse> listener) {
        ReportRequest reportRequest = new ReportRequest();
        //构建广告位信息对象
        ReportRequest.AdSlotInfo adSlotInfo = new ReportRequest.AdSlotInfo();
        adSlotInfo.slotCode = TextResolver.resolveText("");
        ReportRequest.AdSlotInfo.ScreenSize screenSize = new ReportRequest.AdSlotInfo.ScreenSize();
        // The slot's screen size is the app's usable screen area from ScreenUtils.
        screenSize.height = ScreenUtils.getAppScreenHeight();
        screenSize.width = ScreenUtils.getAppScreenWidth();
        adSlotInfo.screenSize = (screenSize);
        adSlotInfo.slotId = slotId;
        ArrayList<ReportRequest.AdSlotInfo> slots = new ArrayList<>();
        slots.add(adSlotInfo);
        reportRequest.slots = slots;
        //构建app信息对象
        ReportRequest.AppInfo appInfo = new ReportRequest.AppInfo();
        appInfo.appId = appId;
        appInfo.packageName = AppUtils.getAppPackageName();
        appInfo.appName = (AppUtils.getAppName());

        reportRequest.app = (appInfo);
        //构建设备信息对象
        ReportRequest.DeviceInfo deviceInfo = new ReportRequest.DeviceInfo();
        deviceInfo.userAgent = (Machine.getUserAgentWeb());
        deviceInfo.screenHeight = ScreenUtils.getScreenHeight();
        deviceInfo.screenWidth = ScreenUtils.getAppScreenWidth();
        NetworkUtils.NetworkType networkType1 = NetworkUtils.getNetworkType();
        // Network types map to codes: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6; any other type
        // NetworkUtils reports maps to 0, and 3 is never produced.
        if (NetworkUtils.NetworkType.NETWORK_ETHERNET == networkType1) {
            deviceInfo.networkType = 1;
        } else if (NetworkUtils.NetworkType.NETWORK_WIFI == networkType1) {
            deviceInfo.networkType = 2;
        } else if (NetworkUtils.NetworkType.NETWORK_2G == networkType1) {
            deviceInfo.networkType = 4;
        } else if (NetworkUtils.NetworkType.NETWORK_3G == networkType1) {
            deviceInfo.networkType = 5;
        } else if (NetworkUtils.NetworkType.NETWORK_4G == networkType1) {
            deviceInfo.networkType = 6;
        } else {
            deviceInfo.networkType = 0;
        }

        deviceInfo.imei = (Machine.getIMEI(AdSdkManager.getApplication()));
        ReportRequest.DeviceInfo.ExtInfo extInfo = new ReportRequest.DeviceInfo.ExtInfo();
        extInfo.value = TextResolver.resolveText("");
        deviceInfo.extInfo = (extInfo);
        deviceInfo.manufacturer = (Build.MANUFACTURER);
        deviceInfo.model = (Build.MODEL);
        deviceInfo.osType = TextResolver.resolveText("");
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.deviceCategory = TextResolver.resolveText("");
        deviceInfo.deviceTag = TextResolver.resolveText("");
        ReportRequest.DeviceInfo.IdInfo idInfo = new ReportRequest.DeviceInfo.IdInfo();
        // The device IDs come from two places: OAID from AdSdkManager's MDID info, and Android ID
        // from NetSeverUtils.
        idInfo.oaid = AdSdkManager.getMdidInfo().getOaid();
        idInfo.androidId = NetSeverUtils.getAndroidId(AdSdkManager.getApplication());
        deviceInfo.idInfo = (idInfo);
        reportRequest.device = (deviceInfo);
        ReportRequest.ReportExtra reportExtra = new ReportRequest.ReportExtra();
        reportExtra.value = extra;
        reportRequest.extra = reportExtra;
        // host3 is combined with two resolved path parts to form the endpoint.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), TextResolver.resolveText(""), TextResolver.resolveText(""));
        JSONObject param = null;
        try {
            // The fastjson string is reparsed because the request builder's Json step takes an
            // org.json JSONObject. If reparsing throws JSONException, nothing is sent and the
            // listener gets no callback.
            param = new JSONObject(JSON.toJSONString(reportRequest));
            SecurityNetRequest buildRequest = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Method(Request.Method.POST)
                    .Success(new BidResponseListener(listener))
                    .Fail(new CommonRequestErrorListener(listener)).build();
            // request() starts the POST, and the outcome arrives only through the Success and Fail
            // listeners set above.
            buildRequest.request();
        } catch (JSONException e) {
        }
    }

    @Override
    protected String getFunName() {
        return null;
    }
}
