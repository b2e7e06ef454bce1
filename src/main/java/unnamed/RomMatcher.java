/*
 * Picks the permission rules that fit the running device. loadPermissionConfig reads a JSON
 * PermissionConfig from a file under the storage root when a permission check passes, and
 * otherwise from a bundled asset, then walks its match items in order. matchesFeatures decides
 * each item by testing every feature item against the device model, a ROM check in RomUtils2, the
 * SDK level or a system feature count. The first item whose features all hold has its two
 * permission lists posted to the listener through ThreadUtils. No match, no input or any exception
 * posts the error task instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import callshow.common.function.permission.notification.StoragePaths;
import com.google.gson.Gson;
import com.quavafen.callshow.TextResolver;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.PermissionUtils;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomUtils2;
import com.test.rommatch.util.SystemFeatureCache;
import com.test.rommatch.util.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class RomMatcher {
    /**
     * Returns true only when every recognised feature item holds, so a null item, an empty feature
     * list or a list of only unknown keys all give true. Each feature is classified twice: its key
     * picks which device value to read and its condition picks how to compare. Both use a switch
     * on hashCode confirmed by equals, so a hash collision with another string falls to -1. A null
     * condition, or a value the chosen comparison cannot split or parse, throws instead of
     * returning false.
     */
    public static boolean matchesFeatures(MatchItem matchItem) {
        if (matchItem != null) {
            for (FeatureItem featureItem : matchItem.getFeature_items()) {
                String key = featureItem.getKey();
                // text conditions default to 2, number conditions default to 6
                int textCondition = 2;
                int keyType;
                // keyType 0 reads Build.MODEL, 1 asks RomUtils2.matchesRom, 2 reads
                // Build.VERSION.SDK_INT and 3 reads the system feature count; -1 marks an unknown
                // key.
                switch (key.hashCode()) {
                    case -1627656662:
                        if (key.equals(TextResolver.resolveText(""))) {
                            keyType = 2;
                            break;
                        }
                        keyType = -1;
                        break;
                    case -290659267:
                        if (key.equals(TextResolver.resolveText(""))) {
                            keyType = 3;
                            break;
                        }
                        keyType = -1;
                        break;
                    case -40165511:
                        if (key.equals(TextResolver.resolveText(""))) {
                            keyType = 0;
                            break;
                        }
                        keyType = -1;
                        break;
                    case 113104:
                        if (key.equals(TextResolver.resolveText(""))) {
                            keyType = 1;
                            break;
                        }
                        keyType = -1;
                        break;
                    default:
                        keyType = -1;
                        break;
                }
                int numberCondition = 6;
                String value;
                String condition;
                boolean matchesRom;
                if (keyType != 0) {
                    if (keyType != 1) {
                        if (keyType != 2) {
                            if (keyType != 3) {
                                // Unknown keys are skipped, not failed, so they never make an item
                                // reject the device.
                                continue;
                            }
                            featureItem.getKey();
                            value = featureItem.getValue();
                            condition = featureItem.getCondition();
                            // The count is looked up with the context that RomPermissionManager
                            // holds, once for each feature-count item.
                            int featureCount = SystemFeatureCache.getFeatureCount(RomPermissionManager.getInstance().getContext());
                            // Maps the condition to a comparison: 0 is membership in a split list,
                            // 1 is string equality, 2 is less than, 3 is at most, 4 is greater
                            // than, 5 is at least, 6 is not equal and -1 is unknown.
                            switch (condition.hashCode()) {
                                case -1295482945:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 1;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case -567445985:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 0;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 3294:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 5;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 3449:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 3;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 3511:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        // A match here keeps numberCondition at its starting 6,
                                        // the not-equal comparison.
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 3318169:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 2;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 283601914:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 4;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                default:
                                    numberCondition = -1;
                                    break;
                            }
                            // Comparisons 2 to 6 parse value with Integer.valueOf, so a
                            // non-numeric value throws NumberFormatException. Comparison 1
                            // compares text: a value of 030 is not equal to a count of 30,
                            // although comparison 6 would parse it as 30.
                            switch (numberCondition) {
                                case 0:
                                    // Each split piece must equal String.valueOf(featureCount)
                                    // exactly; nothing is trimmed or parsed.
                                    String[] strArrSplit = value.split(TextResolver.resolveText(""));
                                    matchesRom = strArrSplit != null && Arrays.asList(strArrSplit) != null && Arrays.asList(strArrSplit).contains(String.valueOf(featureCount));
                                    break;
                                case 1:
                                    matchesRom = TextUtils.equals(value, String.valueOf(featureCount));
                                    break;
                                case 2:
                                    matchesRom = featureCount < Integer.valueOf(value).intValue();
                                    break;
                                case 3:
                                    matchesRom = featureCount <= Integer.valueOf(value).intValue();
                                    break;
                                case 4:
                                    matchesRom = featureCount > Integer.valueOf(value).intValue();
                                    break;
                                case 5:
                                    matchesRom = featureCount >= Integer.valueOf(value).intValue();
                                    break;
                                case 6:
                                    matchesRom = featureCount != Integer.valueOf(value).intValue();
                                    break;
                                default:
                                    // An unknown condition fails the feature, and with it the
                                    // whole item.
                                    matchesRom = false;
                                    break;
                            }
                        } else {
                            featureItem.getKey();
                            value = featureItem.getValue();
                            condition = featureItem.getCondition();
                            int sdkInt = Build.VERSION.SDK_INT;
                            switch (condition.hashCode()) {
                                case -1295482945:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 1;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case -567445985:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 0;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 3294:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 5;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 3449:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 3;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 3511:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        // As above, a match leaves numberCondition at 6, meaning
                                        // not equal.
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 3318169:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 2;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                case 283601914:
                                    if (condition.equals(TextResolver.resolveText(""))) {
                                        numberCondition = 4;
                                        break;
                                    }
                                    numberCondition = -1;
                                    break;
                                default:
                                    numberCondition = -1;
                                    break;
                            }
                            // Example: with SDK_INT 30 and value 28, comparison 4 gives 30 > 28,
                            // so the feature holds; comparison 2 gives 30 < 28, which is false and
                            // rejects the item.
                            switch (numberCondition) {
                                case 0:
                                    String[] strArrSplit2 = value.split(TextResolver.resolveText(""));
                                    matchesRom = strArrSplit2 != null && Arrays.asList(strArrSplit2) != null && Arrays.asList(strArrSplit2).contains(String.valueOf(sdkInt));
                                    break;
                                case 1:
                                    matchesRom = TextUtils.equals(value, String.valueOf(sdkInt));
                                    break;
                                case 2:
                                    matchesRom = sdkInt < Integer.valueOf(value).intValue();
                                    break;
                                case 3:
                                    matchesRom = sdkInt <= Integer.valueOf(value).intValue();
                                    break;
                                case 4:
                                    matchesRom = sdkInt > Integer.valueOf(value).intValue();
                                    break;
                                case 5:
                                    matchesRom = sdkInt >= Integer.valueOf(value).intValue();
                                    break;
                                case 6:
                                    matchesRom = sdkInt != Integer.valueOf(value).intValue();
                                    break;
                                default:
                                    matchesRom = false;
                                    break;
                            }
                        }
                    } else {
                        featureItem.getKey();
                        value = featureItem.getValue();
                        condition = featureItem.getCondition();
                        // Text keys reuse the same condition codes, but only 0, 1 and 6 have a
                        // meaning below. Every other code, including the starting 2 kept by one
                        // match, makes the feature fail.
                        switch (condition.hashCode()) {
                            case -1295482945:
                                if (condition.equals(TextResolver.resolveText(""))) {
                                    textCondition = 1;
                                    break;
                                }
                                textCondition = -1;
                                break;
                            case -567445985:
                                if (condition.equals(TextResolver.resolveText(""))) {
                                    textCondition = 0;
                                    break;
                                }
                                textCondition = -1;
                                break;
                            case 3294:
                                if (condition.equals(TextResolver.resolveText(""))) {
                                    textCondition = 5;
                                    break;
                                }
                                textCondition = -1;
                                break;
                            case 3449:
                                if (condition.equals(TextResolver.resolveText(""))) {
                                    textCondition = 3;
                                    break;
                                }
                                textCondition = -1;
                                break;
                            case 3511:
                                if (condition.equals(TextResolver.resolveText(""))) {
                                    textCondition = 6;
                                    break;
                                }
                                textCondition = -1;
                                break;
                            case 3318169:
                                if (condition.equals(TextResolver.resolveText(""))) {
                                    // A match keeps textCondition at 2, which the checks below
                                    // treat as a failure.
                                    break;
                                }
                                textCondition = -1;
                                break;
                            case 283601914:
                                if (condition.equals(TextResolver.resolveText(""))) {
                                    textCondition = 4;
                                    break;
                                }
                                textCondition = -1;
                                break;
                            default:
                                textCondition = -1;
                                break;
                        }
                        if (textCondition != 0) {
                            if (textCondition == 1) {
                                // For ROM keys the value is passed to RomUtils2.matchesRom instead
                                // of being compared as text; condition 6 negates that result.
                                matchesRom = RomUtils2.matchesRom(value);
                            } else if (textCondition != 6) {
                                matchesRom = false;
                            } else {
                                matchesRom = !RomUtils2.matchesRom(value);
                            }
                        } else {
                            // Membership passes as soon as any split piece satisfies
                            // RomUtils2.matchesRom; the scan stops at the first hit and gives
                            // false when no piece matches.
                            String[] strArrSplit3 = value.split(TextResolver.resolveText(""));
                            if (strArrSplit3 != null && Arrays.asList(strArrSplit3) != null) {
                                Iterator<String> iterator = Arrays.asList(strArrSplit3).iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        matchesRom = false;
                                        break;
                                    }
                                    if (RomUtils2.matchesRom(iterator.next())) {
                                        matchesRom = true;
                                        break;
                                    }
                                }
                            } else {
                                matchesRom = false;
                            }
                        }
                    }
                } else {
                    featureItem.getKey();
                    value = featureItem.getValue();
                    condition = featureItem.getCondition();
                    // The model is compared exactly and case-sensitively, by TextUtils.equals or
                    // by list membership, with no trimming.
                    String model = Build.MODEL;
                    switch (condition.hashCode()) {
                        case -1295482945:
                            if (condition.equals(TextResolver.resolveText(""))) {
                                textCondition = 1;
                                break;
                            }
                            textCondition = -1;
                            break;
                        case -567445985:
                            if (condition.equals(TextResolver.resolveText(""))) {
                                textCondition = 0;
                                break;
                            }
                            textCondition = -1;
                            break;
                        case 3294:
                            if (condition.equals(TextResolver.resolveText(""))) {
                                textCondition = 5;
                                break;
                            }
                            textCondition = -1;
                            break;
                        case 3449:
                            if (condition.equals(TextResolver.resolveText(""))) {
                                textCondition = 3;
                                break;
                            }
                            textCondition = -1;
                            break;
                        case 3511:
                            if (condition.equals(TextResolver.resolveText(""))) {
                                textCondition = 6;
                                break;
                            }
                            textCondition = -1;
                            break;
                        case 3318169:
                            if (condition.equals(TextResolver.resolveText(""))) {
                                break;
                            }
                            textCondition = -1;
                            break;
                        case 283601914:
                            if (condition.equals(TextResolver.resolveText(""))) {
                                textCondition = 4;
                                break;
                            }
                            textCondition = -1;
                            break;
                        default:
                            textCondition = -1;
                            break;
                    }
                    if (textCondition != 0) {
                        if (textCondition == 1) {
                            matchesRom = TextUtils.equals(value, model);
                        } else if (textCondition != 6) {
                            matchesRom = false;
                        } else {
                            matchesRom = !TextUtils.equals(value, model);
                        }
                    } else {
                        String[] strArrSplit4 = value.split(TextResolver.resolveText(""));
                        matchesRom = strArrSplit4 != null && Arrays.asList(strArrSplit4) != null && Arrays.asList(strArrSplit4).contains(model);
                    }
                }
                // One failed feature rejects the item at once, and the features after it are not
                // evaluated.
                if (!matchesRom) {
                    return false;
                }
            }
        }
        // Reached when all features held, when every key was skipped, or when matchItem is null.
        return true;
    }

    /**
     * Reports through ThreadUtils.post instead of calling the listener directly, and posts at most
     * once: either the matched map or an error. A null listener is accepted and only suppresses
     * these posts.
     */
    public static void loadPermissionConfig(Context context, PermissionConfigListener listener) {
        try {
            InputStream stream = null;
            // The external file is used only when this permission check passes and the file exists
            // and is readable.
            if (PermissionUtils.isGranted(TextResolver.resolveText(""), context)) {
                File file = new File(StoragePaths.getRootDir(), TextResolver.resolveText(""));
                if (file.exists() && file.canRead()) {
                    stream = new FileInputStream(file);
                }
            }
            // fall back to the bundled asset
            if (stream == null) {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    // AssetManager.open throws IOException for a missing asset, which goes to the
                    // catch below.
                    stream = assets.open(TextResolver.resolveText(""));
                }
            }
            // When neither source opened and a listener exists, the error is posted at once.
            if (stream == null && listener != null) {
                ThreadUtils.post(new PermissionConfigErrorTask(listener));
                return;
            }
            // InputStreamReader without a charset decodes with the platform default charset.
            InputStreamReader reader = new InputStreamReader(stream);
            // Gson throws on malformed JSON, which goes to the catch. Empty input yields null and
            // leads to the error post below.
            PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
            if (config != null) {
                HashMap map = new HashMap<>();
                // Items are tried in file order, so when several fit the device the earliest one
                // wins. A null item list throws and ends in the error post.
                for (MatchItem item : config.getMatch_items()) {
                    if (matchesFeatures(item)) {
                        // Both permission lists go into one map under two fixed keys, and the
                        // matched task receives that map.
                        map.put(TextResolver.resolveText(""), item.getPermissions());
                        map.put(TextResolver.resolveText(""), item.getAllpermissions());
                        if (listener != null) {
                            ThreadUtils.post(new PermissionConfigMatchedTask(listener, map));
                        }
                        return;
                    }
                }
            }
            // Reached when the config is null or no item matched.
            if (listener != null) {
                ThreadUtils.post(new PermissionConfigErrorTask(listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                ThreadUtils.post(new PermissionConfigErrorTask(listener));
            }
        }
    }
}
