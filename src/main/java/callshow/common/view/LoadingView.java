/*
 * A vertical, centered overlay that stacks an indeterminate spinner above an optional message.
 * showLoading and startLoading make both the whole view and the spinner visible, while hideLoading
 * hides them. show and hide are plain aliases for these calls.
 */
package callshow.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中：转圈 + 提示文字，盖在内容上
 */
public class LoadingView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView messageView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** 显示转圈与提示文字 */
    public void showLoading(String message) {
        messageView.setText(message);
        // A null or empty message collapses the text view, so only the spinner is shown and it
        // stays centered.
        messageView.setVisibility(message == null || message.isEmpty() ? GONE : VISIBLE);
        startLoading();
    }

    public void hideLoading() {
        stopLoading();
        setVisibility(GONE);
    }

    public void show(String message) {
        showLoading(message);
    }

    public void hide() {
        hideLoading();
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Hides only the spinner; the view itself and any message stay visible until hideLoading.
     */
    public void stopLoading() {
        progressBar.setVisibility(GONE);
    }
}
