/*
 * Checks DataBaseHandler against the database file shipped with the app, which is opened anew
 * before each test. The tests cover the author list with per-author counts and a name filter,
 * reads by author and by id, and that updateQuote keeps the author of rows taken from the list
 * queries. The last test covers an installed copy stamped with an older version, which must be
 * swapped for the shipped file before it is opened.
 */
package com.evrevel.hindisonglyricsstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evrevel.hindisonglyricsstatus.model.Quote;
import com.evrevel.hindisonglyricsstatus.util.DataBaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {
    private DataBaseHandler db;

    @Before
    public void openShippedDatabase() {
        db = new DataBaseHandler(RuntimeEnvironment.getApplication());
        // Each test starts from the shipped data, so favourites set by one test do not leak into
        // another.
        db.openDataBase();
    }

    @Test
    public void getAllAuthorsCountsTheirQuotes() {
        // An empty filter returns every author; "Ravi" below narrows the same query to one.
        List<Quote> authors = db.getAllAuthors("");
        assertEquals(4, authors.size());
        assertEquals("Amit Verma", authors.get(0).getName());
        // The count comes back as text, not as a number.
        assertEquals("27", authors.get(0).getCount());
        // An author with no quote stays in the list with a count of 0.
        assertEquals("Neha Joshi", authors.get(1).getName());
        assertEquals("0", authors.get(1).getCount());
        assertEquals(1, db.getAllAuthors("Ravi").size());
    }

    @Test
    public void getQuotesByAuthorKeepsTheAuthor() {
        List<Quote> quotes = db.getQuotesByAuthor("Priya Sharma");
        assertEquals(27, quotes.size());
        for (Quote quote : quotes) {
            assertEquals("Priya Sharma", quote.getName());
        }
    }

    @Test
    public void getQuoteReadsOneRow() {
        Quote quote = db.getQuote(2);
        assertEquals(2, quote.getID());
        assertEquals("Amit Verma", quote.getName());
        assertEquals("Romantic lyric 02: pyaar ki baarish mein bheegi raat", quote.getQuote());
        assertEquals("Romantic", quote.getCategory());
        assertEquals("romantic", quote.getFileName());
        assertEquals("0", quote.getFav());
        // An id past the last row gives null rather than throwing.
        assertNull(db.getQuote(1000));
    }

    @Test
    public void updateQuoteKeepsTheAuthorOfListedQuotes() {
        List<Quote> listed = new ArrayList<>();
        // Each list query is cut to one row by its LIMIT 1 suffix, so there is one sample from
        // each kind of list.
        listed.add(db.getAllQuotes(" LIMIT 1").get(0));
        listed.add(db.getQuotesByCategory("Romantic", " LIMIT 1").get(0));
        listed.add(db.getRandomData("quote", "").get(0));
        for (Quote quote : listed) {
            // The expected author is read from getQuote, not from the listed object, so the check
            // holds whatever a list query puts into name.
            String author = db.getQuote(quote.getID()).getName();
            quote.setFav("1");
            db.updateQuote(quote);
            assertEquals(author, db.getQuote(quote.getID()).getName());
        }
    }

    @Test
    public void olderInstalledDatabaseIsReplacedBeforeItOpens() {
        // This mimics an older install: a favourite is set, a 200000-byte filler table is added
        // and the file is stamped version 4.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("hindisong.db");
        SQLiteDatabase installed = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        installed.execSQL("UPDATE quote SET fav = '1' WHERE _id = 2");
        installed.execSQL("CREATE TABLE filler (x BLOB)");
        installed.execSQL("INSERT INTO filler VALUES (zeroblob(200000))");
        installed.setVersion(4);
        installed.close();

        db = new DataBaseHandler(RuntimeEnvironment.getApplication());
        db.openDataBase();
        // The favourite is back to "0", which shows the file was replaced, not upgraded in place.
        assertEquals("0", db.getQuote(2).getFav());
        SQLiteDatabase opened = db.getReadableDatabase();
        assertEquals(5, opened.getVersion());
        // The filler makes the old file larger than the shipped one, so stale bytes left after the
        // copy would fail this check.
        assertEquals("ok", DatabaseUtils.stringForQuery(opened, "PRAGMA integrity_check", null));
    }
}
