/*
 * Result callback that receives either the user info on success or a message on failure.
 */
package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

/**
 * 金币 / 用户信息请求的结果回调。
 */
public interface CoinCallback {
    void onSuccess(UserInfoBean userInfoBean);

    void onFail(String message);
}
