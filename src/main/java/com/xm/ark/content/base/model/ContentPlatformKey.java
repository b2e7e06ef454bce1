/*
 * Public-field record of one platform's keys. ContentPlatformKeyManager reads appId, appKey,
 * appSecureKey and appPartner from it and treats empty values as absent.
 */
package com.xm.ark.content.base.model;

/**
 * 服务端下发的一个内容平台的 Key
 */
public class ContentPlatformKey {
    /** 平台，见 {@link ContentPlatform} */
    public String platform;
    /** 平台所属类型，见 {@link ContentPlatformType} */
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
