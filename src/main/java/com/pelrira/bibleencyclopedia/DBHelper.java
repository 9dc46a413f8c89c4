/*
 * Copies a prebuilt SQLite database from the app's assets into the app's databases directory, then
 * answers read-only lookups against its tables. Callers run createDB before any query. Methods
 * that return a Cursor use the helper's own readable connection and leave the cursor for the
 * caller to close. Each single-value getter opens its own connection in mDatabase, reads one named
 * column of the first matching row, and closes that connection again. Filters use LIKE with bound
 * arguments, so a value with no % or _ matches whole text, ignoring ASCII case.
 */
package com.pelrira.bibleencyclopedia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Databases directory ending in a separator; db_name is appended to it when checking and
     * copying.
     */
    private String db_path;
    public static final String db_name="bible_db.db";
    public static final String DBLOCATION =  Environment.getDataDirectory() + "/data/" + BuildConfig.APPLICATION_ID + "/databases/";
    /**
     * Passed to SQLiteOpenHelper; onUpgrade is empty, so raising this number runs no migration.
     */
    private static int db_version=1;
     Context con;
     /**
      * Connection used only by the single-value getters, opened by openDatabase and closed by
      * closeDatabase around each lookup.
      */
     private SQLiteDatabase mDatabase;
    private String packageName;

    public DBHelper(Context context) {
        super(context, db_name,null,db_version);
        this.con=context;
        // Removing the file name from a path ending in "/databases/bible_db.db" leaves the
        // directory ending in "/databases/".
        db_path =context.getDatabasePath(db_name).toString().replace(db_name,"");
    }
    /**
     * When no database opens at the target path, getReadableDatabase lets SQLiteOpenHelper create
     * the databases directory and a file there, with onCreate adding nothing. copyDB then
     * overwrites that file with the asset's bytes.
     */
    public void createDB() throws IOException{
        if(!checkDB()){
            if(!checkDB()) {
                this.getReadableDatabase();
                copyDB();
            }
        }

    }
    /**
     * Without CREATE_IF_NECESSARY, a missing file makes openDatabase throw SQLiteException, which
     * is printed and leaves checkDB null, so the method returns false. A successful test
     * connection is closed at once.
     */
    private boolean checkDB(){
        SQLiteDatabase checkDB=null;
        try{

            checkDB=SQLiteDatabase.openDatabase(db_path+db_name,null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }catch(SQLiteException e){
            e.printStackTrace();
        }if (checkDB!=null){

            checkDB.close();
        }

        return checkDB!=null;
    }
    /**
     * Streams the asset in 1024-byte chunks into a FileOutputStream, which truncates any existing
     * file. read returns -1 at the end, which ends the loop; a 2500-byte asset is written as 1024,
     * 1024 and 452 bytes.
     */
    private void copyDB() throws IOException{
        InputStream inputStream=con.getAssets().open(db_name);
        String outfilename=db_path+db_name;
        OutputStream outputStream=new FileOutputStream(outfilename);
        byte[] buffer=new byte[1024];
        int length;

        while((length=inputStream.read(buffer))>0){
            outputStream.write(buffer,0,length);
        }
        //close streams
        outputStream.flush();
        outputStream.close();
        inputStream.close();

    }
    /**
     * Returns early when mDatabase is already open. Otherwise it opens the same file that createDB
     * fills, in read-write mode.
     */
    public void openDatabase(){
        String dbPath=con.getDatabasePath(db_name).getPath();
        if(mDatabase!=null && mDatabase.isOpen()){
            return;
        }
        mDatabase=SQLiteDatabase.openDatabase(dbPath,null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
    /**
     * The reference is kept after closing; openDatabase sees isOpen() as false and opens a new
     * connection next time.
     */
    public void closeDatabase(){
        if(mDatabase!=null){
            mDatabase.close();
        }
    }
    /**
     * Tables come from the copied asset, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }


    /**
     * Returns every row of miamer; the caller must close the cursor.
     */
    public Cursor viewDatatitle(){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        String query="select * from miamer";
        Cursor cursor=sqLiteDatabase.rawQuery(query,null);
        return cursor;
    }

    public Cursor viewData(String table_name){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        // SQLite accepts a single-quoted name as the table identifier in a FROM clause.
        String query="select * from '"+table_name+"'";
        Cursor cursor=sqLiteDatabase.rawQuery(query,null);
        return cursor;
    }

    public Cursor viewData_key(String table_name,String ver){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        // The closing quote runs straight into "where" with no space; SQLite's tokenizer still
        // splits them, so the statement parses.
        String query="select * from '"+table_name+"'where ver like ?";
        Cursor cursor=sqLiteDatabase.rawQuery(query,new String[]{ver});
        return cursor;
    }

    /**
     * Bible_05_C calls this with table "bible_5" and lists column 1 of each returned row.
     */
    public Cursor viewData_key_ver(String table_name,String ver, String mark){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        String query="select * from '"+table_name+"'where ver like ? And mark like ?";
        // Arguments bind in placeholder order, ver then mark.
        Cursor cursor=sqLiteDatabase.rawQuery(query,new String[]{ver, mark});
        return cursor;
    }
    public Cursor viewData_title_key_ver(String table_name,String title,String ver, String mark){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        // Arguments are bound as ver, mark, title to match the placeholders, not in the parameter
        // order.
        String query="select * from '"+table_name+"'where ver like ? And mark like ? And title like ?";
        Cursor cursor=sqLiteDatabase.rawQuery(query,new String[]{ver, mark, title});
        return cursor;
    }

    public Cursor viewData_title_ver(String table_name,String title,String ver){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        String query="select * from '"+table_name+"'where ver like ? And title like ?";
        // Bound as ver then title, the order the placeholders appear.
        Cursor cursor=sqLiteDatabase.rawQuery(query,new String[]{ver, title});
        return cursor;
    }

    public Cursor viewData_m(String table_name){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        // The name is inserted unquoted, so it must be written as a plain SQL identifier.
        String query="select * from "+table_name;
        Cursor cursor=sqLiteDatabase.rawQuery(query,null);
        return cursor;
    }
    public Cursor viewDataw2(){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        String query="select * from daily";
        Cursor cursor=sqLiteDatabase.rawQuery(query,null);
        return cursor;
    }

    /**
     * Moves to the first row matching the title and reads the html column by name. It closes the
     * cursor before the connection it was read from.
     */
    public String get_full_maqal(String title){
        String html;
        openDatabase();
        String query = "select * from miamer where title like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title});
        cursor.moveToFirst();
        html=cursor.getString(cursor.getColumnIndex("html"));
        cursor.close();
        closeDatabase();
        return html;
    }

    /**
     * Returns the id column, as text, from the first row whose title matches.
     */
    public String get_full_tarnema(String title,String table_name){
        String id;
        openDatabase();
        String query = "select * from "+table_name+" where title like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title});
        cursor.moveToFirst();
        id=cursor.getString(cursor.getColumnIndex("id"));
        cursor.close();
        closeDatabase();
        return id;
    }

    public String get_full_tarn(String title,String table_name){
        String html;
        openDatabase();
        // Same lookup as get_full_tarnema, but it returns the html column.
        String query = "select * from "+table_name+" where title like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title});
        cursor.moveToFirst();
        html=cursor.getString(cursor.getColumnIndex("html"));
        cursor.close();
        closeDatabase();
        return html;
    }
    /**
     * Returns the sound column of the first row whose title matches.
     */
    public String get_sound(String title,String table_name){
        String sound;
        openDatabase();
        String query = "select * from "+table_name+" where title like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title});
        cursor.moveToFirst();
        sound=cursor.getString(cursor.getColumnIndex("sound"));
        cursor.close();
        closeDatabase();
        return sound;
    }

    /**
     * Returns the ver column of the first row whose title matches.
     */
    public String get_index(String title,String table_name){
        String ver;
        openDatabase();
        String query = "select * from "+table_name+" where title like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title});
        cursor.moveToFirst();
        ver=cursor.getString(cursor.getColumnIndex("ver"));
        cursor.close();
        closeDatabase();
        return ver;
    }
    /**
     * Matches all four of title, ver, mark and chapter, and returns html from the first such row.
     */
    public String get_html(String title,String ver,String mark,String chapter,String table_name){
        String html;
        openDatabase();
        String query = "select * from "+table_name+" where title like ? and ver like ? and mark like ? and chapter like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title, ver, mark, chapter});
        cursor.moveToFirst();
        html=cursor.getString(cursor.getColumnIndex("html"));
        cursor.close();
        closeDatabase();
        return html;
    }
    /**
     * Bible_05_C checks this result for null, empty text or the text "null". Any of those sends
     * the tap to Bible_03_C; anything else opens Show_html.
     */
    public String get_base_html(String title,String ver,String table_name){
        String html;
        openDatabase();
        String query = "select * from "+table_name+" where title like ? and ver like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title, ver});
        cursor.moveToFirst();
        html=cursor.getString(cursor.getColumnIndex("html"));
        cursor.close();
        closeDatabase();
        return html;
    }
    // mark names the column whose value is returned
    public String get_html_new(String title,String ver,String mark,String row,String table_name){
        String html;
        openDatabase();
        String query = "select * from "+table_name+" where title like ? and ver like ? and chapter like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title, ver, row});
        cursor.moveToFirst();
        // mark is not a filter here. The row argument is matched against chapter, and mark picks
        // which column of the first match is returned.
        html=cursor.getString(cursor.getColumnIndex(mark));
        cursor.close();
        closeDatabase();
        return html;
    }
    /**
     * Matches like get_html, then parses the id text with Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    public int get_id(String title,String ver,String mark,String chapter,String table_name){
        int id;
        openDatabase();
        String query = "select * from "+table_name+" where title like ? and ver like ? and mark like ? and chapter like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title, ver, mark, chapter});
        cursor.moveToFirst();
        id=Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
        cursor.close();
        closeDatabase();
        return id;
    }
    /**
     * Filters on title, ver and mark with no chapter, and returns html from the first match.
     */
    public String get_html_mark(String title,String ver,String mark,String table_name){
        String html;
        openDatabase();
        String query = "select * from "+table_name+" where title like ? and ver like ? and mark like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title, ver, mark});
        cursor.moveToFirst();
        html=cursor.getString(cursor.getColumnIndex("html"));
        cursor.close();
        closeDatabase();
        return html;
    }

    /**
     * Same as get_id without the mark filter.
     */
    public int get_id_new(String title,String ver,String chapter,String table_name){
        int id;
        openDatabase();
        String query = "select * from "+table_name+" where title like ? and ver like ? and chapter like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{title, ver, chapter});
        cursor.moveToFirst();
        id=Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
        cursor.close();
        closeDatabase();
        return id;
    }
    /**
     * The int id is bound as text; LIKE compares id as text, so 12 matches a row whose id is 12.
     */
    public String get_ver(int id,String table_name){
        String ver;
        openDatabase();
        String query = "select * from "+table_name+" where id like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        ver=cursor.getString(cursor.getColumnIndex("ver"));
        cursor.close();
        closeDatabase();
        return ver;
    }
    /**
     * Same id lookup as get_ver, returning the mark column.
     */
    public String get_mark(int id,String table_name){
        String mark;
        openDatabase();
        String query = "select * from "+table_name+" where id like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        mark=cursor.getString(cursor.getColumnIndex("mark"));
        cursor.close();
        closeDatabase();
        return mark;
    }

    /**
     * Same id lookup, returning the chapter column.
     */
    public String get_chapter(int id,String table_name){
        String chapter;
        openDatabase();
        String query = "select * from "+table_name+" where id like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        chapter=cursor.getString(cursor.getColumnIndex("chapter"));
        cursor.close();
        closeDatabase();
        return chapter;
    }
    /**
     * Same id lookup, returning the title column; with get_ver, get_mark and get_chapter it
     * recovers a row's keys from an id.
     */
    public String get_title(int id,String table_name){
        String title;
        openDatabase();
        String query = "select * from "+table_name+" where id like ?";
        Cursor cursor=mDatabase.rawQuery(query,new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        title=cursor.getString(cursor.getColumnIndex("title"));
        cursor.close();
        closeDatabase();
        return title;
    }








}
