/*
 * Builds the parts of network requests: full URLs from a host chosen by debug state, request
 * objects seeded with a URL or brand, and a JSON object of common parameters describing the app,
 * device and channel. buildParams gathers values from the service loaded through ServiceRouter,
 * AppUtils, DeviceInfo, ChannelResolver and others, with keys supplied by TextResolver. It adds a
 * digest signature from signParams, computed over the product id, channel and the same timestamp
 * it sends. getBaseUrl picks between a channel-provided value, a test host and a production host,
 * and prependBaseUrl puts that host before a relative path. All methods are static and the class
 * keeps no state of its own.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.TextResolver;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.CryptoUtils;
import com.obraren.tool.utils.AppSystemUtils;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.HexUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelProvider;
import unnamed.ChannelResolver;
import unnamed.ParamRequest;
import unnamed.PrefsHelper;
import unnamed.RequestBuilder;

/**
 * 请求参数的拼装工具类
 */

public class RequestParams {

    /**
     * Concatenates with no separator added or checked, so a base b and a path p give exactly bp;
     * the path must already carry any slash the base lacks.
     */
    public static String prependBaseUrl(String url){
        String fullUrl = getBaseUrl(EnvironmentUtils.getDebugEnabled()) + url;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return fullUrl;
    }

    /**
     * Returns a fresh ParamRequest with only its URL set, typed as RequestBuilder so callers can
     * keep configuring it.
     */
    public static RequestBuilder createRequest(String uri){
        ParamRequest request = new ParamRequest();
        for (int i=0; i<10; ++i){
        }
        request.setUrl(uri);
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }


    /**
     * Same as createRequest, but the argument is stored through setBrand instead of setUrl.
     */
    public static RequestBuilder createBrandRequest(String uri){
        ParamRequest request = new ParamRequest();
        for (int i=0; i<10; ++i){
        }
        request.setBrand(uri);
        if (Build.BRAND.equals("") && System.currentTimeMillis()< Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return request;
    }

    /**
     * Joins resolved separator strings with the product id, channel, timestamp and secret key in
     * that fixed order, URL-encodes the result, hashes it and returns the digest as hex from
     * HexUtils; any change to the order or separators changes the signature a server would have to
     * reproduce.
     */
    private static String signParams(String prdId, String channel, long timesTamp, String secretKey) {
        String tem = null;
        try {
            String instructurkitSb = TextResolver.resolveText("")+
                    prdId + TextResolver.resolveText("")+
                    channel + TextResolver.resolveText("")+
                    timesTamp + TextResolver.resolveText("")+
                    secretKey;

            // The encoding name comes from TextResolver; if it is not supported, an
            // UnsupportedEncodingException is thrown and the catch below returns null.
            String gernrable = URLEncoder.encode(instructurkitSb, TextResolver.resolveText(""));

            if (HexUtils.defaultFlag ==0xfefefe){
                tem = new String(gernrable);
            }else{
                tem = new String(gernrable);
            }

            // If the digest cannot be created or computed, the stack trace is printed and
            // execution falls through, so the method then returns the URL-encoded text in tem
            // instead of a hash.
            try{
                MessageDigest digest = MessageDigest.getInstance(TextResolver.resolveText(""));
                // URLEncoder output is plain ASCII, so the platform default charset used by
                // getBytes does not change the bytes that are hashed.
                byte[] result = digest.digest(tem.getBytes());
                return HexUtils.bytesToHex(result);
            }catch (Exception e){
                e.printStackTrace();
            }

            if (67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            for (int i=0; i<10; ++i){
            }
        } catch (UnsupportedEncodingException e) {
            tem = TextResolver.resolveText("") + e;
            if (67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            // A null signature reaching JSONObject.put in buildParams removes that key, so the
            // request is sent without a signature field.
            return null;
        }

        return tem;
    }

    /**
     * Returns an empty string every time, because prefix is null when checked and is then
     * replaced.
     */
    public static String getEmptyString(){
        String prefix = null;
        if (TextUtils.isEmpty(prefix)){
            prefix = "";
        }

        if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return prefix;
    }

    /**
     * In debug, a non-empty value from ChannelProvider takes priority; otherwise net mode 0
     * selects the test host and any other mode selects the production host. Outside debug, the
     * production host is always used. The service is looked up through ServiceRouter on each call
     * rather than cached.
     */
    public static String getBaseUrl(boolean isDebug) {
        String tem;
        if (isDebug) {
            String channelValue = ChannelProvider.getChannelValue();
            if (!channelValue.isEmpty()) {
                if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                return channelValue;
            } else if (ServiceRouter.getInstance().loadLeService().getNetMode() == 0) {
                tem = ServiceRouter.getInstance().loadLeService().getTestHost();
                for (int i=0; i<10; ++i){
                }
                return tem;
            }

            for (int i=0; i<10; ++i){
            }

            tem = ServiceRouter.getInstance().loadLeService().getProdHost();
            return  tem;
        } else {
            String base = ServiceRouter.getInstance().loadLeService().getProdHost();
            for (int i=0; i<10; ++i){
            }
            return base;
        }
    }


    /**
     * A null context yields an empty JSONObject. Otherwise fields are added in order, and any
     * exception stops the filling at that point; both catch blocks only print the trace, so a
     * partly filled object is still returned.
     */
    public static JSONObject buildParams(Context context) {
        JSONObject jsonObject = new JSONObject();
        if (context != null) {
            try {
                // The same time value is sent as the timestamp and passed to signParams, so the
                // signature matches the sent timestamp.
                long time = System.currentTimeMillis();

                jsonObject.put(TextResolver.resolveText(""),ServiceRouter.getInstance().loadLeService().getPrdId());//产品id
                jsonObject.put(TextResolver.resolveText(""), ServiceRouter.getInstance().loadLeService().getPrdId());

                // The channel is sent encrypted under this key, while the signature below is
                // computed over the plain channel from ChannelResolver.
                jsonObject.put(TextResolver.resolveText(""), CryptoUtils.getInstance().encryptDefault(ChannelResolver.getChannel(context),TextResolver.resolveText("")));//apk渠道
                jsonObject.put(TextResolver.resolveText(""), time);//时间戳

                // The secret key argument is resolved through TextResolver at call time.
                jsonObject.put(TextResolver.resolveText(""), signParams(ServiceRouter.getInstance().loadLeService().getPrdId(), ChannelResolver.getChannel(context), time, TextResolver.resolveText("")));

                jsonObject.put(TextResolver.resolveText(""), TextResolver.resolveText(""));

                jsonObject.put(TextResolver.resolveText(""), TextResolver.resolveText(""));

                jsonObject.put(TextResolver.resolveText(""), ServiceRouter.getInstance().loadLeService().getMainPackageFlag());//是否主包


                jsonObject.put(TextResolver.resolveText(""), ServiceRouter.getInstance().loadLeService().getPlatformType());
                jsonObject.put(TextResolver.resolveText(""), AppUtils.getAppVersionName());
                jsonObject.put(TextResolver.resolveText(""), AppUtils.getAppVersionName());

                // The version code is added once as a number and, on the next line, once as its
                // string form under another key.
                jsonObject.put(TextResolver.resolveText(""), AppUtils.getAppVersionCode());
                jsonObject.put(TextResolver.resolveText(""), String.valueOf(AppUtils.getAppVersionCode()));

                jsonObject.put(TextResolver.resolveText(""), AppUtils.getAppVersionName());


                jsonObject.put(TextResolver.resolveText(""), DeviceInfo.getOsVersion());//os版本号
                jsonObject.put(TextResolver.resolveText(""), DeviceInfo.getOsVersion());//os版本号

                jsonObject.put(TextResolver.resolveText(""), DeviceInfo.getModel());//手机型号
                jsonObject.put(TextResolver.resolveText(""), Build.BRAND);//手机品牌
                jsonObject.put(TextResolver.resolveText(""), PrefsHelper.isEnabledFlag());


                // The same external channel is written under two keys, as with several other
                // values here, so that both keys are present.
                jsonObject.put(TextResolver.resolveText(""), ChannelResolver.getChannel(context));//外部渠道
                jsonObject.put(TextResolver.resolveText(""), ChannelResolver.getChannel(context));//外部渠道

                jsonObject.put(TextResolver.resolveText(""), DeviceInfo.getModel());//手机型号


                jsonObject.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                jsonObject.put(TextResolver.resolveText(""), getEmptyString());

                jsonObject.put(TextResolver.resolveText(""), getEmptyString());
                jsonObject.put(TextResolver.resolveText(""), ServiceRouter.getInstance().loadLeService().getOaid());//oaid
                jsonObject.put(TextResolver.resolveText(""), DeviceInfo.getUserAgent(context));//用户标识（android 特有参数）
                jsonObject.put(TextResolver.resolveText(""), AppSystemUtils.getNetworkTypeName(context));//网络类型

                // The ROM name and version are joined with a resolved separator into one string.
                jsonObject.put(TextResolver.resolveText(""), RomUtils.getRomInfo().getName() + TextResolver.resolveText("")+RomUtils.getRomInfo().getVersion());//ROM标识

                jsonObject.put(TextResolver.resolveText(""), context.getPackageName());//应用包名
                jsonObject.put(TextResolver.resolveText(""), ServiceRouter.getInstance().loadLeService().getVendorChannel());//厂商下发的渠道
                jsonObject.put(TextResolver.resolveText(""), ServiceRouter.getInstance().loadLeService().getFunctionId());//功能标识
                jsonObject.put(TextResolver.resolveText(""), ServiceRouter.getInstance().loadLeService().getFunctionDesc());//功能标识描述

                jsonObject.put(TextResolver.resolveText(""), ChannelResolver.getChannelId(context));//外部渠道id
                // The IMEI entry is added only when DeviceInfo returns a non-empty value, and that
                // value is encrypted before it is stored.
                String imei = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    jsonObject.put(TextResolver.resolveText(""), CryptoUtils.getInstance().encryptDefault(imei,TextResolver.resolveText("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }
}
