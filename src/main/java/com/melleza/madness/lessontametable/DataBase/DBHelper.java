/*
 * Opens the local SQLite database named and versioned in FieldsTable and creates five tables. The
 * day, group and lesson tables each hold an autoincrement id and a required name. Two more tables
 * share one layout of a group column, a day column and four lesson columns that reference those
 * ids. The constructor opens a writable database and runs table creation itself, so each new
 * helper makes sure the tables exist. A version change drops all five tables and rebuilds them
 * empty.
 */
package com.melleza.madness.lessontametable.DataBase;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melleza.madness.lessontametable.FieldsTable;

public class DBHelper extends SQLiteOpenHelper {

    private final Context fContext;
    private final Activity fActivity;

    public DBHelper(Context context, Activity activity){
        super(context, FieldsTable.DB_NAME, null, FieldsTable.DB_VERSION);
        fContext = context;
        fActivity = activity;
        // getWritableDatabase creates the file on first use, and the framework then calls onCreate
        // itself, so on a first run onCreate runs twice. IF NOT EXISTS in every statement turns
        // that second pass, and every later construction, into a no-op that keeps existing rows.
        onCreate(getWritableDatabase());

    }
    @Override
    public void onCreate(SQLiteDatabase db){
        db.execSQL("CREATE TABLE IF NOT EXISTS "+FieldsTable.DAYS_TABLE+
            " ("+FieldsTable.DAYS_ID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
                FieldsTable.DAYS_NAME+" TEXT NOT NULL);");

        db.execSQL("CREATE TABLE IF NOT EXISTS "+FieldsTable.GROUPS_TABLE+
            " ("+FieldsTable.GROUPS_ID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
                FieldsTable.GROUPS_NAME+" TEXT NOT NULL);");

        db.execSQL("CREATE TABLE IF NOT EXISTS "+FieldsTable.LESSONS_TABLE+
            " ("+FieldsTable.LESSONS_ID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
                FieldsTable.LESSONS_NAME+" TEXT NOT NULL);");

        // Group and day are required and declare ON UPDATE CASCADE toward their parent ids. The
        // four lesson columns may be null, so a day can have empty slots. These columns are
        // VARCHAR while the ids they reference are INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+FieldsTable.RASP_TABLE+
            " ("+FieldsTable.RASP_ID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
                    FieldsTable.RASP_NAME_GROUP+" VARCHAR NOT NULL " +
                    "REFERENCES "+FieldsTable.GROUPS_TABLE+" ("+FieldsTable.GROUPS_ID+
                    ") ON UPDATE CASCADE," +
                    FieldsTable.RASP_NAME_DAY+" VARCHAR NOT NULL " +
                    " REFERENCES "+FieldsTable.DAYS_TABLE+" ("+FieldsTable.DAYS_ID+
                    ") ON UPDATE CASCADE," +
                    FieldsTable.RASP_NAME_LESSON1+" VARCHAR REFERENCES "+FieldsTable.LESSONS_TABLE+" ("+FieldsTable.LESSONS_ID+")," +
                    FieldsTable.RASP_NAME_LESSON2+" VARCHAR REFERENCES "+FieldsTable.LESSONS_TABLE+" ("+FieldsTable.LESSONS_ID+")," +
                    FieldsTable.RASP_NAME_LESSON3+" VARCHAR REFERENCES "+FieldsTable.LESSONS_TABLE+" ("+FieldsTable.LESSONS_ID+")," +
                    FieldsTable.RASP_NAME_LESSON4+" VARCHAR REFERENCES "+FieldsTable.LESSONS_TABLE+" ("+FieldsTable.LESSONS_ID+"));");

        // Repeats the previous table's columns exactly under the second name, so a column change
        // there has to be made here as well to keep the two alike.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+FieldsTable.RASP_TABLE_EDIT+
                " ("+FieldsTable.RASP_ID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
                FieldsTable.RASP_NAME_GROUP+" VARCHAR NOT NULL " +
                "REFERENCES "+FieldsTable.GROUPS_TABLE+" ("+FieldsTable.GROUPS_ID+
                ") ON UPDATE CASCADE," +
                FieldsTable.RASP_NAME_DAY+" VARCHAR NOT NULL " +
                " REFERENCES "+FieldsTable.DAYS_TABLE+" ("+FieldsTable.DAYS_ID+
                ") ON UPDATE CASCADE," +
                FieldsTable.RASP_NAME_LESSON1+" VARCHAR REFERENCES "+FieldsTable.LESSONS_TABLE+" ("+FieldsTable.LESSONS_ID+")," +
                FieldsTable.RASP_NAME_LESSON2+" VARCHAR REFERENCES "+FieldsTable.LESSONS_TABLE+" ("+FieldsTable.LESSONS_ID+")," +
                FieldsTable.RASP_NAME_LESSON3+" VARCHAR REFERENCES "+FieldsTable.LESSONS_TABLE+" ("+FieldsTable.LESSONS_ID+")," +
                FieldsTable.RASP_NAME_LESSON4+" VARCHAR REFERENCES "+FieldsTable.LESSONS_TABLE+" ("+FieldsTable.LESSONS_ID+"));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops every table whatever oldVersion and newVersion are, so all stored rows are lost
        // before onCreate recreates the tables empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ FieldsTable.DAYS_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ FieldsTable.GROUPS_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ FieldsTable.LESSONS_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ FieldsTable.RASP_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ FieldsTable.RASP_TABLE_EDIT);
        onCreate(sqLiteDatabase);
    }
}
