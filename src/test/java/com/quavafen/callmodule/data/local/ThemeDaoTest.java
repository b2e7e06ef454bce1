package com.quavafen.callmodule.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J56: per-contact themes kept in the app's ObjectBox store, found by phone number. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDaoTest {

    @Test
    public void contactThemeIsFoundByItsPhoneNumber() {
        ThemeData theme = new ThemeData();
        theme.setPhoneNumber("10086");
        theme.setTheme(true);
        ThemeDao.INSTANCE.put(theme);
        assertEquals("10086", ThemeDao.getSingleContactTheme("10086").getPhoneNumber());
        assertNull(ThemeDao.getSingleContactTheme("10010"));
    }
}
