package callshow.common.mine;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callmodule.dialog.FeedbackDialog;
import com.quavafen.callshow.TextResolver;

/**
 * “我的”页：反馈、设置、关于我们
 */
public class CommonMineViewModel extends ViewModel {

    public void openFeedback(FragmentActivity activity) {
        new FeedbackDialog().show(activity.getSupportFragmentManager(), TextResolver.resolveText(""));
    }

    public void openSetting() {
        ARouter.getInstance().build(TextResolver.resolveText("")).navigation();
    }

    public void openAboutUs() {
        ARouter.getInstance().build(TextResolver.resolveText("")).navigation();
    }
}
