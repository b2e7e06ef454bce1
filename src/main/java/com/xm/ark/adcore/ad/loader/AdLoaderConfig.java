/*
 * Holds the settings one ad loader is built from: the owning AdWorker and its params, the
 * listener, the Android context, identifiers such as placeId and posId, and a priority and retry
 * count. Each field is written through its setter and read back through its getter, and both
 * loader groups below read placeId from it when building their group description. equals and
 * hashCode cover nine fields, all read through their getters. stgId, adPositionType and sessionId
 * are only written and take no part in equals, hashCode or toString. Instances are mutable, so
 * changing a field after the object is stored as a hash key changes its hash.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import java.util.Objects;

public class AdLoaderConfig {

    /**
     * Owning worker; it is compared with its own equals and hashed with its own hashCode, so two
     * configs match only when their workers do.
     */
    private AdWorker worker;
    /**
     * Compared before any reference field in equals, so a priority mismatch returns before any
     * object equals call is made.
     */
    private int priority;
    private String scene;
    /**
     * May be null; equals treats two null listeners as equal, and hashCode uses 43 in place of a
     * null listener's hash.
     */
    @Nullable
    private IAdListener2 listener;
    /**
     * Compared by its own equals like the other reference fields, so configs built with different
     * context objects differ unless that equals says otherwise.
     */
    private Context context;
    private AdWorkerParams adParams;
    private String placeId;
    /**
     * Checked in equals right after priority, again before any reference comparison.
     */
    private int retryCount;
    private String posId;
    /**
     * Along with adPositionType and sessionId, this has a setter but no getter here and is left
     * out of equals, hashCode and toString, so two configs that differ only in these three compare
     * equal and hash alike.
     */
    private String stgId;
    private int adPositionType;
    private String sessionId;

    public AdWorker getWorker() {
        AdWorker worker = this.worker;
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return worker;
    }

    public void setWorker(AdWorker worker) {
        this.worker = worker;
        for (int i = 0; i < 10; i++) {
        }
    }

    public int getPriority() {
        int priority = this.priority;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getScene() {
        String scene = this.scene;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Nullable
    public IAdListener2 getListener() {
        IAdListener2 listener = this.listener;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public void setListener(@Nullable IAdListener2 listener) {
        this.listener = listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public Context getContext() {
        Context context = this.context;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdWorkerParams getAdParams() {
        AdWorkerParams adParams = this.adParams;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adParams;
    }

    public void setAdParams(AdWorkerParams adParams) {
        this.adParams = adParams;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getPlaceId() {
        String placeId = this.placeId;
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
        for (int i = 0; i < 10; i++) {
        }
    }

    public int getRetryCount() {
        int retryCount = this.retryCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getPosId() {
        String posId = this.posId;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // Joins the nine compared fields in the order worker, priority, scene, listener, context,
        // adParams, placeId, retryCount, posId, with a resolved label between them; a null field
        // prints as "null" through string concatenation.
        return TextResolver.resolveText("") + getWorker() + TextResolver.resolveText("") + getPriority() + TextResolver.resolveText("") + getScene() + TextResolver.resolveText("") + getListener() + TextResolver.resolveText("") + getContext() + TextResolver.resolveText("") + getAdParams() + TextResolver.resolveText("") + getPlaceId() + TextResolver.resolveText("") + getRetryCount() + TextResolver.resolveText("") + getPosId() + TextResolver.resolveText("");
    }

    /**
     * Two configs are equal when priority and retryCount match and each of the seven reference
     * fields is either null on both sides or equal by this side's equals. The instanceof test
     * means an instance of a subclass can compare equal to a plain config.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdLoaderConfig)) return false;
        AdLoaderConfig adLoaderConfig = (AdLoaderConfig) o;
        // Cannot throw here, since the instanceof test has already rejected null.
        Objects.requireNonNull(adLoaderConfig);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (this.getPriority() != adLoaderConfig.getPriority()) return false;
        if (this.getRetryCount() != adLoaderConfig.getRetryCount()) return false;
        final Object worker = this.getWorker();
        final Object worker2 = adLoaderConfig.getWorker();
        // The labeled block breaks out when the pair matches (both null, or equal) and otherwise
        // falls through to return false; the same pattern repeats for scene, listener, context,
        // adParams, placeId and posId below.
        Label_0182:
        {
            if (worker == null) {
                if (worker2 == null) {
                    break Label_0182;
                }
            } else if (worker.equals(worker2)) {
                break Label_0182;
            }
            return false;
        }
        final Object scene = this.getScene();
        final Object scene2 = adLoaderConfig.getScene();
        Label_0219:
        {
            if (scene == null) {
                if (scene2 == null) {
                    break Label_0219;
                }
            } else if (scene.equals(scene2)) {
                break Label_0219;
            }
            return false;
        }
        final Object listener = this.getListener();
        final Object listener2 = adLoaderConfig.getListener();
        Label_0256:
        {
            if (listener == null) {
                if (listener2 == null) {
                    break Label_0256;
                }
            } else if (listener.equals(listener2)) {
                break Label_0256;
            }
            return false;
        }
        final Object context = this.getContext();
        final Object context2 = adLoaderConfig.getContext();
        Label_0293:
        {
            if (context == null) {
                if (context2 == null) {
                    break Label_0293;
                }
            } else if (context.equals(context2)) {
                break Label_0293;
            }
            return false;
        }
        final AdWorkerParams adParams = this.getAdParams();
        final AdWorkerParams adParams2 = adLoaderConfig.getAdParams();
        Label_0330:
        {
            if (adParams == null) {
                if (adParams2 == null) {
                    break Label_0330;
                }
            } else if (adParams.equals(adParams2)) {
                break Label_0330;
            }
            return false;
        }
        final Object placeId = this.getPlaceId();
        final Object placeId2 = adLoaderConfig.getPlaceId();
        Label_0367:
        {
            if (placeId == null) {
                if (placeId2 == null) {
                    break Label_0367;
                }
            } else if (placeId.equals(placeId2)) {
                break Label_0367;
            }
            return false;
        }
        final Object posId = this.getPosId();
        final Object posId2 = adLoaderConfig.getPosId();
        Label_0404:
        {
            if (posId == null) {
                if (posId2 == null) {
                    break Label_0404;
                }
            } else if (posId.equals(posId2)) {
                break Label_0404;
            }
            return false;
        }
        // Reached only when all nine fields matched.
        return true;
    }


    /**
     * Folds the fields in the same order as equals with multiplier 59, so configs equal under
     * equals hash alike; int arithmetic wraps on overflow. Example: priority 2 and retryCount 1
     * give (2+59)*59 = 3599, plus 1 is 3600, times 59 is 212400, to which the worker hash is added
     * before the next multiply.
     */
    @Override
    public int hashCode() {
        final int priority = this.getPriority();
        final int prime = 59;
        int n2 = priority + prime;
        final int n1 = n2 * prime;
        final int retryCount = this.getRetryCount();
        n2 = n1 + retryCount;
        final AdWorker worker = this.getWorker();
        // 43 is the hash used for any null field; the same variable is reused at the end to hold
        // posId's hash.
        int nullHash = 43;
        n2 *= prime;
        int n3;
        if (worker == null) {
            n3 = nullHash;
        } else {
            n3 = worker.hashCode();
        }
        final String scene = this.getScene();
        n3 = (n2 + n3) * prime;
        int n4;
        if (scene == null) {
            n4 = nullHash;
        } else {
            n4 = scene.hashCode();
        }
        final IAdListener2 listener = this.getListener();
        n4 = (n3 + n4) * prime;
        int n5;
        if (listener == null) {
            n5 = nullHash;
        } else {
            n5 = listener.hashCode();
        }
        final Context context = this.getContext();
        n5 = (n4 + n5) * prime;
        int n6;
        if (context == null) {
            n6 = nullHash;
        } else {
            n6 = context.hashCode();
        }
        final AdWorkerParams adParams = this.getAdParams();
        n6 = (n5 + n6) * prime;
        int n7;
        if (adParams == null) {
            n7 = nullHash;
        } else {
            n7 = adParams.hashCode();
        }
        final String placeId = this.getPlaceId();
        n7 = (n6 + n7) * prime;
        int n8;
        if (placeId == null) {
            n8 = nullHash;
        } else {
            n8 = placeId.hashCode();
        }
        final String posId = this.getPosId();
        n8 = (n7 + n8) * prime;
        // nullHash stays 43 when posId is null, otherwise it becomes posId's hash, which is added
        // last without a further multiply.
        if (posId != null) {
            nullHash = posId.hashCode();
        }
        return n8 + nullHash;
    }
}
