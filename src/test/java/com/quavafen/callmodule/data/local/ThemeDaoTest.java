package com.quavafen.callmodule.data.local;

import static org.junit.Assert.assertEquals;

import com.quavafen.callmodule.data.local.dao.TabDao;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.model.TopTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** J56: the app's ObjectBox store: the tab list written once, a category's themes stored page by page. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDaoTest {

    @Test
    public void tabListIsKeptFromTheFirstWrite() {
        TopTab first = new TopTab();
        first.setId(1);
        TopTab later = new TopTab();
        later.setId(2);
        TabDao.INSTANCE.putAll(Collections.singletonList(first));
        TabDao.INSTANCE.putAll(Arrays.asList(later, later));
        assertEquals(1, TabDao.INSTANCE.getTabList().size());
        assertEquals(1, TabDao.INSTANCE.getTabList().get(0).getId());
    }

    @Test
    public void aCategorysNextPageIsStoredBesideItsFirst() {
        ThemeDao.INSTANCE.putClassTheme(Collections.singletonList(new ThemeData()), "7", 1);
        ThemeDao.INSTANCE.putClassTheme(Collections.singletonList(new ThemeData()), "7", 2);
        assertEquals(1, ThemeDao.INSTANCE.getClassThemeByPage("7", 1).size());
        assertEquals(1, ThemeDao.INSTANCE.getClassThemeByPage("7", 2).size());
    }
}
