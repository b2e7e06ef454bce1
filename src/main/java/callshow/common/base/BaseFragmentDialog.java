package callshow.common.base;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 弹窗基类
 */
public abstract class BaseFragmentDialog<T extends ViewBinding> extends DialogFragment {

    public T binding;

    protected abstract T getBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    /** 弹窗内容四周留白 */
    protected Rect getPadding() {
        return new Rect(0, 0, 0, 0);
    }

    protected boolean isCanceledOnTouchOutsize() {
        return false;
    }

    /** 点外面不关闭 */
    protected void notCanceledOnTouchOutsize() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutsize());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notCanceledOnTouchOutsize();
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        Rect padding = getPadding();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(padding.left, padding.top, padding.right, padding.bottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
