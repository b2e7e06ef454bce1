package callshow.common.mine;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import callshow.common.util.ActivityLauncher;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.dialog.FeedbackDialog;
import com.quavafen.callmodule.ui.activity.SettingCommonActivity;
import com.quavafen.callshow.TextResolver;

/**
 * “我的”页：反馈、设置、关于我们
 */
public class CommonMineViewModel extends ViewModel {

    public void openFeedback(FragmentActivity activity) {
        new FeedbackDialog().show(activity.getSupportFragmentManager(), TextResolver.resolveText(""));
    }

    public void openSetting() {
        ActivityLauncher.launch(Utils.getApp(), new Intent(Utils.getApp(), SettingCommonActivity.class));
    }

    public void openAboutUs() {
        ARouter.getInstance().build(TextResolver.resolveText("")).navigation();
    }
}
