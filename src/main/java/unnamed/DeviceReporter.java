package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.SpUtils;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DeviceReporter {
    private static DeviceReporter instance;

    private DeviceReporter() {
    }

    public static DeviceReporter getInstance() {
        if (instance == null) {
            synchronized (DeviceReporter.class) {
                if (instance == null) {
                    instance = new DeviceReporter();
                }
            }
        }
        return instance;
    }

    public void reportDeviceInfo(Context context, Function0<Unit> callback) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(TextResolver.resolveText(""));

        boolean simStateReady = !(telephonyManager == null || telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT || telephonyManager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN);
        final Random random = new Random();

        int developSetting = -1;
        try {
            developSetting = Settings.Global.getInt(context.getContentResolver(), TextResolver.resolveText(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        boolean simState = ServiceRouter.getInstance().loadMeService().isSimState();
        boolean deviceFlag = ServiceRouter.getInstance().loadMeService().isDeviceFlag();

        BaseRequestBuilder baseRequest = RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")));
        RequestBuilder request = (RequestBuilder) baseRequest;
        request.addParam(TextResolver.resolveText(""), NetUtil.isVPN() ? TextResolver.resolveText("") : TextResolver.resolveText(""));
        request.addParam(TextResolver.resolveText(""), Machine.isOpenDevelopmentSettings(context) ? TextResolver.resolveText("") : TextResolver.resolveText(""));
        request.addParam(TextResolver.resolveText(""), Machine.isOpenUsbDebug(context) ? TextResolver.resolveText("") : TextResolver.resolveText(""));
        request.addParam(TextResolver.resolveText(""), String.valueOf(random.nextInt(2)));
        request.addParam(TextResolver.resolveText(""), String.valueOf(random.nextInt(2)));
        request.addParam(TextResolver.resolveText(""), String.valueOf(random.nextInt(2)));
        request.addParam(TextResolver.resolveText(""), simStateReady ? TextResolver.resolveText("") : TextResolver.resolveText(""));
        request.addParam(TextResolver.resolveText(""), simState ? TextResolver.resolveText("") : TextResolver.resolveText(""));
        request.addParam(TextResolver.resolveText(""), deviceFlag ? TextResolver.resolveText("") : TextResolver.resolveText(""));
        request.addParam(TextResolver.resolveText(""), developSetting == 1 ? TextResolver.resolveText("") : TextResolver.resolveText(""));
        request.send(new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String msg) {
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                });
    }


    public void reportValue(String jRandom) {
        BaseRequestBuilder baseRequest = RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")));
        String key = TextResolver.resolveText("");
        RequestBuilder request = (RequestBuilder) baseRequest;
        request.addParam(key, jRandom);
        request.send(new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onFailure(String errCode, String msg) {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                    }
                });
    }


    public void reportOnce() {
        if (SpUtils.getLong(TextResolver.resolveText("")) != 0) {
            return;
        }

        BaseRequestBuilder baseRequest = RequestParams.createBrandRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")));

        IResponse responseHandler = new IResponse() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = (JSONObject) response;
            }

            @Override
            public void onFailure(String errCode, String msg) {
                TextResolver.resolveText("");
            }
        };

        ((RequestBuilder) baseRequest).send(responseHandler);
    }
}
