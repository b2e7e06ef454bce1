/*
 * Hosts the restricted-mode fragments in a plain FragmentActivity, drives them through their view
 * bindings, and checks the intents they start. The theme test feeds two ThemeData items into the
 * fragment's FakeCallShowListViewModel and lays the list out by hand so its view holders exist. It
 * then taps one item, builds the detail activity from the resulting intent, and inspects its
 * ViewPager2.
 */
package com.xm.biancallshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.fakepage.FakeCallShowListViewModel;
import com.quavafen.callmodule.ui.activity.SettingCommonActivity;
import com.xm.biancallshow.activity.BianCallShowDetailActivity;
import com.xm.biancallshow.fragment.BianCallShowFragment;
import com.xm.biancallshow.fragment.BianMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** J7: the restricted-mode pages, hosted as fragments. */
@RunWith(RobolectricTestRunner.class)
public class RestrictedUiTest {

    private FragmentActivity host(androidx.fragment.app.Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view before returning, so its binding is
        // usable at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappedThemeOpensTheDetailPagerWithEveryTheme() {
        BianCallShowFragment fragment = new BianCallShowFragment();
        FragmentActivity activity = host(fragment);
        // A ViewModelProvider on the fragment returns the instance kept in that fragment's
        // ViewModelStore, and creates one if there is none yet.
        FakeCallShowListViewModel vm = new ViewModelProvider(fragment).get(FakeCallShowListViewModel.class);
        ((MutableLiveData<Object>) (Object) vm.getThemeLiveData()).setValue(Arrays.asList(new ThemeData(), new ThemeData()));
        RecyclerView list = fragment.binding.recyclerView;
        // Measuring and laying out at 1080 by 1920 by hand makes the RecyclerView bind holders for
        // visible positions. Otherwise findViewHolderForAdapterPosition would find none.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Position 2 exists only if the adapter holds at least one item beyond the two themes.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BianCallShowDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Both themes are passed, not only the tapped one.
        assertEquals(2, intent.getParcelableArrayListExtra("themes").size());
        BianCallShowDetailActivity detail = Robolectric.buildActivity(BianCallShowDetailActivity.class, intent).setup().get();
        // The cast fails unless the activity's content root is a ViewPager2.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The pager opens on item 1, although list position 2 was tapped.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void mineSettingOpensTheSettingsScreen() {
        BianMineFragment fragment = new BianMineFragment();
        host(fragment);
        fragment.binding.setting.performClick();
        // The intent is read from the application's record of started activities, not from the
        // host activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingCommonActivity.class.getName(), intent.getComponent().getClassName());
    }
}
