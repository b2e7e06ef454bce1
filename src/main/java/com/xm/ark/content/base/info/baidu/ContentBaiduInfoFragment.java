/*
 * Container fragment for info content. It first creates an empty FrameLayout with a generated id.
 * In onViewCreated it reads a ContentConfig from its arguments, asks the IBaiduModule loader for
 * that channel's fragment, and places the result into the layout as a child. The host hooks reach
 * the content only if setLoading was called before the view is created.
 */
package com.xm.ark.content.base.info.baidu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.constants.IntentExtra;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.Module;

/**
 * 百度资讯：按参数里的内容配置，由百度模块的加载器给出该频道的内容页面并承载它
 */
public class ContentBaiduInfoFragment extends Fragment implements IPluginWithViewState {
    private IPluginViewState viewState;

    @Override
    public void setLoading(IPluginViewState viewState) {
        this.viewState = viewState;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // A generated id is needed because the child transaction below replaces into the container
        // by view id.
        layout.setId(View.generateViewId());
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a ContentConfig under IntentExtra.CONFIG; requireArguments
        // throws when no arguments were set.
        ContentConfig config = (ContentConfig) requireArguments().getSerializable(IntentExtra.CONFIG);
        InfoParams info = InfoParams.newBuilder(config.contentPosId).build();
        Fragment content = Module.get(IBaiduModule.class)
                .createLoader(requireContext(), info, config)
                .loadFragment(String.valueOf(config.getChannelId()));
        // Content that handles its own loading state gets the host hooks. Otherwise the host's
        // loading view is hidden at once, since nothing else here would hide it.
        if (content instanceof IPluginWithViewState) {
            ((IPluginWithViewState) content).setLoading(viewState);
        } else if (viewState != null) {
            viewState.changeLoading(View.GONE);
        }
        getChildFragmentManager().beginTransaction()
                .replace(view.getId(), content)
                .commitAllowingStateLoss();
    }
}
