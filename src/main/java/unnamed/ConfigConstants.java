/*
 * Holds the constant INITIAL_STATE, 0; loading the class also runs one ReflectStringDecoder call.
 */
package unnamed;

/**
 * 静态配置常量
 */
public class ConfigConstants {

    public static final int INITIAL_STATE = 0;

    static {
        ReflectStringDecoder.decode("UA==");
    }
}
