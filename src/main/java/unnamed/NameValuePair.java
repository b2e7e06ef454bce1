/*
 * Holds one name and one value, both set in the constructor and only read afterwards.
 */
package unnamed;

import android.os.Build;

/**
 * 集合key value参数
 *
 */
public class NameValuePair {
    private String name = "";
    private String value = "";

    /**
     * 构造函数
     *
     * @param name  名称
     * @param value 值
     */
    public NameValuePair(String name, String value) {
        // Null arguments replace the empty-string defaults, so the getters can return null.
        this.name = name;
        this.value = value;
    }

    /**
     * 获取参数值
     *
     * @return 参数值
     */
    public String getValue() {
        String value = this.value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * 获取参数名称
     *
     * @return 参数名称
     */
    public String getName() {
        String name = this.name;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }
}
