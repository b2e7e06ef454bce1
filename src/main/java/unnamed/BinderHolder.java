/*
 * Looks up an IBinder once, when the class initializes, by calling a static String-argument method
 * found by reflection; ReflectStringDecoder supplies the class, method and argument names. binder
 * stays null if the lookup throws or returns something that is not an IBinder, so callers must
 * check for null.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

public class BinderHolder {
    public static final BinderHolder INSTANCE;
    public static final IBinder binder;

    static {
        IBinder IBinder = null;
        INSTANCE = new BinderHolder();
        try {
            Class<?> cls = Class.forName(ReflectStringDecoder.decode(""));
            Class[] parameterTypes = new Class[]{String.class};
            Method method = cls.getMethod(ReflectStringDecoder.decode(""), parameterTypes);
            Object fetchServiceResult = method.invoke(null, ReflectStringDecoder.decode(""));
            if (fetchServiceResult instanceof IBinder) {
                IBinder = (IBinder) fetchServiceResult;
            }
        } catch (Throwable th) {
        }
        binder = IBinder;
    }
}
