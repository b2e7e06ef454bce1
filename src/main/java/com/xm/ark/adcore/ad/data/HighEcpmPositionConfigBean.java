/*
 * Holds high-eCPM ad position settings read by fastjson, as one list of success pool items and one
 * of error pool items. Both item kinds share a base that adds a bid eCPM limit and a message.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {

    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successConfigs;

    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorConfigs;

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {

    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {

    }

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {

        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;

        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * Decides by runtime class, not by a stored flag, so items deserialized into errorConfigs
         * always report false.
         */
        public boolean isSuccess() {
            return this instanceof SuccessPositionConfigItem;
        }
    }
}
