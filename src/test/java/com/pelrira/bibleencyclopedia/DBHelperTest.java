/*
 * Exercises DBHelper's queries on the bundled database once createDB has installed it: listings
 * that return cursors filtered by table and key columns, look-ups that read one field of the
 * matching row, and ids that lead back to their row. Each test builds a DBHelper and calls
 * createDB first, because the queries read the installed copy; the last test shows that createDB
 * leaves an existing copy alone.
 */
package com.pelrira.bibleencyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    static final String TOP = AppTest.TOP;
    DBHelper db;

    @Before
    public void install() throws Exception {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        db.createDB();
    }

    /**
     * Gathers the title column and closes the cursor, so callers need not; an empty cursor gives
     * an empty list.
     */
    static List<String> titles(Cursor cursor) {
        List<String> titles = new ArrayList<>();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(cursor.getColumnIndex("title")));
        }
        cursor.close();
        return titles;
    }

    @Test
    public void listingsReturnOnlyTheMatchingRows() {
        assertEquals(List.of("Isaiah", "Jeremiah"), titles(db.viewData_key("bible_5", "Prophets")));
        assertEquals(List.of("David", "Solomon"), titles(db.viewData_key_ver("bible_5", "Kings", TOP)));
        // The third key must match as well: with "main" in place of the top-level title no Kings
        // row qualifies.
        assertEquals(List.of(), titles(db.viewData_key_ver("bible_5", "Kings", "main")));
        assertEquals(List.of("Paul"), titles(db.viewData_title_key_ver("bible_5", "Paul", "Apostles", TOP)));
        assertEquals(List.of("Moses"), titles(db.viewData_title_ver("bible_5", "Moses", TOP)));
        assertEquals(11, titles(db.viewData("bible_5")).size());
        // viewData and viewData_m both return all 11 rows of bible_5.
        assertEquals(11, titles(db.viewData_m("bible_5")).size());
        // These two listings take no table name and each yields a single row.
        assertEquals(List.of("Creation"), titles(db.viewDatatitle()));
        assertEquals(List.of("Psalm 23"), titles(db.viewDataw2()));
    }

    @Test
    public void fieldLookUpsReadTheMatchingRow() {
        assertTrue(db.get_full_maqal("Creation").startsWith("<h1>Creation</h1>"));
        assertEquals("2", db.get_full_tarnema("Moses", "bible_5"));
        assertTrue(db.get_full_tarn("Moses", "bible_5").startsWith("<h1>Moses</h1>"));
        assertEquals("abraham.mp3", db.get_sound("Abraham", "bible_5"));
        assertEquals("Prophets", db.get_index("Isaiah", "bible_5"));
        assertTrue(db.get_html("Paul", "Apostles", TOP, "2", "bible_5").startsWith("<h1>Paul</h1>"));
        // Null and empty differ: Prophets gives null, Kings gives an empty string.
        assertNull(db.get_base_html("Prophets", TOP, "bible_5"));
        assertEquals("", db.get_base_html("Kings", TOP, "bible_5"));
        assertTrue(db.get_html_mark("David", "Kings", TOP, "bible_5").startsWith("<h1>David</h1>"));
        // The third argument picks the column to read: "mark" gives the mark, "title" the title of
        // the same Solomon row.
        assertEquals("Bible Encyclopedia", db.get_html_new("Solomon", "Kings", "mark", "2", "bible_5"));
        assertEquals("Solomon", db.get_html_new("Solomon", "Kings", "title", "2", "bible_5"));
    }

    @Test
    public void anIdLeadsBackToItsRow() {
        // The id found from title, ver, mark, chapter and table must equal the one found without
        // the mark, then lead back to each field of that row.
        int id = db.get_id("Solomon", "Kings", TOP, "2", "bible_5");
        assertEquals(id, db.get_id_new("Solomon", "Kings", "2", "bible_5"));
        assertEquals("Kings", db.get_ver(id, "bible_5"));
        assertEquals(TOP, db.get_mark(id, "bible_5"));
        assertEquals("2", db.get_chapter(id, "bible_5"));
        assertEquals("Solomon", db.get_title(id, "bible_5"));
    }

    @Test
    public void createDBKeepsAnInstalledDatabase() throws Exception {
        String path = RuntimeEnvironment.getApplication().getDatabasePath(DBHelper.db_name).getPath();
        // Opens the installed copy directly and deletes Moses, so only a reinstall from the bundle
        // could bring it back.
        SQLiteDatabase installed = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        installed.execSQL("delete from bible_5 where title = ?", new Object[]{"Moses"});
        installed.close();
        new DBHelper(RuntimeEnvironment.getApplication()).createDB();
        // 11 rows less Moses leaves 10, proving that the second createDB kept the installed copy.
        assertEquals(10, titles(db.viewData("bible_5")).size());
    }
}
