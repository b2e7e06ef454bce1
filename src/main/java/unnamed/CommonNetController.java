/*
 * A singleton network controller that sends one POST request per requestData call. requestData
 * puts a token and one composed ad-slot string into a TokenAdsBean and serializes it with
 * fastjson. It turns that into an org.json JSONObject for SecurityNetRequest and posts it to a URL
 * built on NetSeverUtils host 3. Success goes to JsonResponseListener3 and failure to
 * VolleyErrorListener, and both wrap the caller's listener.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 网络请求管理类
 */
public final class CommonNetController extends BaseNetController {

    private CommonNetController() {
        super(AdSdkManager.getApplication());
    }

    /**
     * The holder class initializes on the first call, and JVM class-initialization rules make that
     * creation thread-safe without locks. The constructor reads AdSdkManager.getApplication() at
     * that moment.
     */
    public static CommonNetController getInstance() {
        CommonNetController instance = SingletonHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private static class SingletonHolder {
        private static final CommonNetController INSTANCE = new CommonNetController();
    }

    @Override
    protected String getFunName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    public final void requestData(String token, String source, String subModule, ICommonRequestListener<BidResult> requestListener) {
        TokenAdsBean tokenAdsBean = new TokenAdsBean();
        tokenAdsBean.token = token;
        List<String> adsLots = new ArrayList<>();
        tokenAdsBean.adsLots = adsLots;

        // The slot string joins resolved separators with the product id, source and subModule; a
        // null source or subModule becomes the text "null".
        adsLots.add(TextResolver.resolveText("") + AdSdkManager.getPrdid() + TextResolver.resolveText("") + source + TextResolver.resolveText("") + subModule);

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), TextResolver.resolveText(""), TextResolver.resolveText(""));
        // Exceptions from serializing or building the request are swallowed. In that case
        // requestListener is never called, so the caller gets neither success nor failure.
        try {
            String postJson = JSON.toJSONString(tokenAdsBean);
            JSONObject jsonObject = new JSONObject(postJson);
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest
                    .requestBuilder(mContext)
                    .Url(url)

                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success(new JsonResponseListener3(requestListener))
                    .Fail(new VolleyErrorListener(requestListener))
                    .build();

            request.request();
        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {}
    }
}
