package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

public class ProxyCacheHelper {

    private static HttpProxyCacheServer proxyCache;

    static {
       proxyCache= new HttpProxyCacheServer(Utils.getApp());

    }

    /**
     * 包装URL
     */
    public static String getProxyUrl(String imageUrl) {
        if(TextUtils.isEmpty(imageUrl)){
            return "";
        }
        return proxyCache.getProxyUrl(imageUrl);
    }

}
