package com.xm.ark.adcore.web;

/**
 * 样式一的网页页面 (与通用网页页面相同, 由启动参数控制外观)
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
