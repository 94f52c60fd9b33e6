/*
 * Serves quotes, authors, categories and several content tables from a prebuilt SQLite file
 * shipped in the app's assets. openDataBase must run before any query: it reads the version stored
 * in the installed file, deletes the file if it is older than DATABASE_VERSION, and copies the
 * bundled asset in when no file is left. The SQLiteOpenHelper then opens that same file, so
 * onCreate and onUpgrade do no schema work. Each reader runs raw SQL and maps cursor rows into
 * Quote or Category objects; some close the database in a finally block and others leave it open.
 * updateQuote writes a Quote, fav flag included, back to the quote table.
 */
package com.evrevel.hindisonglyricsstatus.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evrevel.hindisonglyricsstatus.model.Category;
import com.evrevel.hindisonglyricsstatus.model.Quote;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this value makes openDataBase overwrite the installed file with the bundled copy, so
     * stored favorites are lost.
     */
    private static final int DATABASE_VERSION = 5;

    // Database Name
    private static final String DATABASE_NAME = "hindisong.db";

    // Quotes table name
    private static final String TABLE_QUOTES = "quote";

    // Quotes Table Columns names
    private static final String KEY_ID = "_id";
    /**
     * Joined to the app's data directory, this names the folder the asset copy is written into;
     * getDatabasePath appends DATABASE_NAME to it.
     */
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Static, so every instance shares one Context and the most recent constructor call replaces
     * it; the static getDatabasePath reads it too, so no copy or path call works until a
     * constructor has run.
     */
    static Context myContext;

    public DataBaseHandler(Context context) {
        // With DATABASE_VERSION passed here, the helper compares it with the version stored in the
        // file when it first opens a connection, and calls onUpgrade if the file is older.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
    }


    /**
     * Left empty because all tables come from the bundled file; if no file existed when the helper
     * opened a connection, it would create an empty database, and every query here would fail on
     * missing tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Streams the asset named DATABASE_NAME byte for byte to getDatabasePath(), truncating any
     * file already there. The databases folder is created first because FileOutputStream does not
     * create parent directories. A failed read or write surfaces as IOException.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        // Throws IOException when the asset is absent, before any file on disk is touched.
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = getDatabasePath();

        // if the path doesn't exist first, create it
        File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // mkdir creates only the last path element, which is enough because the app's data
        // directory already exists.
        if (!f.exists()) {
            f.mkdir();
        }

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // With a 1024-byte buffer, read returns at least 1 until the end of the stream, where it
        // returns -1, so the > 0 test stops exactly at the end. Example: a 2500-byte asset is
        // written as 1024, 1024 and then 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Builds dataDir + "/databases/" + DATABASE_NAME. openDataBase checks the file through
     * Context.getDatabasePath instead, so both paths must name the same file for the version check
     * and the copy to agree.
     */
    private static String getDatabasePath() {
        return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    /**
     * Call this before any query. The copy happens when no file exists yet, or when the installed
     * file is of an older version than DATABASE_VERSION; it is replaced here, before any
     * connection holds it open.
     */
    public void openDataBase() throws SQLException {
        // Context.getDatabasePath only builds the path, so the file may or may not exist yet.
        File file = myContext.getDatabasePath(DATABASE_NAME);
        if (file.exists()) {
            // Opened read-only and closed again at once, only to read the version stored in the
            // file (SQLite's user_version). This happens before the helper holds any connection to
            // the file.
            SQLiteDatabase installed = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            int installedVersion = installed.getVersion();
            installed.close();
            // Example: an installed file at version 4 with DATABASE_VERSION 5 is deleted and then
            // recopied. A file at 5 or higher is kept, together with its fav values.
            if (installedVersion < DATABASE_VERSION) {
                // deleteDatabase also removes the journal and other side files, so nothing left
                // from the old file is applied to the fresh copy.
                SQLiteDatabase.deleteDatabase(file);
            }
        }
        // Checked again after the possible delete, so this branch covers both a first install and
        // an outdated file.
        if (!file.exists()) {

            try {

                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");

            } catch (IOException e) {

                // The method declares only SQLException, so the IOException is wrapped unchecked,
                // with the original attached as the cause.
                throw new RuntimeException("Error creating source database", e);
            }
        }

    }

    /**
     * Called while SQLite holds the old file open inside a transaction, so the file is not copied
     * over here: openDataBase has already replaced an older file with the bundled copy.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only logs. After this returns, the helper stores newVersion in the file, so the next
        // openDataBase check treats the file as current.
        Log.w(DataBaseHandler.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion
                        + ", which will destroy all old data");
        Log.w(DataBaseHandler.class.getName(),
                "Data base is upgraded  ");
    }


    // Get Single Quote
    public Quote getQuote(int id) {
        // The int id is concatenated into the SQL, so only digits enter the text. The three-table
        // join returns a row only when the quote's author and category both exist; otherwise the
        // method returns null after the finally block has closed the cursor and the database.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT quote._id, quote.author_name, quote.qte, quote.category_name, category.file_name,fav FROM quote,author,category WHERE author.name = quote.author_name and category.name=quote.category_name AND _id= " + id, null);
        try {
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    // Arguments follow the SELECT order: id, author, quote text, category, the
                    // category's file_name, then fav. Here fav comes last, unlike in the list
                    // queries below. _id is read as a string and parsed, so a non-numeric value
                    // would throw NumberFormatException.
                    return new Quote(Integer.parseInt(cursor.getString(0)),
                            cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
                }
        } finally {
            cursor.close();
            // Closing the helper's database here means the next call reopens it through
            // getReadableDatabase or getWritableDatabase.
            db.close();
        }

        return null;
    }

    // Getting authors matching the filter, with their quote counts
    public List<Quote> getAllAuthors(CharSequence constraint) {
        List<Quote> quotesList = new ArrayList<>();

        // The LEFT JOIN keeps authors with no quotes, and COUNT(author_name) counts only non-null
        // joined values, so such authors get 0 rather than 1. Example: an author with 3 quotes
        // yields "3", one with none yields "0".
        String selectQuery = "SELECT name,file_name, COUNT(author_name ) AS count FROM author LEFT JOIN quote ON name = author_name WHERE name LIKE ?  GROUP BY name ORDER BY  name ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        // The constraint is wrapped in % for a substring match and bound as an argument, so its
        // text is not parsed as SQL, though % and _ inside it still act as wildcards. An empty
        // constraint gives "%%", which matches every author; a null one becomes the text "%null%".
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + constraint + "%"});

        try {
            // looping through all rows and adding to list
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        Quote quotes = new Quote();
                        // A Quote is reused to carry an author row: name, image file and count
                        // take the place of quote fields.
                        quotes.setName(cursor.getString(0));
                        quotes.setFileName(cursor.getString(1));
                        quotes.setCount(cursor.getString(2));
                        quotesList.add(quotes);

                    } while (cursor.moveToNext());
                }
        } finally {
            cursor.close();
            db.close();
        }

        return quotesList;
    }


    /**
     * The table name is placed into the SQL as given, so it must be a real table name. The
     * database is not closed here.
     */
    public List<Category> getTitles(String cat_table) {

        List<Category> getList_Data = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The table name goes into the SQL text, and SELECT * is read by position: column 1 as id
        // and column 2 as name. The named table must keep that column order.
        Cursor cursor = db.rawQuery("SELECT * FROM '" + cat_table + "'", null);
        // This default applies to any table not matched below. Each test is a separate if and only
        // one equals can succeed, so their order does not matter.
        String img_file = "hindi.png";
        if (cat_table.equals("category_shayari")) {
            img_file = "shayari.png";
        }
        if (cat_table.equals("category_motivational")) {
            img_file = "moti.png";
        }
        if (cat_table.equals("category_gujrati")) {
            img_file = "gujju.png";
        }
        if (cat_table.equals("category_marathi")) {
            img_file = "marathi.png";
        }
        // An empty table yields an empty list. Only the cursor is closed here, not the database.
        if (cursor.moveToFirst()) {
            do {
                Category quotes = new Category();
                quotes.setId(cursor.getInt(1));
                quotes.setName(cursor.getString(2));
                quotes.setFileName(img_file);
                getList_Data.add(quotes);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return getList_Data;

    }

    //Get all Random Data
    public ArrayList<Quote> getRandomData(String table, String cat_table) {
        ArrayList<Quote> getList_Data = new ArrayList<>();
        // The string "quote" selects the main quote table; any other value is taken as a content
        // table that is joined to cat_table.
        if (table.equals("quote")) {
            SQLiteDatabase db = this.getWritableDatabase();
            // There is no join condition, so the cross product of quote, author and category is
            // collapsed by GROUP BY quote._id into one row per quote. ORDER BY random() LIMIT 5
            // then returns up to five distinct quotes, provided author and category each hold at
            // least one row.
            Cursor cursor = db.rawQuery("SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name  FROM quote,author,category  GROUP By quote._id ORDER By random() LIMIT 5", null);
            if (cursor.moveToFirst()) {
                do {
                    Quote quotes = new Quote();
                    quotes.setID(Integer.parseInt(cursor.getString(0)));
                    // The name is the author in column 1, as updateQuote writes it back.
                    quotes.setName(cursor.getString(1));
                    quotes.setQuote(cursor.getString(2));
                    quotes.setCategory(cursor.getString(3));
                    quotes.setFav(cursor.getString(4));
                    // The fixed name "hindi" is set; the selected file_name column is not read.
                    quotes.setFileName("hindi");
                    getList_Data.add(quotes);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            // Same mapping from category table to image file as in getTitles.
            String img_file = "hindi.png";
            if (cat_table.equals("category_shayari")) {
                img_file = "shayari.png";
            }
            if (cat_table.equals("category_motivational")) {
                img_file = "moti.png";
            }
            if (cat_table.equals("category_gujrati")) {
                img_file = "gujju.png";
            }
            if (cat_table.equals("category_marathi")) {
                img_file = "marathi.png";
            }
            // Both table names go into the SQL text, so they must be real tables. The reads below
            // expect a.* to yield four columns (0 id, 2 text, 3 fav), which puts c.titles at index
            // 4. The LEFT JOIN keeps content rows without a category, giving them a null title.
            String selectQuery = "SELECT a.*,c.titles FROM " + table + " a left join " + cat_table + " c on c.category_id=a.category_id "
                    + " ORDER By random() LIMIT 5";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.moveToFirst()) {
                do {
                    Quote quotes = new Quote();
                    quotes.setID(cursor.getInt(0));
                    // For content tables, the name shown is the category title, not an author.
                    quotes.setName(cursor.getString(4));
                    quotes.setQuote(cursor.getString(2));
                    quotes.setFav(cursor.getString(3));
                    quotes.setFileName(img_file);
                    getList_Data.add(quotes);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return getList_Data;

    }

    // Getting all categories
    public List<Category> getAllCategories() {
        // get all Category
        List<Category> getall_folder = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        // Same LEFT JOIN and COUNT pattern as getAllAuthors, but ordered by _id_cat, so the list
        // follows the table's stored order rather than names.
        Cursor cursor = db.rawQuery("SELECT name, file_name, COUNT(author_name ) AS count FROM category LEFT JOIN quote ON name = category_name  GROUP BY category.name ORDER BY  _id_cat ASC", null);

        // looping through each row and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    Category quotes = new Category();
                    quotes.setName(cursor.getString(0));
                    // ".jpg" is appended to the stored file_name; a null file_name would become
                    // "null.jpg".
                    quotes.setFileName(cursor.getString(1) + ".jpg");
                    quotes.setCount(cursor.getString(2));
                    getall_folder.add(quotes);

                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return getall_folder;
    }

    // Getting All Quotes
    public List<Quote> getAllQuotes(String order) {
        List<Quote> quotesList = new ArrayList<>();
        // order is appended after ORDER BY quote.qte, so it is meant to be "ASC", "DESC" or empty.
        // Example: "DESC" gives "... ORDER BY quote.qte DESC". The inner joins drop quotes whose
        // author or category row is missing.
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name FROM quote,author,category" +
                " where author.name = quote.author_name and category.name=quote.category_name ORDER BY quote.qte " + order;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    Quote quotes = new Quote();
                    quotes.setID(Integer.parseInt(cursor.getString(0)));
                    // As in getRandomData, the name is the author.
                    quotes.setName(cursor.getString(1));
                    quotes.setQuote(cursor.getString(2));
                    quotes.setCategory(cursor.getString(3));
                    quotes.setFav(cursor.getString(4));
                    quotes.setFileName(cursor.getString(5));
                    quotesList.add(quotes);

                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quotesList;
    }

    // Getting shayari, all of them when id is 0, else of one category
    public List<Quote> getShayari(Integer id, String order) {
        String selectQuery;
        // id is unboxed for the comparison, so a null id throws NullPointerException. "where 1=1"
        // lets order be appended the same way in both branches. Here order must be a whole clause:
        // id 3 with "ORDER BY random()" gives "... where a.category_id=3 ORDER BY random()".
        if (id == 0) {
            selectQuery = "SELECT a.*,c.titles FROM content_shayari a left join category_shayari c on c.category_id=a.category_id "
                    + "where 1=1 "
                    + order;
        } else {
            selectQuery = "SELECT a.*,c.titles FROM content_shayari a left join category_shayari c on c.category_id=a.category_id "
                    + "where a.category_id=" + id + " "
                    + order;
        }
        List<Quote> quotesList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Quote quotes = new Quote();
                // Same column layout as the content branch of getRandomData: 0 id, 2 text, 3 fav,
                // 4 category title.
                quotes.setID(cursor.getInt(0));
                quotes.setName(cursor.getString(4));
                quotes.setQuote(cursor.getString(2));
                quotes.setFav(cursor.getString(3));
                quotes.setFileName("shayari.png");
                quotesList.add(quotes);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return quotesList;
    }

    // Getting motivational items, all of them when id is 0, else of one category
    public List<Quote> getMotivational(Integer id, String order) {
        String selectQuery;
        if (id == 0) {
            // Same query shape and column layout as getShayari, over content_motivational and
            // category_motivational.
            selectQuery = "SELECT a.*,c.titles FROM content_motivational a left join category_motivational c on c.category_id=a.category_id "
                    + "where 1=1 "
                    + order;
        } else {
            selectQuery = "SELECT a.*,c.titles FROM content_motivational a left join category_motivational c on c.category_id=a.category_id "
                    + "where a.category_id=" + id + " "
                    + order;
        }
        List<Quote> quotesList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Quote quotes = new Quote();
                quotes.setID(cursor.getInt(0));
                quotes.setName(cursor.getString(4));
                quotes.setQuote(cursor.getString(2));
                quotes.setFav(cursor.getString(3));
                quotes.setFileName("moti.png");
                quotesList.add(quotes);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return quotesList;
    }

    // Getting Gujarati jokes, all of them when id is 0, else of one category
    public List<Quote> getGujarati(Integer id, String order) {
        String selectQuery;
        if (id == 0) {
            // Same query shape and column layout as getShayari, over content_gujrati_jokes and
            // category_gujrati.
            selectQuery = "SELECT a.*,c.titles FROM content_gujrati_jokes a left join category_gujrati c on c.category_id=a.category_id "
                    + "where 1=1 "
                    + order;
        } else {
            selectQuery = "SELECT a.*,c.titles FROM content_gujrati_jokes a left join category_gujrati c on c.category_id=a.category_id "
                    + "where a.category_id=" + id + " "
                    + order;
        }
        List<Quote> quotesList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Quote quotes = new Quote();
                quotes.setID(cursor.getInt(0));
                quotes.setName(cursor.getString(4));
                quotes.setQuote(cursor.getString(2));
                quotes.setFav(cursor.getString(3));
                quotes.setFileName("gujju.png");
                quotesList.add(quotes);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return quotesList;
    }

    // Getting Marathi jokes, all of them when id is 0, else of one category
    public List<Quote> getMarathi(Integer id, String order) {
        String selectQuery;
        if (id == 0) {
            // Same query shape and column layout as getShayari, over content_marathi_jokes and
            // category_marathi.
            selectQuery = "SELECT a.*,c.titles FROM content_marathi_jokes a left join category_marathi c on c.category_id=a.category_id "
                    + "where 1=1 "
                    + order;
        } else {
            selectQuery = "SELECT a.*,c.titles FROM content_marathi_jokes a left join category_marathi c on c.category_id=a.category_id "
                    + "where a.category_id=" + id + " "
                    + order;
        }
        List<Quote> quotesList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Quote quotes = new Quote();
                quotes.setID(cursor.getInt(0));
                quotes.setName(cursor.getString(4));
                quotes.setQuote(cursor.getString(2));
                quotes.setFav(cursor.getString(3));
                quotes.setFileName("marathi.png");
                quotesList.add(quotes);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return quotesList;
    }

    // Searching
    public List<Quote> getAllQuotesSearch(CharSequence constraint) {
        List<Quote> quotesList = new ArrayList<>();

        // Matches a substring of the quote text. SQLite's LIKE ignores case only for ASCII
        // letters, so text in other scripts must match exactly.
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name " +
                " FROM quote,author,category where author.name = quote.author_name and category.name=quote.category_name and quote.qte LIKE ?"
                + " ORDER BY quote.qte ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + constraint + "%"});

        try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Quote quotes = new Quote();
                    quotes.setID(Integer.parseInt(cursor.getString(0)));
                    quotes.setName(cursor.getString(1));
                    quotes.setQuote(cursor.getString(2));
                    quotes.setCategory(cursor.getString(3));
                    quotes.setFav(cursor.getString(4));
                    quotes.setFileName(cursor.getString(5));
                    quotesList.add(quotes);

                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quotesList;
    }


    // Searching by category
    public List<Quote> getQuotesByCategorySearch(String catName, CharSequence constraint) {
        List<Quote> quotesList = new ArrayList<>();
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name "
                + " FROM quote,author,category where author.name = quote.author_name and category.name=?"
                + " AND category_name = ? and  quote.qte LIKE ?"
                + " ORDER BY quote.qte ";
        SQLiteDatabase db = this.getWritableDatabase();
        // catName is bound twice, once for the joined category row and once for the quote's
        // category_name, so both must carry that name. String.valueOf turns a null name into the
        // text "null".
        Cursor cursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(catName), String.valueOf(catName), "%" + constraint + "%"});

        try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Quote quotes = new Quote();
                    quotes.setID(Integer.parseInt(cursor.getString(0)));
                    quotes.setName(cursor.getString(1));
                    quotes.setQuote(cursor.getString(2));
                    quotes.setCategory(cursor.getString(3));
                    quotes.setFav(cursor.getString(4));
                    quotes.setFileName(cursor.getString(5));
                    quotesList.add(quotes);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quotesList;
    }

    // Getting favorite quotes
    public List<Quote> getFavorites() {
        // Only rows whose fav equals '1' are returned, so a quote appears here once updateQuote
        // has stored a fav of 1 for it.
        List<Quote> quotesList = new ArrayList<>();
        // 1: Favorite
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name " +
                " FROM quote,author,category where author.name = quote.author_name AND category.name = quote.category_name AND fav ='1' "
                + " ORDER BY quote.qte";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Quote quotes = new Quote();
                    quotes.setID(Integer.parseInt(cursor.getString(0)));
                    quotes.setName(cursor.getString(1));
                    quotes.setQuote(cursor.getString(2));
                    quotes.setCategory(cursor.getString(3));
                    quotes.setFav(cursor.getString(4));
                    quotes.setFileName(cursor.getString(5));
                    quotesList.add(quotes);

                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quotesList;
    }

    // Getting Quotes by category name
    public List<Quote> getQuotesByCategory(String category_id, String order) {
        List<Quote> quotesList = new ArrayList<>();


        // Despite the parameter name, the value is matched against quote.category_name, so callers
        // pass a category name. The LEFT JOIN keeps quotes with no matching category row, whose
        // file name then becomes "null.jpg". GROUP BY gives one row per quote, and order is
        // appended as in getAllQuotes.
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,quote.fav,category.file_name " +
                " FROM quote left join category on category.name=quote.category_name where quote.category_name=?"
                + " " + " GROUP By quote._id ORDER BY quote.qte " + order;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category_id)});

        if (cursor.moveToFirst()) {
            do {
                Quote quotes = new Quote();
                quotes.setID(Integer.parseInt(cursor.getString(0)));
                quotes.setName(cursor.getString(1));
                quotes.setQuote(cursor.getString(2));
                quotes.setCategory(cursor.getString(3));
                quotes.setFav(cursor.getString(4));
                quotes.setFileName(cursor.getString(5) + ".jpg");
                quotesList.add(quotes);

            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database stays open.
        cursor.close();

        return quotesList;

    }


    // Getting Quotes by Author
    public List<Quote> getQuotesByAuthor(String author_name) {
        List<Quote> quotesList = new ArrayList<>();
        // Every row shares the filtered author_name, so ORDER BY author_name leaves the order of
        // the results unspecified.
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name " +
                " FROM quote,author,category where author.name = quote.author_name and category.name=quote.category_name AND author_name= ? ORDER BY author_name";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(author_name)});

        try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Quote quotes = new Quote();
                    quotes.setID(Integer.parseInt(cursor.getString(0)));
                    quotes.setName(cursor.getString(1));
                    quotes.setQuote(cursor.getString(2));
                    quotes.setCategory(cursor.getString(3));
                    quotes.setFav(cursor.getString(4));
                    quotes.setFileName(cursor.getString(5));
                    quotesList.add(quotes);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quotesList;
    }



    // Updating single quote
    public int updateQuote(Quote quote) {
        // All five columns are written from the Quote, and _id is set to its own value. The name
        // goes into author_name, which is why the quote-table readers store the author in name.
        // update returns the number of rows changed: 1 when the id exists, 0 otherwise. The
        // database is left open.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, quote.getID());
        values.put("author_name", quote.getName());
        values.put("qte", quote.getQuote());
        values.put("category_name", quote.getCategory());
        values.put("fav", quote.getFav());

        // updating row
        return db.update(TABLE_QUOTES, values, KEY_ID + " = ?",
                new String[]{String.valueOf(quote.getID())});
    }
}
