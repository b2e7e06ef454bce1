/*
 * Clicks through three screens: the feedback dialog opened from the Mine fragment, the feedback
 * page's word counter, and the confirm button of the in-app push window.
 */
package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.ui.activity.FeedbackActivity;
import com.xm.biancallshow.fragment.BianMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J24: feedback from the Mine page; J25: the in-app push window. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndPushTest {

    @Test
    public void feedbackWithAnItemChosenIsSubmitted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BianMineFragment mine = new BianMineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The click shows FeedbackDialog through the fragment manager; once pending transactions
        // run, it is the second fragment, after the Mine fragment.
        mine.binding.feedback.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        FeedbackDialog dialog = (FeedbackDialog) activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = dialog.binding.rvFeedback;
        // A RecyclerView creates no rows until it is measured and laid out, so this must come
        // before findViewHolderForAdapterPosition can return row 1.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.binding.btnSubmit.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Submitting with an item chosen dismisses the dialog, so it is no longer added.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void feedbackPageCountsWhatIsTyped() {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        page.getBinding().etFeedback.setText("abc");
        // The counter updates from setText alone, with no key events needed.
        assertTrue(page.getBinding().tvWordCount.getText().toString().startsWith("3"));
    }

    @Test
    public void pushWindowClosesOnConfirm() {
        InsidePushDialog dialog = Robolectric.buildActivity(InsidePushDialog.class).setup().get();
        dialog.binding.btnConfirm.performClick();
        assertTrue(dialog.isFinishing());
    }
}
