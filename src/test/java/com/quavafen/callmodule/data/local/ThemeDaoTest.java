package com.quavafen.callmodule.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quavafen.callmodule.data.local.dao.TabDao;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.model.TopTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * J56: the app's ObjectBox store: the tab list written once, a category's themes stored page by page; J18: a liked
 * theme taken back.
 */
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

    @Test
    public void unLikingTheCurrentCallThemeKeepsItAsTheCurrentOne() throws Exception {
        ThemeData theme = new ThemeData();
        theme.setId("64");
        theme.setVideoUrl("videos/64.mp4");
        theme.setCurrentTheme(true);
        ThemeDao.INSTANCE.put(theme);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> ThemeDao.INSTANCE.addLike(theme, next));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> ThemeDao.INSTANCE.addLike(theme, next));
        assertEquals("64", ThemeDao.getCurrentSettingTheme().getId());
        assertFalse(ThemeDao.getCurrentSettingTheme().isLike());
    }
}
