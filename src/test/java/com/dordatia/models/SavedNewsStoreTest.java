/*
 * Round-trips SavedNews rows through MyApplication's DAO and query under Robolectric. It checks
 * that each field written comes back unchanged, that the query lists rows by their saved Date
 * newest first, and that a row with a null Date and null authors survives and is listed after the
 * dated ones.
 */
package com.dordatia.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dordatia.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedNewsStoreTest {

    private static SavedNews saved(String id, String title, long savedAt) {
        return new SavedNews(null, id, title, "2024-06-30 09:30:00", "https://img.example/" + id + ".jpg",
                "article", "1", "0", "Technology", "Asha Rao", new Date(savedAt));
    }

    @Test
    public void savedArticlesComeBackWholeAndNewestFirst() {
        MyApplication app = MyApplication.getInstance();
        app.getDao().insert(saved("101", "older", 1_000_000L));
        app.getDao().insert(saved("103", "newest", 3_000_000L));
        app.getDao().insert(saved("102", "middle", 2_000_000L));
        // The date and authors are nulled after construction, so this row checks that null columns
        // are stored and read back as null, not as empty text.
        SavedNews noDate = saved("104", "undated", 0);
        noDate.setDate(null);
        noDate.setAuthors(null);
        app.getDao().insert(noDate);
        app.getDaoSession().clear();   // read from the table, not the identity cache

        List<SavedNews> list = app.getQuery().list();

        assertEquals(4, list.size());
        assertEquals("newest", list.get(0).getStory_title());
        assertEquals("middle", list.get(1).getStory_title());
        assertEquals("older", list.get(2).getStory_title());
        SavedNews first = list.get(0);
        assertNotNull(first.getId());
        assertEquals("103", first.getStory_article_id());
        assertEquals("2024-06-30 09:30:00", first.getStory_created());
        assertEquals("https://img.example/103.jpg", first.getImg_full_path());
        assertEquals("article", first.getContent_type());
        assertEquals("1", first.getPremium());
        assertEquals("0", first.getExclusive());
        assertEquals("Technology", first.getCategory_name());
        assertEquals("Asha Rao", first.getAuthors());
        assertEquals(new Date(3_000_000L), first.getDate());
        assertNull(list.get(3).getDate());
        assertNull(list.get(3).getAuthors());
    }
}
