/*
 * Shows a widget guide dialog whose image and texts come from a DialogBean, built by Builder or
 * left empty so the layout's own content stays. show stores the bean and a callback before
 * attaching the dialog. onViewCreated fills the views and wires the add and close listeners, each
 * of which holds this dialog. The checkbox found in onViewCreated is read again in onDismiss,
 * where a ticked box makes WidgetSpUtil write its never-show flag before the callback hears of the
 * dismissal.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.support.R;

public class WidgetGuideDialog extends BaseDialog {
    /**
     * Assigned only in show; onViewCreated dereferences it, so show must have run before the view
     * is created.
     */
    private DialogBean mDialogBean;
    /**
     * Assigned in onViewCreated and read in onDismiss to decide whether the never-show flag is
     * saved.
     */
    private CheckBox mCheckBox;
    private DialogInterface.OnDismissListener mDismissListener;

    /**
     * A null builder still yields a bean, an empty DialogBean whose zero image id and null texts
     * are all skipped in onViewCreated. The callback is stored as the dismiss listener, so
     * WidgetApi.CheckCallback must be an OnDismissListener. The fragment tag is the class's simple
     * name.
     */
    public static void show(FragmentManager fm,
                            Builder builder,
                            WidgetApi.CheckCallback callback) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        dialog.mDialogBean = builder == null ? new DialogBean() : builder.build();
        dialog.mDismissListener = callback;
        dialog.show(fm, WidgetGuideDialog.class.getSimpleName());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        View view = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handling runs first. The never-show flag is then written before the
        // callback is told, so a callback that reads WidgetSpUtil sees the updated value.
        super.onDismiss(dialog);
        String TAG = NewAppWidget.TAG;
        Logger.logInfo(TAG, TextResolver.resolveText(""));
        if (mCheckBox.isChecked()) {
            Logger.logInfo(TAG, TextResolver.resolveText(""));
            WidgetSpUtil.getInstance(getContext()).markNeverShow();
        }
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //交互不穿透
        view.findViewById(R.id.content_view).setClickable(true);

        //图片
        int imageResId = mDialogBean.getImgRes();
        // Zero, the default when no image is set, or a negative id keeps whatever image the layout
        // declares.
        if (imageResId > 0) {
            ImageView ivImg = view.findViewById(R.id.iv_img);
            ivImg.setImageResource(imageResId);
        }

        //选择框
        mCheckBox = view.findViewById(R.id.checkbox);
        //按钮
        TextView tvBtn = view.findViewById(R.id.tv_btn);
        setTextIfNotEmpty(mDialogBean.getTitle(), view.findViewById(R.id.tv_title)); // 标题
        setTextIfNotEmpty(mDialogBean.getDesc(), view.findViewById(R.id.tv_desc)); // 描述
        setTextIfNotEmpty(mDialogBean.getBtnText(), tvBtn); // 按钮
        // CheckBox is a TextView subclass, so the same helper sets its label.
        setTextIfNotEmpty(mDialogBean.getCheckBoxText(), mCheckBox);

        //点击事件
        tvBtn.setOnClickListener(new AddShortcutClickListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Null and empty strings both count as empty. For example, a bean built with setTitle("")
     * keeps the layout's title text.
     */
    private void setTextIfNotEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Snapshot of the dialog content whose fields can only be set through Builder; the private
     * no-argument constructor gives the all-default bean used when show gets no builder.
     */
    public static class DialogBean {
        private int imgRes = 0; // 图片资源id，不大于0时不设置
        private String title = null; // 标题
        private String desc = null; // 描述
        private String btnText = null; // 按钮文案
        private String checkBoxText = null; // 复选框文案

        private DialogBean() {
        }

        private DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }

        public int getImgRes() {
            int imgRes = this.imgRes;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return imgRes;
        }

        public String getTitle() {
            String title = this.title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return title;
        }

        public String getDesc() {
            String desc = this.desc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return desc;
        }

        public String getBtnText() {
            String btnText = this.btnText;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return btnText;
        }

        public String getCheckBoxText() {
            String checkBoxText = this.checkBoxText;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return checkBoxText;
        }
    }

    /**
     * Collects optional content through chained setters. Unset fields stay 0 or null, which
     * onViewCreated treats as keeping the layout's default. build copies the current values, so
     * later setter calls do not change a bean that was already built.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder() {
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public DialogBean build() {
            DialogBean bean = new DialogBean(this);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return bean;
        }
    }
}
