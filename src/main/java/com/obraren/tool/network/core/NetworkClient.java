/*
 * Holds one lazily created singleton that hands each request to a Volley-backed engine, building
 * that engine on the first sendRequest from the Application given to init.
 */
package com.obraren.tool.network.core;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyNetworkEngine;

import unnamed.EventData;

/**
 * 网络请求client
 * 单例模式
 */
public class NetworkClient {


    private RequestEngine engine;

    private Application application;

    private NetworkClient() {

    }

    private static class SingletonHolder {
        private static final NetworkClient INSTANCE = new NetworkClient();
    }

    public static NetworkClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public <T> RequestEngine sendRequest(EventData eventData, IResponse<T> responseHandler) {
        // init must run before the first send, because the engine is created once from the
        // Application set at that moment and is never rebuilt.
        if (engine == null) {
            engine = new VolleyNetworkEngine(application);
        }
        VolleyNetworkEngine volleyEngine = (VolleyNetworkEngine) engine;
        volleyEngine.enqueue(eventData, responseHandler);
        return volleyEngine;
    }

    public void init(Application application) {
        this.application = application;
    }
}
