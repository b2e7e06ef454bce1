package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.MdidInfo;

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


    /**
     * Path-to-provider cache filled by getProvider after a navigation that did not throw; later
     * calls for that path skip ARouter entirely.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    /**
     * volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed router.
     */
    private static volatile ServiceRouter instance = null;

    /**
     * Double-checked locking: the outer check avoids taking the lock once the router exists, and
     * the inner check stops two threads that both passed the outer check from each creating one.
     */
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
       // Returns whatever getProvider yields, null included when the lookup finds nothing or
       // navigation throws.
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

    /**
     * Never returns null: a found provider is returned as is, otherwise a new do-nothing object.
     * That fallback is built again on each call and is never put in the cache, so a provider
     * registered later is still picked up.
     */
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



    /**
     * Same fallback pattern, but the fallback still reports two live values: the product id from
     * AdSdkManager and the OAID from the ad SDK's MDID info.
     */
    @Nullable
    public ProductConfigService loadLeService(){
        ProductConfigService service = getProvider(TextResolver.resolveText(""));
        if(service != null){
            return service;
        }

        // No provider registered: fall back to a no-op implementation
        return new ProductConfigService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public int getNetMode() {
                return 0;
            }

            @Override
            public String getTestHost() {
                return "";
            }

            @Override
            public String getProdHost() {
                return "";
            }

            @Override
            public String getPrdId() {
                return AdSdkManager.getPrdid();
            }

            @Override
            public boolean getMainPackageFlag() {
                return false;
            }

            @Override
            public int getPlatformType() {
                return 0;
            }

            @Override
            public String getOaid() {
                MdidInfo mdidInfo = AdSdkManager.getMdidInfo();
                // MDID info can be absent, in which case an empty string is returned rather than
                // null.
                return mdidInfo != null ? mdidInfo.getOaid() : "";
            }

            @Override
            public String getVendorChannel() {
                return "";
            }

            @Override
            public String getFunctionId() {
                return "";
            }

            @Override
            public String getFunctionDesc() {
                return "";
            }

            @Override
            public String getDefaultModeValue() {
                return "";
            }

            @Override
            public String getOtherModeValue() {
                return "";
            }
        };
    }

    /**
     * Fallback answers both the app name and app id with empty strings.
     */
    @Nullable
    public ShareConfigService loadShareConfigService(){
        ShareConfigService service = getProvider(TextResolver.resolveText(""));
        if(service != null){
            return service;
        }

        // No provider registered: fall back to a no-op implementation
        return new ShareConfigService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public String getAppName() {
                return "";
            }

            @Override
            public String getAppId() {
                return "";
            }
        };
    }

    /**
     * Fallback gives empty strings for both server URLs and the profile value.
     */
    @Nullable
    public StatisticsConfigService loadKeService(){
        StatisticsConfigService service = getProvider(TextResolver.resolveText(""));
        if(service != null){
            return service;
        }

        // No provider registered: fall back to a no-op implementation
        return new StatisticsConfigService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public String getServerUrl() {
                return "";
            }

            @Override
            public String getAlternateServerUrl() {
                return "";
            }

            @Override
            public String getProfileValue() {
                return "";
            }
        };
    }

    /**
     * Fallback reports false for both flags, so a missing provider reads as neither state being
     * set.
     */
    @Nullable
    public DeviceStateService loadMeService(){
        DeviceStateService service = getProvider(TextResolver.resolveText(""));
        if(service != null){
            return service;
        }

        // No provider registered: fall back to a no-op implementation
        return new DeviceStateService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public boolean isSimState() {
                return false;
            }

            @Override
            public boolean isDeviceFlag() {
                return false;
            }
        };
    }

    /**
     * Fallback ignores bucket updates and start, so calls made before a provider exists are lost
     * rather than queued.
     */
    @Nullable
    public BucketService loadHeService(){
        BucketService service = getProvider(TextResolver.resolveText(""));
        if(service != null){
            return service;
        }

        // No provider registered: fall back to a no-op implementation
        return new BucketService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void updateBucket(int bucketId, String bucketValue) {

            }

            @Override
            public void start() {

            }
        };
    }

    /**
     * Like loadReviewService below and unlike the fallback loaders, this can return null, so
     * callers must check.
     */
    @Nullable
    public CallStateService getCallService(){
        return getProvider(TextResolver.resolveText(""));
    }

    @Nullable
    public ReviewService loadReviewService(){
        return getProvider(TextResolver.resolveText(""));
    }

    /**
     * Shared lookup behind every loader. Because T is erased, the cast performs no type check
     * here; a provider of the wrong kind fails with ClassCastException at the caller's assignment
     * instead.
     */
    public <T extends IProvider> T getProvider(String path){
        if(TextUtils.isEmpty(path)){
            return null;
        }

        // Cache hit: returns the stored provider without calling ARouter again.
        if(providers.containsKey(path)) {
            return (T) providers.get(path);
        }

        T provider = null;
        try {
            // If navigation throws, provider stays null and the put is skipped, so the next call
            // for the same path tries ARouter again.
            provider =(T) ARouter.getInstance().build(path).navigation();
            providers.put(path,provider);
        }catch (Exception e){
            e.printStackTrace();
        }

        return provider;
    }
}
