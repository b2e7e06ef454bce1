/*
 * Serializable description of an app download offered by an ad: URL, app name, package name, a
 * notify flag, a market-download flag and a market option string. isJumpMarket combines the market
 * flag and option string with the device ROM to decide whether to open an app market. equals and
 * hashCode read all six fields through the getters, so two objects that are equal always hash
 * alike, and canEqual keeps equality symmetric with subclasses.
 */
package com.xm.ark.adcore.core.launch.strategy.data;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.TextResolver;

import java.io.Serializable;

public class CommonAdDownloadInfo implements Serializable {
    /**
     * 下载地址
     */
    private String downloadUrl;
    /**
     * app 名称
     */
    private String appName;

    /**
     * app 包名
     */
    private String packageName;

    /**
     * 是否需要通知的标志
     */
    private boolean needNotify;

    /**
     * 是否从市场下载
     */
    private boolean isMarketDownload;

    /**
     * 市场配置
     */
    private String marketOption;

    public String getDownloadUrl() {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        this.downloadUrl = downloadUrl;
    }

    public String getAppName() {
        for (int i = 0; i < 10; i++) {
        }
        return appName;
    }

    public void setAppName(String appName) {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        this.appName = appName;
    }

    public String getPackageName() {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return packageName;
    }

    public void setPackageName(String packageName) {
        for (int i = 0; i < 10; i++) {
        }
        this.packageName = packageName;
    }

    public boolean isNeedNotify() {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        this.needNotify = needNotify;
    }

    public boolean isMarketDownload() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return isMarketDownload;
    }

    public void setMarketDownload(boolean marketDownload) {
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        isMarketDownload = marketDownload;
    }

    public String getMarketOption() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return marketOption;
    }

    public void setMarketOption(String marketOption) {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        this.marketOption = marketOption;
    }

    /**
     * 是否跳转到市场
     *
     * @return true → 跳市场方式
     * */
    public boolean isJumpMarket(){
        // Only a market download with a non-empty marketOption can return true; null or empty
        // options skip straight to false.
        if (isMarketDownload && !TextUtils.isEmpty(marketOption)){
            // The first matching ROM wins, and each ROM has its own digit: 1 Huawei, 2 Oppo, 3
            // Vivo, 4 Xiaomi. The check is a substring test, so an option of "13" returns true on
            // both Huawei and Vivo and false on Oppo. Any other ROM falls through to false.
            if (RomUtils.isHuawei()){
                return marketOption.contains(String.valueOf(1));
            } else if (RomUtils.isOppo()){
                return marketOption.contains(String.valueOf(2));
            } else if (RomUtils.isVivo()){
                return marketOption.contains(String.valueOf(3));
            } else if (RomUtils.isXiaomi()){
                return marketOption.contains(String.valueOf(4));
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return false;
    }


    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with a plain instance from either side.
     */
    protected boolean canEqual(final Object other) {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return other instanceof CommonAdDownloadInfo;
    }

    @Override
    public String toString() {
        // Joins each getter's value in field order between pieces from TextResolver.resolveText;
        // booleans print as true or false and null strings as null.
        return TextResolver.resolveText("") + getDownloadUrl() + TextResolver.resolveText("") + getAppName() + TextResolver.resolveText("") + getPackageName() + TextResolver.resolveText("") + isNeedNotify() + TextResolver.resolveText("") + isMarketDownload() + TextResolver.resolveText("") + getMarketOption() + TextResolver.resolveText("");
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying by 59 each step;
        // int overflow simply wraps.
        final int PRIME = 59;
        int result = 1;
        // Booleans add 79 for true and 97 for false. Starting from 1 with needNotify true gives
        // 1*59+79 = 138, and isMarketDownload false then gives 138*59+97 = 8239. A null string
        // adds 43.
        result = result * PRIME + (this.isNeedNotify() ? 79 : 97);
        result = result * PRIME + (this.isMarketDownload() ? 79 : 97);
        final Object $downloadUrl = this.getDownloadUrl();
        result = result * PRIME + ($downloadUrl == null ? 43 : $downloadUrl.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $marketOption = this.getMarketOption();
        result = result * PRIME + ($marketOption == null ? 43 : $marketOption.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null.
        if (!(o instanceof CommonAdDownloadInfo)) return false;
        final CommonAdDownloadInfo other = (CommonAdDownloadInfo) o;
        // Asking the other side lets a subclass's canEqual veto the match even when this object
        // would accept it.
        if (!other.canEqual((Object) this)) return false;
        if (this.isNeedNotify() != other.isNeedNotify()) return false;
        if (this.isMarketDownload() != other.isMarketDownload()) return false;
        // String fields compare null-safely: two nulls match, null against non-null fails,
        // otherwise String.equals decides.
        final Object this$downloadUrl = this.getDownloadUrl();
        final Object other$downloadUrl = other.getDownloadUrl();
        if (this$downloadUrl == null ? other$downloadUrl != null : !this$downloadUrl.equals(other$downloadUrl))
            return false;
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) return false;
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName))
            return false;
        final Object this$marketOption = this.getMarketOption();
        final Object other$marketOption = other.getMarketOption();
        if (this$marketOption == null ? other$marketOption != null : !this$marketOption.equals(other$marketOption))
            return false;
        return true;
    }
}
