package com.quavafen.callshow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.decomandroid.server.ctscumbe.R;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.fakepage.FakeCallShowListViewModel;
import com.quavafen.callmodule.ui.activity.SettingCommonActivity;
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog;
import com.xm.biancallshow.activity.BianCallShowDetailActivity;
import com.xm.biancallshow.fragment.BianCallShowFragment;
import com.xm.biancallshow.fragment.BianMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The walk by touch on a phone of 360 by 740 dp. The start stops before the main screen (README), so the walk goes
 * in from the restricted mode's pages (J7), as its host shows them: Mine (J7) -> feedback (J24) and settings (J23)
 * -> the call-show row's dialog; the call-show list (J7) -> a theme's detail. On each screen every control that the
 * code listens to has a size, lies on the screen and is what a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @Test
    public void everyControlOnTheWayInIsOnTheScreenAndReachedByATouch() {
        FragmentActivity mine = host(new BianMineFragment());
        View mineScreen = mine.getWindow().getDecorView();
        assertControls(mineScreen);

        touch(mineScreen, R.id.feedback);
        DialogFragment feedback = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) feedback = (DialogFragment) f;
        }
        assertNotNull("feedback opens its dialog", feedback);
        assertControls(feedback.getDialog().getWindow().getDecorView());
        feedback.dismissNow();

        touch(mineScreen, R.id.setting);
        Intent settingsIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingCommonActivity settings = Robolectric.buildActivity(SettingCommonActivity.class, settingsIntent).setup().get();
        idle();
        View settingsScreen = settings.getWindow().getDecorView();
        assertControls(settingsScreen);
        touch(settingsScreen, R.id.item_call_show);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the call-show row opens its dialog", dialog instanceof CheckCloseCallShowDialog);
        assertControls(dialog.getWindow().getDecorView());

        BianCallShowFragment list = new BianCallShowFragment();
        FragmentActivity listHost = host(list);
        FakeCallShowListViewModel vm = new ViewModelProvider(list).get(FakeCallShowListViewModel.class);
        ((MutableLiveData<Object>) (Object) vm.getThemeLiveData()).setValue(Arrays.asList(new ThemeData(), new ThemeData()));
        idle();
        View listScreen = listHost.getWindow().getDecorView();
        assertControls(listScreen);
        RecyclerView themes = list.binding.recyclerView;
        View theme = themes.getChildAt(themes.getChildCount() - 1);
        touch(listScreen, theme);
        Intent detailIntent = shadowOf(listHost).getNextStartedActivity();
        BianCallShowDetailActivity detail = Robolectric.buildActivity(BianCallShowDetailActivity.class, detailIntent).setup().get();
        idle();
        assertControls(detail.getWindow().getDecorView());
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown control: a size, on the screen (unless a list scrolls it), and the topmost clickable at its centre. */
    private static void assertControls(View window) {
        DisplayMetrics screen = window.getResources().getDisplayMetrics();
        List<View> controls = new ArrayList<>();
        collect(window, controls);
        assertFalse("a screen with controls", controls.isEmpty());
        for (View control : controls) {
            String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId())
                    : control.getClass().getSimpleName();
            assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
            int[] at = new int[2];
            control.getLocationOnScreen(at);
            boolean onScreen = at[0] >= 0 && at[1] >= 0
                    && at[0] + control.getWidth() <= screen.widthPixels && at[1] + control.getHeight() <= screen.heightPixels;
            if (!onScreen && inScrollingList(control)) continue;
            assertTrue(name + " is off the screen", onScreen);
            control.getLocationInWindow(at);
            assertSame(name + " is covered", control, hit(window, at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2));
        }
    }

    private static void collect(View view, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.hasOnClickListeners() && view.isClickable()) controls.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), controls);
        }
    }

    private static boolean inScrollingList(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof ScrollView || p instanceof NestedScrollView) return true;
        }
        return false;
    }

    /** The view a touch at (x, y) in the window reaches: the topmost shown clickable view under it. */
    private static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static void touch(View window, int id) {
        touch(window, window.findViewById(id));
    }

    /** A finger down and up at the control's centre, through the window, as a user's tap arrives. */
    private static void touch(View window, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }
}
