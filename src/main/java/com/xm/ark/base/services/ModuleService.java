/*
 * Keeps one instance of each module service, keyed by the interface's canonical name and created
 * by reflection. A static table pairs each interface name with an implementation class name. init
 * walks that table once, creates each class, calls its init with the Application and stores it,
 * and getService then looks the instance up by interface. If the listed class cannot be created, a
 * class name derived from the interface name is tried instead. If that also fails, init stops with
 * an IllegalStateException.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.base.IModuleService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.LogBuilder;

/**
 * 全局模块服务管理
 */
public class ModuleService {

    /**
     * Maps each interface's canonical name to an implementation class name and is filled once in
     * the static block below; because it is a HashMap, the order in which init creates services is
     * unspecified.
     */
    private final static Map<String, String> sServiceNameMap = new HashMap<>();

    static {
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), TextResolver.resolveText(""));

        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), TextResolver.resolveText(""));

        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), TextResolver.resolveText(""));

        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), TextResolver.resolveText(""));

        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()), TextResolver.resolveText(""));

        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), TextResolver.resolveText(""));


        sServiceNameMap.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()), TextResolver.resolveText(""));


        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), TextResolver.resolveText(""));

    }

    /**
     * Holds live instances keyed like sServiceNameMap; only init writes to it, and its being
     * non-empty is the only sign that loading already happened.
     */
    private final static Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    /**
     * 获取 Service 对象
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> clazz) {
        // Unchecked cast of a lookup by canonical name; HashMap.get gives null for a class that
        // was never registered or when init has not run yet.
        T serviceImpl = (T) sModuleServiceMap.get(clazz.getCanonicalName());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return serviceImpl;
    }

    public static void init(Application application) {
        // 判断是否已经加载过，若加载则无须再加载
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> serviceEntry : sServiceNameMap.entrySet()) {
            String serviceName = serviceEntry.getKey();
            String serviceImplName = serviceEntry.getValue();
            IModuleService serviceImpl;

            try {
                // Needs a public no-argument constructor; any Exception, including a missing class
                // or a failed cast to IModuleService, falls through to the derived class name.
                serviceImpl = (IModuleService) Class.forName(serviceImplName).newInstance();
            } catch (Exception e) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                serviceImpl = tryGenerateDefaultImplement(serviceName);
            }

            // Each instance is initialised before it is stored, so one whose init throws never
            // reaches the map; services stored earlier in the loop stay, and a later init call
            // then returns at once.
            serviceImpl.init(application);

            sModuleServiceMap.put(serviceName, serviceImpl);
        }
    }

    /**
     * 尝试生成并返回默认的Service实现类
     */
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String serviceName) {
        // 按照默认生成
        String serviceImplName = LogBuilder.create(serviceName).append(TextResolver.resolveText("")).toString();
        IModuleService serviceImpl;
        try {
            // Builds the fallback class name from the interface name plus appended resolved text,
            // then creates it reflectively.
            serviceImpl = (IModuleService) Class.forName(serviceImplName).newInstance();
        } catch (Exception e1) {
            e1.printStackTrace();
            // The message combines the attempted class name, the interface name and the cause's
            // message, and the exception propagates out of init.
            IllegalStateException illegalStateException = new IllegalStateException(TextResolver.resolveText("") + serviceImplName + TextResolver.resolveText("") + serviceName + TextResolver.resolveText("") + e1.getMessage());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            throw illegalStateException;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return serviceImpl;
    }

}
