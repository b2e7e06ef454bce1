/*
 * Prejudge attribution result with public fields; isNature reports isNatureChannel, and
 * AgreementManager reads code and isNature to decide interception.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 归因预判结果（fastjson 按公开字段解析）
 */
public class PrejudgeNatureBean {

    /**
     * 200 成功；-1 无网络；-2 登录失败；500 请求失败
     */
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public List<String> packageNameList;

    /**
     * 是否自然量
     */
    public boolean isNature() {
        return isNatureChannel;
    }
}
