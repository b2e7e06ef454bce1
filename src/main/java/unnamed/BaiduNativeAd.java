/*
 * Adapts a Baidu NativeResponse to the NativeAd interface: text, icon, images and button label
 * come from the response, while video ads get a lazily built XNativeView. Registration hands the
 * container and clickable views to Baidu's registerViewForInteraction, whose exposure and click
 * callbacks drive notifyAdShow and notifyAdClick. The single-view doRegister funnels into the list
 * version when a reflective method lookup on NativeAd fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Used only to construct the video view.
     */
    private final Context context;
    /**
     * Created on the first getAdvancedView call for a video ad and returned on later calls.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View>  clickableViewList) {
        // Registration is skipped when the response is null or no clickable views are given, so no
        // show or click will be reported.
        if (mNativeAdObj != null && clickableViewList != null && clickableViewList.size() > 0) {
            // When no container is passed, the first clickable view serves as the container if it
            // is a ViewGroup, otherwise its parent; with neither, null is passed on to Baidu.
            if (container == null) {
                View firstView = clickableViewList.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    container = (ViewGroup) firstView.getParent();
                } else {
                    container = null;
                }
            }
            final View clickView = container;
            // 注册百度sdk点击事件
            mNativeAdObj.registerViewForInteraction(container, clickableViewList, clickableViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    // 广告展示成功
                    TextResolver.resolveText("");
                    // The impression is recorded against the container chosen above before the
                    // show is reported upward.
                    mNativeAdObj.recordImpression(clickView);
                    notifyAdShow();

                }

                @Override
                public void onADExposureFailed(int i) {
                    // 广告展示失败

                }

                @Override
                public void onADStatusChanged() {
                    // 广告内容变化
                    TextResolver.resolveText("");
                }

                @Override
                public void onAdClick() {
                    // 广告点击
                    TextResolver.resolveText("");
                    notifyAdClick();
                }

                @Override
                public void onAdUnionClick() {
                    // 广告的联盟点击
                    TextResolver.resolveText("");
                }
            });
        }
    }

    // 通过反射检查NativeAd是否声明了指定方法，没有时用单个view的列表注册
    @Override
    protected void doRegister(@NonNull ViewGroup viewGroup, @NonNull View clickableView) {
        boolean needCallSuperMethod = false;
        try {
            // The method name comes from TextResolver; when NativeAd declares a method with that
            // name taking a ViewGroup and a List, this override registers nothing itself.
            NativeAd.class.getDeclaredMethod(TextResolver.resolveText(""), ViewGroup.class, List.class);
            needCallSuperMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if(!needCallSuperMethod){
            TextResolver.resolveText("");
            // Otherwise the single view is wrapped in a one-element list so the list overload
            // handles it.
            List<View> viewList = new ArrayList<>();
            viewList.add(clickableView);
            doRegister(viewGroup, viewList);
        }
    }


    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public View getAdvancedView() {
        // Only a response with a non-empty video url and a positive duration counts as video; any
        // other ad returns null.
        if (!TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) && mNativeAdObj.getDuration() > 0) {
            if (nativeView == null){
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(mNativeAdObj);
                nativeView.render();
            }
            return nativeView;
        }
        TextResolver.resolveText("");
        return null;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getAdTagUrl() {
        TextResolver.resolveText("");
        mNativeAdObj.getBaiduLogoUrl();
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getSourceType() {
        return TextResolver.resolveText("");
    }

    @Override
    public String getBtnText() {
        // Picks the download label when isIsApp is true and the detail label otherwise.
        return AdSdkManager.getApplication().getResources().getString(isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 makes this true.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached in mImageUrlList: the single image url wins over the multi-picture
        // list, and if both are absent the cached list stays empty for later calls.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public void unRegisterView() {

    }

}
