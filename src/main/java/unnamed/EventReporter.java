/*
 * Builds ad and page analytics events as a JSONObject and hands them to StatisticsProvider for
 * upload. Callers get the singleton from getInstance, then call reportShow, reportClick or
 * reportEvent. Each of these passes a fixed type code into buildEvent, which gathers fields, user
 * city and ad counters, then calls uploadEvent. uploadEvent turns the type into an event name,
 * flattens one nested object and uploads. The singleton keeps the application context and an
 * EventStore.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.StatisticsProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报工具
 */
public class EventReporter {

    /**
     * volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile EventReporter instance;

    private Context appContext;

    private EventStore eventStore;

    private EventReporter(Context context){
        // Keeps the application context rather than the caller's, so a passed-in Activity is not
        // held by the singleton.
        appContext = context.getApplicationContext();
        eventStore = new EventStore(context.getApplicationContext());
    }

    private void buildEvent(String moduleName,String pageName,String fromSource,int adPosition,int type,SceneAdRequest request,
                            Map<String,Object> paramsMap1,Map<String,Object> paramsMap2){

        JSONObject params = new JSONObject();
        // Stays -1 when moduleName is null or not a number, because the parse exception is
        // swallowed: "12" gives 12, "abc" gives -1.
        int moduleIntName = -1;
        try{
            moduleIntName = Integer.parseInt(moduleName);
        }catch (Exception e){

        }
        try{
            params.put(TextResolver.resolveText(""),moduleIntName);
            params.put(TextResolver.resolveText(""),pageName);
            params.put(TextResolver.resolveText(""),type);
            params.put(TextResolver.resolveText(""),fromSource);
            // Only positive positions are sent as text, so 3 becomes "3" while 0 or -1 become "".
            params.put(TextResolver.resolveText(""),adPosition > 0 ? String.valueOf(adPosition) : "");
            params.put(TextResolver.resolveText(""),TextResolver.resolveText(TextUtils.equals(pageName,TextResolver.resolveText("")) ? "" : ""));
            if(request != null){
                params.put(TextResolver.resolveText(""),request.getActivityEntrance());
                params.put(TextResolver.resolveText(""),request.getActivitySource());
            }
            if(paramsMap1 != null){
                // Caller entries are copied at top level after the fixed fields, so a caller key
                // equal to a fixed key overwrites it.
                for(Map.Entry<String,Object> entry : paramsMap1.entrySet()){
                    params.put(entry.getKey(),entry.getValue());
                }
            }
            // A null map is replaced so the city can still be added; a non-null caller map is
            // modified in place.
            if(paramsMap2 == null){
                paramsMap2 = new HashMap<>();
            }
            IUserService userService = ModuleService.getService(IUserService.class);
            String cityName = null;
            // cityName stays null when the user service has no login result.
            WxUserLoginResult userLoginResult = userService.getWxUserInfo();
            if(userLoginResult != null){
                cityName = userLoginResult.getCurrentCity();
            }
            paramsMap2.put(TextResolver.resolveText(""),cityName);
            JSONObject locationParam = new JSONObject(paramsMap2);
            params.put(TextResolver.resolveText(""),locationParam);
            ISdkConfigService sdkConfigService = ModuleService.getService(ISdkConfigService.class);
            int showTime = sdkConfigService.getAdShowTimes(appContext);
            // Ad show and click counts are added only when positive, so a count of 0 leaves the
            // key out.
            if(showTime > 0){
                params.put(TextResolver.resolveText(""),showTime);
            }
            int clickTime = sdkConfigService.getAdClickTimes(appContext);
            if(clickTime > 0){
                params.put(TextResolver.resolveText(""),clickTime);
            }
        } catch (JSONException e) {
            // The exception is only printed, and whatever fields were put before it are still
            // uploaded below.
            e.printStackTrace();
        }
        uploadEvent(params,type);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("");
        }
    }

    private void uploadEvent(@NonNull JSONObject params,int type){
        String eventName;
        // 0 is used by reportClick, 1 by reportShow and 3 by reportEvent; 4 and 5 also map to
        // names. Any other type gets an empty name and is dropped below.
        switch (type){
            case 0:
                eventName = TextResolver.resolveText("");
                break;
            case 1:
                eventName = TextResolver.resolveText("");
                break;
            case 3:
                eventName = TextResolver.resolveText("");
                break;
            case 4:
                eventName = TextResolver.resolveText("");
                break;
            case 5:
                eventName = TextResolver.resolveText("");
                break;
            default:
                eventName = "";
        }
        if(TextUtils.isEmpty(eventName)){
            if(Math.floorDiv(12, 10) < 0){
                System.out.println("");
            }
            return;
        }
        // If params holds a nested object under this key, its entries are lifted to top level and
        // the nested entry removed. For example {a:1, x:{city:c}} becomes {a:1, city:c}.
        JSONObject extraParams = params.optJSONObject(TextResolver.resolveText(""));
        if(extraParams != null){
            params.remove(TextResolver.resolveText(""));
            try {
                Iterator<String> objects = extraParams.keys();
                while(objects.hasNext()){
                    String key = objects.next();
                    params.put(key,extraParams.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StatisticsProvider.getInstance().execUpload(appContext,eventName,params);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("");
        }
    }

    /**
     * Double-checked locking creates one instance. Only the context from the first call is used,
     * and later contexts are ignored.
     */
    public static EventReporter getInstance(Context context){
        if(instance == null){
            synchronized (EventReporter.class){
                if(instance == null){
                    instance = new EventReporter(context);
                }
            }
        }
        EventReporter reporter = instance;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("");
        }
        return reporter;
    }

    public void reportShow(SceneAdRequest request, String moduleName, String fromSource,
                           int adPosition, Map<String, Object> paramsMap1,Map<String,Object> paramsMap2){
        // The request's scene ad id is passed as the module name and parsed to an int in
        // buildEvent. Type 1 marks a show, and request must be non-null because it is dereferenced
        // here.
        buildEvent(request.getSceneAdIdInt(),moduleName,fromSource,adPosition,1,request,paramsMap1,paramsMap2);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("");
        }
    }

    public void reportClick(SceneAdRequest request, String moduleName, String fromSource,
                           int adPosition, Map<String, Object> paramsMap1,Map<String,Object> paramsMap2){
        // Same as reportShow, but with type 0 for a click.
        buildEvent(request.getSceneAdIdInt(),moduleName,fromSource,adPosition,0,request,paramsMap1,paramsMap2);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("");
        }
    }

    public void reportEvent(String moduleName, String pageName, String fromSource,
                            int adPosition,Map<String,Object> paramsMap){
        // Type 3 with no ad request, so the request-based fields are skipped and the location
        // object holds only the city.
        buildEvent(moduleName,pageName,fromSource,adPosition,3,null,paramsMap,null);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("");
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("");
        }
    }

    public void trackEvent(int eventType, String eventName, String pageName, String fromSource, String extra) {
        Objects.requireNonNull(eventStore);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
