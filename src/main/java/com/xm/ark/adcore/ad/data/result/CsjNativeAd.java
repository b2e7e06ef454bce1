/*
 * Wraps a TTNativeAd from the openadsdk library in the NativeAd contract: the text, icon and image
 * getters read from the wrapped ad, and registration hands the container and click views to the
 * SDK. The SDK click and show callbacks become NativeAd.notifyAdClick and notifyAdShow, which post
 * listener calls to the UI thread. A single view reaches registration only through the list
 * overload, wrapped in a one-element list. The image URL list is built once and cached, and
 * unRegisterView destroys the wrapped ad.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.csjcore.R;

import java.util.ArrayList;
import java.util.List;

public class CsjNativeAd extends NativeAd<TTNativeAd> {

    private AdLoader adLoader;

    public CsjNativeAd(TTNativeAd ttNativeAd, IAdListener adListener, AdLoader adLoader) {
        // The base constructor stores the ad and the listener and creates the main-looper handler
        // that registerView uses.
        super(ttNativeAd, adListener);
        this.adLoader = adLoader;
    }

    @Override
    public int getAdTag() {
        // Drawable resource used as this source's ad badge.
        int adTag = R.drawable.sceneadsdk_module_csj_ad_tag;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adTag;
    }


    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        boolean hasNoSuchMethodException = false;
        try {
            // Looks up a NativeAd method with a (ViewGroup, List) signature by reflection, and the
            // flag records whether the lookup failed.
            NativeAd.class.getDeclaredMethod(TextResolver.resolveText(""),
                    ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            hasNoSuchMethodException = true;
            e.printStackTrace();
        }
        // 基类没有列表版注册方法时，用单个View组成列表注册
        if (hasNoSuchMethodException) {
            TextResolver.resolveText("");
            // This path runs only when the lookup failed. It routes the single view through the
            // list overload below so that both forms end in the same SDK registration. When the
            // lookup succeeds, this method registers nothing.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(container, clickViews);
        }
        if(Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Nothing is registered when the wrapped ad is missing or the list is null or empty.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            // With no container, the first click view is used if it is a ViewGroup, otherwise its
            // parent. If it has no parent, container stays null.
            if (container == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    container = (ViewGroup) view.getParent();
                }
            }
            // The same views act as both creative views and click views, and each role gets its
            // own copy of the caller's list.
            ArrayList<View> creativeViews = new ArrayList<>(clickViews);
            ArrayList<View> clicks = new ArrayList<>(clickViews);
            // A new download listener is attached on every registration, before the views are
            // handed over.
            mNativeAdObj.setDownloadListener(new AdDownloadListener());
            // Plain clicks and creative clicks both report one ad click, and the SDK show callback
            // reports the show.
            mNativeAdObj.registerViewForInteraction(container, creativeViews, clicks, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    notifyAdClick();
                    if (Build.BRAND.equals("noah") &&
                            System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                            }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    notifyAdClick();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    notifyAdShow();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public View getAdvancedView() {
        // Returns the view rendered by the SDK for the wrapped ad.
        View adView = mNativeAdObj.getAdView();
        for(int i = 0;i < 10; i++) {
        }
        return adView;
    }


    @Override
    public void unRegisterView() {
        try {
            // Exceptions from destroy are swallowed, so unregistering does not throw them to the
            // caller.
            mNativeAdObj.destroy();
        } catch (Exception e) {

        }
        if (Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isIsApp() {
        // Only an SDK interaction type equal to 4 counts as an app ad. Any other value gives
        // false.
        boolean isApp = mNativeAdObj.getInteractionType() == 4;
        if(Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isApp;
    }

    @Override
    public String getBtnText() {
        String buttonText = mNativeAdObj.getButtonText();
        // A null or empty SDK button text is replaced by a resolved default label.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = TextResolver.resolveText("");
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return buttonText;
    }

    @Override
    public String getDescription() {
        String description = mNativeAdObj.getDescription();
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return description;
    }

    @Override
    public String getIconUrl() {
        TTImage ttImage = mNativeAdObj.getIcon();
        // Returns the icon's image URL, or null when the SDK gives no icon.
        if (ttImage != null) {
            String imageUrl = ttImage.getImageUrl();
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imageUrl;
        }
        if (Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call and kept in the inherited field, so later calls return the same
        // list. A null SDK image list leaves an empty cached list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<TTImage> imageList = mNativeAdObj.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    mImageUrlList.add(image.getImageUrl());
                }
            }
        }
        List<String> imageUrlList = mImageUrlList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return imageUrlList;
    }

    @Override
    public String getSource() {
        String appSource = mNativeAdObj.getSource();
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appSource;
    }

    @Override
    public String getSourceType() {
        // A fixed resolved label, not read from the wrapped ad.
        String sourceType = TextResolver.resolveText("");
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if(Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }
}
