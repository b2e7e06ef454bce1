/*
 * Builds a CallView with a number and type 1, runs its ViewPostRunnable by hand, then measures and
 * lays it out at 1080 by 1920. The assertions check the number text and that reject and accept sit
 * mirrored around the centre: accept begins to the right of where reject ends, and their outer
 * edges add up to the width.
 */
package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J9: the PHONE_STATE receiver stops at its hidden service name (README); the overlay it shows, as CallViewManager sets it
 * up, lays its buttons out round the centre view the way its saved accept way says (before Lottie's hidden asset loads).
 */
@RunWith(RobolectricTestRunner.class)
public class CallViewTest {

    @Test
    public void overlayShowsTheNumberAndLaysRejectAndAcceptEitherSideOfTheCentre() {
        LottieTask.EXECUTOR = load -> { }; // the hidden asset's load never ends here: its failure can't race the layout
        CallView view = new CallView(RuntimeEnvironment.getApplication());
        view.setPhoneNumber("13800138000");
        view.setType(1);
        // Run directly instead of being posted, so the view's setup is applied before it is
        // measured.
        new ViewPostRunnable(view).run();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);

        assertEquals("13800138000", ((TextView) view.findViewById(R.id.tv_phone_number)).getText().toString());
        View reject = view.findViewById(R.id.btn_reject), accept = view.findViewById(R.id.btn_accept);
        assertTrue(accept.getLeft() > reject.getRight());
        // For example, a reject button whose left edge is at 100 needs an accept button whose
        // right edge is at 980.
        assertEquals(1080, accept.getRight() + reject.getLeft());
    }
}
