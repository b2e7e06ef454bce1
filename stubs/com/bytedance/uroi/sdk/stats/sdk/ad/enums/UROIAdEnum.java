// Stand-in for the UROI ad-statistics SDK (com.bytedance.uroi, not served by any registry): only the enums this app uses.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum Operate {
        ad_request, ad_fill, ad_show, ad_click
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    public enum UnionType {
        unknown_price, waterfall_target
    }
}
