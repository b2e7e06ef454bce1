/*
 * Looks up a promotion link for a positive promotion id, then either opens it or shows a toast.
 * getLink checks an in-memory map keyed by id first. On a miss it asks PromoteNetController for
 * the link over a POST, stores the returned string under the id, and passes it to deliverLink.
 * deliverLink reports success only for a non-empty link that differs from a resolved text.
 * jumpLink builds on getLink: it wraps a found link between two resolved texts and hands the
 * result to LaunchUtils.launchFromJson.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {

    /**
     * Filled only from successful responses, so a second call for the same id is answered from
     * here without a new request, even when the stored value is one deliverLink rejects.
     */
    private Map<Integer, String> links = new HashMap<>();
    private PromoteNetController netController;
    private Context context;

    /**
     * volatile makes double-checked locking work, so a thread that reads a non-null instance sees
     * it fully constructed.
     */
    private static volatile PromoteManager instance;

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }

        return instance;
    }

    public PromoteManager(Context context) {
        this.netController = new PromoteNetController(context);
        this.context = context.getApplicationContext();
    }

    /**
     * A null or empty link gives (false, null), and so does a link equal to the resolved text; any
     * other string gives (true, link).
     */
    private void deliverLink(String link, IPromoteCallback callback) {
        if (TextUtils.isEmpty(link)
                || link.equals(TextResolver.resolveText(""))) {
            callback.getLinkResult(false, null);
        } else {
            callback.getLinkResult(true, link);
        }
    }

    public void getLink(final int promoteId, final IPromoteCallback callback) {
        // Ids of zero or below fail at once, without touching the cache or the network.
        if (promoteId <= 0) {
            callback.getLinkResult(false, null);
            return;
        }
        if (links.containsKey(promoteId)) {
            String link = links.get(promoteId);
            deliverLink(link, callback);
        } else {
            netController.getPromoteLink(promoteId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // optString returns an empty string when the key is absent, so a response
                    // without it is cached and then reported as a failure.
                    String link = jsonObject.optString(TextResolver.resolveText(""));
                    links.put(promoteId, link);
                    deliverLink(link, callback);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Errors are not cached, so a later call for the same id sends the request
                    // again.
                    callback.getLinkResult(false, null);
                }
            });
        }
    }

    public void jumpLink(int promoteId) {
        getLink(promoteId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean success, String link) {
                if (success) {
                    // The resolved prefix and suffix turn the bare link into the string that
                    // launchFromJson parses.
                    LaunchUtils.launchFromJson(context,
                            TextResolver.resolveText("")
                                    + link  + TextResolver.resolveText(""));
                } else {
                    ToastUtils.makeText(context, TextResolver.resolveText(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
