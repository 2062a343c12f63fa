/*
 * Stores favorites in one SQLite table whose columns are all TEXT: an id, an image string and a
 * status that is "1" for favorite and "0" otherwise. The table has no key or unique constraint, so
 * only insertData avoids duplicate ids, by checking isValueExist first. remove_fav clears the flag
 * by updating rows instead of deleting them. The cursors read_all_data and
 * select_all_favorite_list return belong to the caller, who must close them.
 */
package com.dradalin.mehndidesign;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class favDB extends SQLiteOpenHelper {
    private static int DB_VERSION = 1;
    private static String DATABASE_NAME = "Favorite";
    private static String TABLE_NAME = "favoriteTable";
    public static String KEY_ID = "id";
    public static String ITEM_IMAGE =  "itemImage";
    public static String FAVORITE_STATUS = "fStatus";

    /**
     * Produces CREATE TABLE favoriteTable(id TEXT,itemImage TEXT,fStatus TEXT), with no primary
     * key.
     */
    private static String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + KEY_ID + " TEXT,"
            + ITEM_IMAGE + " TEXT,"
            + FAVORITE_STATUS+ " TEXT"
            + ")";


    public favDB(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    public void insertEmpty(){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Adds ten rows with ids 1 to 10, status "0" and a null image; the TEXT column stores id 3
        // as "3", and calling the method again adds ten more copies.
        for (int i = 1; i <11; i++) {
            cv.put(KEY_ID,i);
            cv.put(FAVORITE_STATUS,"0");
            sqLiteDatabase.insert(TABLE_NAME,null, cv);
        }
    }

    /**
     * Inserts without checking for an existing id, so repeated calls leave duplicate rows.
     */
    public void insertIntoTheDatabase(String image, String id, String fStatus) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(ITEM_IMAGE, image);
        cv.put(KEY_ID, id);
        cv.put(FAVORITE_STATUS, fStatus);
        sqLiteDatabase.insert(TABLE_NAME, null, cv);
        Log.d("favDB Status","Added in faviroite, favstatus - "+fStatus + " - . "+cv);

    }

    /**
     * Returns false both when the id already exists and when insert reports -1; after insertEmpty,
     * insertData(img, "3", "1") returns false because "3" is present.
     */
    public boolean insertData(String image, String id, String fStatus) {
        if(!isValueExist(id)){
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(ITEM_IMAGE, image);
            cv.put(KEY_ID, id);
            cv.put(FAVORITE_STATUS, fStatus);
            long result = sqLiteDatabase.insert(TABLE_NAME, null, cv);

            return result != -1;
        }

        return false;
    }

    public Cursor read_all_data(String id){
        String sql = "select * from "+TABLE_NAME+" where "+KEY_ID+"=?";
        SQLiteDatabase db = this.getReadableDatabase();
        // The bound parameter matches every row with that id, so duplicates yield several rows.
        Cursor cursor = db.rawQuery(sql, new String[] { id }, null);
        return cursor;
    }

    public void remove_fav(String id){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Touches all rows with the id and leaves them in the table; an unknown id changes
        // nothing.
        sqLiteDatabase.execSQL("UPDATE "+TABLE_NAME+" SET  "+FAVORITE_STATUS+" ='0' WHERE "+KEY_ID+"=?", new Object[] { id });
        Log.d("remove",id.toString());
    }

    public Cursor select_all_favorite_list(){
        SQLiteDatabase db = this.getReadableDatabase();
        // Only rows whose status is exactly the text '1' are returned.
        String sql = "SELECT * FROM "+TABLE_NAME+" WHERE "+FAVORITE_STATUS+" ='1'";
        Cursor cursor = db.rawQuery(sql,null,null);
        return cursor;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Check for value exist or not....
    private boolean isValueExist(String value) {
        // Presence means at least one matching row, and the cursor is closed here so only the
        // count leaves the method.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " +
                KEY_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { value });
        int cnt = cursor.getCount();
        cursor.close();
        return cnt >= 1;
    }
}
