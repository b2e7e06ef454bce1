package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.TextResolver;

import java.util.HashMap;

import unnamed.DeviceInfoProvider;
import unnamed.ConfigProvider;
import unnamed.ArouterConfigProvider;
import unnamed.ProviderService;
import unnamed.ServiceProvider;
import unnamed.AppConfig;
import unnamed.AppConfigService;
import unnamed.ToolService;

/**
 * 服务路由
 */

public class ServiceRouter {


    private HashMap<String, IProvider> providers = new HashMap<>();

    private static volatile ServiceRouter instance = null;

    public static ServiceRouter getInstance(){
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if(instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }

        return instance;
    }

    @Nullable
    public ProviderService loadProviderService(){
       return getProvider(TextResolver.resolveText(""));
    }

    @Nullable
    public DeviceInfoProvider loadDeviceInfoProvider(){
       return getProvider(TextResolver.resolveText(""));
    }

   @Nullable
   public ConfigProvider loadConfigProvider(){
       return getProvider(TextResolver.resolveText(""));
   }

    @Nullable
    public ToolService loadToolService(){
        return getProvider(TextResolver.resolveText(""));
    }

    @Nullable
    public ArouterConfigProvider loadArouterConfigProvider(){
        return getProvider(TextResolver.resolveText(""));
    }

    @Nullable
    public AppConfigService loadAppConfigService(){
        AppConfigService appConfigService = getProvider(TextResolver.resolveText(""));
        if(appConfigService != null){
            return appConfigService;
        }

        // No provider registered: fall back to a no-op implementation
        return new AppConfigService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void refreshConfig() {

            }

            @Override
            public void applyConfig(Context activity, AppConfig config) {

            }
        };
    }

     @Nullable
     public ServiceProvider loadServiceProvider(){
         ServiceProvider provider = getProvider(TextResolver.resolveText(""));
         if(provider != null){
             return provider;
         }

         // No provider registered: fall back to a no-op implementation
         return new ServiceProvider() {
             @Override
             public void init(Context context) {

             }

             @Override
             public void launch(Context context) {

             }
         };
     }



    public <T extends IProvider> T getProvider(String path){
        if(TextUtils.isEmpty(path)){
            return null;
        }

        if(providers.containsKey(path)) {
            return (T) providers.get(path);
        }

        T provider = null;
        try {
            provider =(T) ARouter.getInstance().build(path).navigation();
            providers.put(path,provider);
        }catch (Exception e){
            e.printStackTrace();
        }

        return provider;
    }
}
