/*
 * Reads and writes an SQLite file named java.sqlite that must already hold the program and
 * tutorial tables, because onCreate and onUpgrade do nothing. The list queries go through a
 * private handle that is opened and closed around each query. Insert, update and delete use the
 * helper's own handle and close it afterwards. getTutorialName takes its search term from the
 * static TutorialList.selectedTutorial, which has to be set before the call.
 */
package learn.java.programming;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import learn.java.programming.GetterSetter.GProgramm;
import learn.java.programming.GetterSetter.GTutorial;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DBLOCATION = "/data/data/learn.java.programming/databases/";
    public static final String DBNAME = "java.sqlite";

    private Context mContext;
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context){
        super(context,DBNAME,null,1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void openDatabase() {
        // getDatabasePath gives the same location that SQLiteOpenHelper uses for DBNAME, so both
        // kinds of handle reach one file.
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // An already-open handle is reused, so repeated calls don't open a second connection.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Opening the file directly skips onCreate and onUpgrade. Without CREATE_IF_NECESSARY, a
        // missing file makes openDatabase throw an SQLiteException.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * The handle is closed but mDatabase keeps the reference, so the next openDatabase sees
     * isOpen() as false and opens a new handle.
     */
    public void closeDatabase() {
        if(mDatabase!=null){
            mDatabase.close();
        }
    }


    /**
     * Returns the new row's id, or -1 if the insert failed.
     */
    public long insertRecord(String table, ContentValues contentValues) {
            // getWritableDatabase returns the helper's cached handle. The finally block closes it,
            // so every call reopens it.
            SQLiteDatabase db = this.getWritableDatabase();
            long rowId = -1;
            try {
                // insert reports failure by returning -1 rather than throwing.
                rowId = db.insert(table, null, contentValues);
                if (rowId != -1) {
                    Log.d("Insert Value :: ", String.valueOf(contentValues));
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return rowId;
    }

    /**
     * where_clause is the value bound to "id=?", not SQL text. Returns the number of rows updated,
     * or -1 if the update failed.
     */
    public int updateUser(String table, ContentValues contentValues, String where_clause) {
        // The where clause is fixed to the id column. For example, updateUser("tutorial", values,
        // "5") returns 1 if a row with id 5 exists and 0 if not.
        SQLiteDatabase db = this.getReadableDatabase();
        int rows = -1;
        try {
            rows = db.update(table, contentValues, "id=?", new String[]{where_clause});
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return rows;
    }

    /**
     * Deletes the rows whose id equals where_clause. The count of deleted rows is dropped, and any
     * exception is only printed.
     */
    public void deleteUser(String table, String where_clause) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(table, "id = ?", new String[]{where_clause});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Columns are read by position: 0 is id, 1 is name, 2 is pack and 3 is packageName, so the
     * column order of the program table must match. On an empty table the cursor is after the last
     * row at once, and the method returns an empty list.
     */
    public List getProgramm(){
        ArrayList<GProgramm> dataModalArrayList = new ArrayList<>();
        this.openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM program", null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String pack = cursor.getString(2);
            String packageName = cursor.getString(3);

            GProgramm dataModal = new GProgramm(id,name,pack,packageName);
            dataModalArrayList.add(dataModal);
            cursor.moveToNext();
        }
        cursor.close();
        // Closing after every query means each list call opens and closes the file exactly once.
        this.closeDatabase();
        return dataModalArrayList;
    }

    /**
     * Works the same way as getProgramm but on the tutorial table, and reads only the first three
     * columns.
     */
    public List getTutoriaList() {
        ArrayList<GTutorial> dataModalArrayList = new ArrayList<>();
        this.openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM tutorial", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String pack = cursor.getString(2);


            GTutorial Tutorial = new GTutorial(id, name, pack);
            dataModalArrayList.add(Tutorial);
            cursor.moveToNext();
        }
        cursor.close();
        this.closeDatabase();
        return dataModalArrayList;
    }

    public List getTutorialName() {
        ArrayList<GTutorial> dataModalArrayList = new ArrayList<>();
        this.openDatabase();
        // The term is bound as an argument with % on both sides, so it matches a name that
        // contains it anywhere. For example, "Loop" matches "For Loop". A null selectedTutorial is
        // concatenated as the text "null".
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM tutorial WHERE name LIKE ?", new String[]{"%" + TutorialList.selectedTutorial + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String pack = cursor.getString(2);


            GTutorial Tutorial = new GTutorial(id, name, pack);
            dataModalArrayList.add(Tutorial);
            cursor.moveToNext();
        }
        cursor.close();
        this.closeDatabase();
        return dataModalArrayList;
    }
}
