/*
 * Describes preload settings read from JSON: a queue size from the "count" key and a list of
 * entries that each pair an ad position id with a mixed position id.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.TextResolver;

import java.util.List;

import unnamed.LogBuilder;

public class PreLoadBean {

    @JSONField(name = "count")
    public int adLoadQueueSize;

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    /**
     * 预加载配置
     */
    public static class AdConfigBean {

        /**
         * 广告位id
         */
        @JSONField(name = "positionId")
        public String adPosId;

        /**
         * 混合广告位ID
         */
        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        @Override
        public String toString() {
            // The builder holds resolved labels and the position id, and the mixed id, a quote
            // character and a closing brace go to LogBuilder.appendAndBuild, which produces the
            // text.
            return LogBuilder.appendAndBuild(new StringBuilder()
                    .append(TextResolver.resolveText("")).append(adPosId).append('\'')
                    .append(TextResolver.resolveText("")), vAdPosId, '\'',
                    '}');
        }
    }
}
