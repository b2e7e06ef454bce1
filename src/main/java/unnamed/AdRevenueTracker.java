/*
 * Accumulates per-show revenue for users within one day of attribution, derives a running ecpm
 * from the total, and persists show count and totals to MMKV as JSON. loadAd filters out users
 * attributed more than a day ago, then passes the loader's ecpm to EcpmRevenueCalculator. The
 * calculator's callback supplies the revenue amount that recordRevenue adds under a write lock.
 * The callback given to loadAd receives the new ecpm as a string only when it differs from the
 * previous value.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.TextResolver;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 累计广告收益并计算ecpm，结果保存在MMKV中；用户归因一天内ecpm变化时回调上报。
 */
public class AdRevenueTracker implements AdRequester {

    private final static String cacheKey = TextResolver.resolveText("");
    private final static String revenueKey = TextResolver.resolveText("");

    /**
     * Only the write lock is used; it serialises updates to the totals, the show count and the
     * MMKV record.
     */
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private final MMKV mmkv = MMKVUtils.mmkvWithID(TextResolver.resolveText(""));

    private BigDecimal accumulatedArpu;
    private BigDecimal accumulatedEcpm;
    private int showCount = 0;

    /**
     * Restores totals from a stored JSON record; when nothing is stored or parsing yields null,
     * both totals start at zero and showCount at 0.
     */
    public AdRevenueTracker(){
        String json = mmkv.decodeString(TextResolver.resolveText(""), null);
        if(!TextUtils.isEmpty(json)){
            RevenueRecord record = JSON.parseObject(json, RevenueRecord.class);
            if(record != null) {
                showCount = record.showCount;
                accumulatedArpu = new BigDecimal(record.ecpm);
                accumulatedEcpm = new BigDecimal(record.arpu);
            }
        }
        if(accumulatedArpu == null){
            accumulatedArpu = new BigDecimal(0);
        }

        if(accumulatedEcpm == null){
            accumulatedEcpm = new BigDecimal(0);
        }
    }

    @Override
    public void setListener(ResultCallback callback) {
    }

    @Override
    public int getPriority(){
        return 10029;
    }

    @Override
    public void loadAd(AdLoader adLoader, ResultCallback callback) {
        String positionId = adLoader.getPositionId();
        double ecpm = adLoader.getEcpm();

        IUserService service = ModuleService.getService(IUserService.class);
        // 归因超过一天的用户不再累计
        if(service != null && (System.currentTimeMillis() - service.getUserAttributionTime() > 24 * 60 * 60 * 1000)){
            TextResolver.resolveText("");
            return;
        }

        // Recording happens inside the calculator's callback, so nothing is added unless it
        // invokes the lambda.
        EcpmRevenueCalculator.getInstance().accumulateEcpm(ecpm, (adRevenueArpu) -> {
            recordRevenue(positionId, service, callback, adRevenueArpu);
        });
    }
    
    private void recordRevenue(String adId, IUserService service, ResultCallback callback, final BigDecimal adRevenueArpu){
        // 写入MMKV缓存，并更新ECPM的值 =========== start
        rwLock.writeLock().lock();
        try{
            TextResolver.resolveText("");
            String arpuMessage = TextResolver.resolveText("") + adRevenueArpu;

            TextResolver.resolveText("");
            TextResolver.resolveText("");
            accumulatedArpu.toString();
            TextResolver.resolveText("");
            accumulatedEcpm.toString();

            // 累加展示次数和收益
            showCount += 1;
            accumulatedArpu = accumulatedArpu.add(adRevenueArpu);
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            accumulatedArpu.toString();

            // 计算新的ecpm
            BigDecimal newEcpm = accumulatedArpu.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            TextResolver.resolveText("");
            newEcpm.toString();
         
            if(service != null){
                long time= service.getUserAttributionTime();
                // The same one-day window as loadAd is checked again at recording time; with a
                // null service nothing is reported but the totals are still saved.
                if(System.currentTimeMillis() - time <= 24 * 60 * 60 * 1000){
                    // 汇报ecpm实时数值
                    if(newEcpm.compareTo(accumulatedEcpm) != 0){
                        TextResolver.resolveText("");
                        if(null != callback){
                            callback.onResult(newEcpm.toString());
                        }
                    }
                } else {
                    // 超过一天不上报
                    TextResolver.resolveText("");
                }
            }
            
            // 将新的ecpm保存
            TextResolver.resolveText("");
            // The stored ecpm is replaced even when no report was made, so the next comparison is
            // against this value.
            accumulatedEcpm = newEcpm;

            String info = RevenueRecord.toJson(showCount, accumulatedArpu.toString(), accumulatedEcpm.toString());
            mmkv.encode(revenueKey, info);
        } finally {
            rwLock.writeLock().unlock();
        }
        // 写入MMKV缓存，并更新ECPM的值 =========== end
    }
    
    private static class RevenueRecord {
        
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        
        @JSONField(name = "accumulativeARPU")
        public String arpu;
        
        @JSONField(name = "accumulativeEcpm")
        public String ecpm;
        
        /**
         * Builds the JSON written under revenueKey, using the JSONField names as keys.
         */
        public static String toJson(int showCount, String arpu, String ecpm) {
            RevenueRecord record = new RevenueRecord();
            record.showCount = showCount;
            record.ecpm = arpu;
            record.arpu = ecpm;
            return JSON.toJSONString(record);
        }
    }
}
