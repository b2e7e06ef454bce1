/*
 * Activation response filled from public fields. It extends the prejudge result with a status,
 * custom codes, a secondary-attribution recall time, notice texts and account-cancellation
 * details.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 设备激活结果（fastjson 按公开字段解析）
 */
public class DeviceActivateBean extends PrejudgeNatureBean {

    public boolean status;
    public List<String> customizeCodeList;
    public SecondaryAttribution secondaryAttribution;

    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;

    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;

    public String winningIdea;

    /**
     * 二次归因
     */
    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
