/*
 * Holds the seven string fields that describe one app-install record tied to an ad, with plain
 * getters and setters. equals, hashCode and toString all read the fields through the getters.
 * equals and hashCode cover the same seven fields in the same order, so two records that compare
 * equal also hash alike. Every field may be null: equals treats two nulls as a match, and hashCode
 * gives a null field a fixed value.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

public class InstallAppData {
    /**
     * Setters store values without any checks, so null or empty strings are kept as given and take
     * part in equality as they are.
     */
    private String installState;
    private String adType;
    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String filePath;
    private String packageName;

    /**
     * Returns true for an InstallAppData or any subclass. equals calls this on the other object,
     * so a subclass that overrides it to accept fewer types can refuse equality from both sides.
     */
    protected boolean canEqual(Object other) {
        boolean isInstance = other instanceof InstallAppData;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return isInstance;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InstallAppData)) {
            return false;
        } else {
            InstallAppData other = (InstallAppData)o;
            // This asks the other object rather than this one, which keeps equals symmetric. If a
            // subclass narrows canEqual, then a.equals(b) and b.equals(a) both return false, not
            // just one of them.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A labeled block breaks out when the pair matches, meaning both values are null
                // or equals returns true. Otherwise it falls through to return false. The
                // unlabeled checks do the same job with the tests inverted.
                installStateCheck: {
                    Object this$installState = this.getInstallState();
                    Object other$installState = other.getInstallState();
                    // A null against a null counts as a match. A null against a value, in either
                    // order, ends the comparison with false.
                    if (this$installState == null) {
                        if (other$installState == null) {
                            break installStateCheck;
                        }
                    } else if (this$installState.equals(other$installState)) {
                        break installStateCheck;
                    }

                    return false;
                }

                // The remaining fields are checked in the same order that hashCode combines them.
                // The first field that differs returns false at once.
                Object this$adType = this.getAdType();
                Object other$adType = other.getAdType();
                if (this$adType == null) {
                    if (other$adType != null) {
                        return false;
                    }
                } else if (!this$adType.equals(other$adType)) {
                    return false;
                }

                Object this$adPlacement = this.getAdPlacement();
                Object other$adPlacement = other.getAdPlacement();
                if (this$adPlacement == null) {
                    if (other$adPlacement != null) {
                        return false;
                    }
                } else if (!this$adPlacement.equals(other$adPlacement)) {
                    return false;
                }

                adResourceIdCheck: {
                    Object this$adResourceId = this.getAdResourceId();
                    Object other$adResourceId = other.getAdResourceId();
                    if (this$adResourceId == null) {
                        if (other$adResourceId == null) {
                            break adResourceIdCheck;
                        }
                    } else if (this$adResourceId.equals(other$adResourceId)) {
                        break adResourceIdCheck;
                    }

                    return false;
                }

                adSourceCheck: {
                    Object this$adSource = this.getAdSource();
                    Object other$adSource = other.getAdSource();
                    if (this$adSource == null) {
                        if (other$adSource == null) {
                            break adSourceCheck;
                        }
                    } else if (this$adSource.equals(other$adSource)) {
                        break adSourceCheck;
                    }

                    return false;
                }

                filePathCheck: {
                    Object this$filePath = this.getFilePath();
                    Object other$filePath = other.getFilePath();
                    if (this$filePath == null) {
                        if (other$filePath == null) {
                            break filePathCheck;
                        }
                    } else if (this$filePath.equals(other$filePath)) {
                        break filePathCheck;
                    }

                    return false;
                }

                // packageName is the last field checked. Reaching return true means all seven
                // pairs matched.
                Object this$packageName = this.getPackageName();
                Object other$packageName = other.getPackageName();
                if (this$packageName == null) {
                    if (other$packageName != null) {
                        return false;
                    }
                } else if (!this$packageName.equals(other$packageName)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * The value is returned exactly as it was stored by the setter.
     */
    public String getAdPlacement() {
        String value = this.adPlacement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return value;
    }

    public String getAdResourceId() {
        String value = this.adResourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return value;
    }

    public String getAdSource() {
        String value = this.adSource;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return value;
    }

    public String getAdType() {
        String value = this.adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return value;
    }

    public String getFilePath() {
        String value = this.filePath;

        for(int i = 0; i < 10; ++i) {
        }

        return value;
    }

    public String getInstallState() {
        String value = this.installState;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return value;
    }

    public String getPackageName() {
        String value = this.packageName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return value;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1, then each field in turn does result * 59 + its hash, or + 43 when
        // the field is null. For example, with installState and adType both null: 1*59+43 = 102,
        // then 102*59+43 = 6061.
        int result = 1;
        Object $installState = this.getInstallState();
        // Because a null field adds 43 instead of 0, a null field and a field whose string hash
        // happens to be 0 are told apart in most cases.
        int result1 = result * 59 + ($installState == null ? 43 : $installState.hashCode());
        Object $adType = this.getAdType();
        result1 = result1 * 59 + ($adType == null ? 43 : $adType.hashCode());
        Object $adPlacement = this.getAdPlacement();
        result1 = result1 * 59 + ($adPlacement == null ? 43 : $adPlacement.hashCode());
        Object $adResourceId = this.getAdResourceId();
        result1 = result1 * 59 + ($adResourceId == null ? 43 : $adResourceId.hashCode());
        Object $adSource = this.getAdSource();
        result1 = result1 * 59 + ($adSource == null ? 43 : $adSource.hashCode());
        Object $filePath = this.getFilePath();
        result1 = result1 * 59 + ($filePath == null ? 43 : $filePath.hashCode());
        Object $packageName = this.getPackageName();
        result1 = result1 * 59 + ($packageName == null ? 43 : $packageName.hashCode());
        // Across seven fields the multiplications exceed the int range. Java int arithmetic wraps
        // around silently, so this only mixes the bits and never throws.
        return result1;
    }

    /**
     * The setter assigns the field first. Whatever follows it in the method does not change the
     * stored value.
     */
    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setAdType(String adType) {
        this.adType = adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setInstallState(String installState) {
        this.installState = installState;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public String toString() {
        // Field values are joined with resolved text pieces in between. String concatenation turns
        // a null field into the text "null" instead of throwing an exception.
        return TextResolver.resolveText("")+this.getInstallState()+TextResolver.resolveText("")+ this.getAdType() + TextResolver.resolveText("") + this.getAdPlacement() + TextResolver.resolveText("") + this.getAdResourceId() + TextResolver.resolveText("") + this.getAdSource() + TextResolver.resolveText("") + this.getFilePath() + TextResolver.resolveText("") + this.getPackageName()+ TextResolver.resolveText("");
    }
}
