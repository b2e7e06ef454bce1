/*
 * Calls WeChatService.pay on the Robolectric application, where no WeChat app is installed, and
 * records the code its callback receives. The -1 start value stays if no callback fires within the
 * call.
 */
package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;

import com.xm.ark.base.beans.wx.IWXPayCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J42/J44: WeChat pay without WeChat on the device answers unpaid (code 2). */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {

    @Test
    public void payWithoutWeChatFails() {
        int[] code = {-1};
        new WeChatService().pay(RuntimeEnvironment.getApplication(), "{}", new IWXPayCallBack() {
            public void paySuccess() { code[0] = 0; }
            public void payFail(int c, String message) { code[0] = c; }
        });
        // Code 2 comes through payFail. paySuccess would have left 0.
        assertEquals(2, code[0]);
    }
}
