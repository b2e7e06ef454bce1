package callshow.common.util;

import android.text.TextUtils;

import com.obraren.tool.bucket.ContextProvider;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.util.SystemUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ResultConsumer;

/**
 * 同步查询号码归属地，返回“省 市”，查不到返回空串（在后台线程调用）
 */
public final class PhoneLocationUtil {

    private static final long TIMEOUT_SECONDS = 3;

    private PhoneLocationUtil() {
    }

    public static String getLocation(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        CountDownLatch latch = new CountDownLatch(1);
        PhoneNumberInfo[] result = new PhoneNumberInfo[1];
        SystemUtil.queryPhoneNumberInfo(ContextProvider.getContext(), phoneNumber, new ResultConsumer<PhoneNumberInfo>() {
            @Override
            public void accept(PhoneNumberInfo info) {
                result[0] = info;
                latch.countDown();
            }
        });
        try {
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        PhoneNumberInfo info = result[0];
        if (info == null) {
            return "";
        }
        String province = info.getProvince() == null ? "" : info.getProvince();
        String city = info.getCity() == null ? "" : info.getCity();
        return (province + " " + city).trim();
    }
}
