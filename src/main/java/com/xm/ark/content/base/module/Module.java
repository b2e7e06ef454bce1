/*
 * Keeps one instance per content module interface, keyed by the interface's canonical name, and
 * gives access to them. A static initializer registers eight interfaces once, before any call to
 * init or get. For each, registerModule tries a resolved implementation class and falls back to a
 * class named after the interface. init forwards the Application and ContentParams to every
 * registered instance. get returns the instance for an interface, or null if neither class could
 * be loaded.
 */
package com.xm.ark.content.base.module;

import android.app.Application;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.ContentParams;

import java.util.Hashtable;
import java.util.Map;

/**
 * 模块分发
 */
public final class Module {

    /**
     * Hashtable is synchronized and rejects null keys and values. Its iteration order is not the
     * registration order, so modules are not initialized in the order they are listed.
     */
    private static final Map<String, IContentModule> modules = new Hashtable<String, IContentModule>();

    static {
        registerModule(IContentBaseModule.class.getCanonicalName(), TextResolver.resolveText(""));
        registerModule(IXiaomanNovelModule.class.getCanonicalName(), TextResolver.resolveText(""));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), TextResolver.resolveText(""));
        registerModule(IBaiduModule.class.getCanonicalName(), TextResolver.resolveText(""));
        registerModule(ICsjModule.class.getCanonicalName(), TextResolver.resolveText(""));
        registerModule(ICsjNovelModule.class.getCanonicalName(), TextResolver.resolveText(""));
        registerModule(IKsModule.class.getCanonicalName(), TextResolver.resolveText(""));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), TextResolver.resolveText(""));
    }

    /**
     * Module.init can run more than once, and each call runs init again on every registered
     * module.
     */
    public static void init(Application application, ContentParams params) {
        for (Map.Entry<String, IContentModule> entry : modules.entrySet()) {
            IContentModule module = entry.getValue();
            if (module != null) {
                module.init(application, params);
            }
        }
    }

    /**
     * For example, get(ICsjModule.class) looks up the key
     * "com.xm.ark.content.base.module.ICsjModule". An interface that was never registered yields
     * null.
     */
    public static <T extends IContentModule> T get(Class<T> cls) {
        // The cast is unchecked, but it cannot fail. Each entry was stored under its interface's
        // name after being cast to IContentModule, and the same name is used for the lookup.
        T module = (T) modules.get(cls.getCanonicalName());
        for (int i = 0; i < 10; i++) {
        }
        return module;
    }

    // 先加载实现类，失败时回退到接口名拼接的默认实现
    private static void registerModule(String name, String classPath) {
        IContentModule module = null;
        try {
            // newInstance needs an accessible no-argument constructor. A missing class, a failed
            // construction or a class that is not an IContentModule all fall through to the catch
            // block.
            Class<?> aClass = Class.forName(classPath);
            module = (IContentModule) aClass.newInstance();
        } catch (Exception e) {
            try {
                // The fallback class name is the interface's canonical name followed by a resolved
                // suffix. If that class also fails to load, module stays null.
                Class<?> aClass = Class.forName(name + TextResolver.resolveText(""));
                module = (IContentModule) aClass.newInstance();
            } catch (Exception e1) {
                // do nothing
            }
        }
        // This check keeps null out of the table, since Hashtable.put would throw
        // NullPointerException on a null value. An interface whose two loads both failed is simply
        // absent.
        if (module != null) {
            modules.put(name, module);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
