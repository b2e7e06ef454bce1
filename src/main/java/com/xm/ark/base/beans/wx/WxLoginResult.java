/*
 * Holds the outcome of a login call: a result code, message, access and refresh tokens, expiry,
 * identifiers, scope, a bind flag and an optional nested user profile. Lombok's @Data generates
 * the getters and setters that the toString methods read. isSuccess derives success from the
 * result code alone, and the outer toString embeds the nested profile's own toString.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;

import java.util.Arrays;

import lombok.Data;

@Keep
@Data
public class WxLoginResult {
    // 登录的错误码 0 表示成功
    private int resultCode;
    private String errMsg; // 描述信息
    private String accessToken;
    private int expireIn;
    private String refreshToken;
    private String openId;
    private String scope;
    /**
     * Defaults to false, so a result built without setting it reports no earlier binding.
     */
    private boolean hasBindBefore = false; // 是否绑定过
    private String unionId;

    @Data
    @Keep
    public static final class UserInfo {
        private String nickName;
        private int sex;
        private String province;
        private String city;
        private String country;
        private String iconUrl;
        private String language;
        private String[] privilege;

        @Override
        public String toString() {
            // Each field value is joined between TextResolver.resolveText results; a null string
            // field prints as "null", and Arrays.deepToString prints the privilege contents, or
            // "null" when the array is unset.
            return TextResolver.resolveText("")
                    + getNickName() + TextResolver.resolveText("") + getSex()
                    + TextResolver.resolveText("") + getProvince()
                    + TextResolver.resolveText("") + getCity()
                    + TextResolver.resolveText("") + getCountry()
                    + TextResolver.resolveText("") + getIconUrl()
                    + TextResolver.resolveText("") + getLanguage()
                    + TextResolver.resolveText("") + Arrays.deepToString(getPrivilege())
                    + TextResolver.resolveText("");
        }
    }

    private UserInfo userInfo;

    /**
     * Only code 0 counts as success and errMsg is ignored, so code -1 gives false even with an
     * empty message.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    @Override
    public String toString() {
        // getUserInfo() is concatenated through UserInfo.toString, or as "null" when no profile is
        // set, and the tokens appear unmasked in the output.
        return TextResolver.resolveText("") + getResultCode()
                + TextResolver.resolveText("") + getErrMsg()
                + TextResolver.resolveText("") + getAccessToken()
                + TextResolver.resolveText("") + getExpireIn()
                + TextResolver.resolveText("") + getRefreshToken()
                + TextResolver.resolveText("") + getOpenId()
                + TextResolver.resolveText("") + getScope()
                + TextResolver.resolveText("") + getUnionId()
                + TextResolver.resolveText("") + getUserInfo()
                + TextResolver.resolveText("") + isHasBindBefore()
                + TextResolver.resolveText("");
    }
}
