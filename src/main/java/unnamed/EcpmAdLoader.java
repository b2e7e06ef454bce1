/*
 * Base ad loader that parses and tracks an eCPM value, builds a statistics map from another
 * loader's eCPM and source type, and forwards show failures to the listener. parseEcpm writes the
 * ecpm field, and getEcpmState reads it, so the state reported always reflects the most recent
 * parse call. Before any parse, the field keeps its initial sentinel.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.HashMap;

abstract class EcpmAdLoader extends AdLoader {
    /**
     * Sentinels: Double.MIN_VALUE means not yet parsed, -1.0 means null or empty input, and -2.0
     * means the input could not be parsed; otherwise it holds the parsed figure divided by 100.
     */
    private double ecpm = Double.MIN_VALUE;

    public EcpmAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    protected void notifyShowFailed(int i, String str) {
        IAdListener iAdListener = this.adListener;
        if (iAdListener != null) {
            // Listeners implementing IAdListener2 get the code and message wrapped in an
            // ErrorInfo; plain listeners get the no-argument callback.
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(new ErrorInfo(i, str));
            } else {
                iAdListener.onAdShowFailed();
            }
        }
    }

    final String getEcpmState() {
        // The sentinels are checked in order: empty input first, then not yet parsed, where the
        // result depends on whether the loader is bidding.
        if (this.ecpm == -1.0d) {
            return TextResolver.resolveText("");
        }
        if (this.ecpm == Double.MIN_VALUE) {
            return isBidding() ? TextResolver.resolveText("") : TextResolver.resolveText("");
        }
        return TextResolver.resolveText("");
    }

    protected HashMap<String, Object> buildStatMap(AdLoader adLoader) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (adLoader != null) {
            // eCPM is scaled by 100 and truncated to int, so 12.345 is stored as 1234.
            hashMap.put(TextResolver.resolveText(""), (int) (adLoader.getEcpm() * 100.0d));
            String sourceType = adLoader.getSource().getSourceType();
            if (TextResolver.resolveText("").equals(sourceType)) {
                hashMap.put(TextResolver.resolveText(""), 1);
            } else if (TextResolver.resolveText("").equals(sourceType)) {
                hashMap.put(TextResolver.resolveText(""), 2);
            } else if (TextResolver.resolveText("").equals(sourceType)) {
                hashMap.put(TextResolver.resolveText(""), 3);
            } else if (TextResolver.resolveText("").equals(sourceType)) {
                hashMap.put(TextResolver.resolveText(""), 4);
            } else if (TextResolver.resolveText("").equals(sourceType)) {
                hashMap.put(TextResolver.resolveText(""), 5);
            } else if (TextResolver.resolveText("").equals(sourceType)) {
                hashMap.put(TextResolver.resolveText(""), 9);
            } else {
                // Source types that match none of the values above fall back to code 10.
                hashMap.put(TextResolver.resolveText(""), 10);
            }
        }
        return hashMap;
    }

    final boolean isBidding() {
        // A property value of 5 marks a bidding loader.
        return this.property == 5;
    }

    final double parseEcpm(@Nullable String str) {
        if (str == null || str.isEmpty()) {
            this.ecpm = -1.0d;
            return -1.0d;
        }
        try {
            // Parsed input is divided by 100, so "250" becomes 2.5; any exception from parsing
            // stores -2.0 instead.
            this.ecpm = Double.parseDouble(str);
            double d = this.ecpm;
            this.ecpm = d / 100.0d;
        } catch (Exception e) {
            this.ecpm = -2.0d;
        }
        return this.ecpm;
    }
}
