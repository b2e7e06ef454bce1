/*
 * Public mutable fields with no constructor logic, so either field may be null until it is set.
 */
package unnamed;

import java.util.List;

/**
 * 配置上报请求体：请求名 + 数据项列表（fastjson 序列化）。
 */
public class ConfigRequestBean {
    public String requestName;
    public List<DataItem> data;

    public static class DataItem {
        public String content;
    }
}
