/*
 * Checks under Robolectric that building a CommonClass leaves all five app tables in the database,
 * even after one has been dropped. It also checks that DBHelper.onUpgrade rebuilds the tables
 * empty. tables() reads the names from sqlite_master on its own read-only connection, so the
 * assertions see what the file holds and not the helper's view of it.
 */
package com.melleza.madness.lessontametable.DataBase;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.melleza.madness.lessontametable.FieldsTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * Kept in alphabetical order so it equals the TreeSet order that tables() returns;
     * MainActivityTest reuses this list.
     */
    public static final List<String> TABLES = Arrays.asList(
            "table_days", "table_groups", "table_lessons", "table_rasp", "table_rasp_edit");

    /** The app's tables in the database file TimeTable, sorted. */
    public static List<String> tables() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath(FieldsTable.DB_NAME).getPath();
        TreeSet<String> names = new TreeSet<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'table_%'", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return new ArrayList<>(names);
    }

    @Test
    public void everyConstructionAddsMissingTables() {
        CommonClass common = new CommonClass(RuntimeEnvironment.getApplication(), null);
        assertEquals(TABLES, tables());

        // The helper is closed so that the second construction opens the file fresh, and the test
        // expects that construction to recreate the dropped table_rasp_edit.
        common.dbHelper.getWritableDatabase().execSQL("DROP TABLE " + FieldsTable.RASP_TABLE_EDIT);
        common.dbHelper.close();
        new CommonClass(RuntimeEnvironment.getApplication(), null);
        assertEquals(TABLES, tables());
    }

    @Test
    public void upgradeRebuildsAllTablesEmpty() {
        DBHelper dbHelper = new CommonClass(RuntimeEnvironment.getApplication(), null).dbHelper;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO " + FieldsTable.DAYS_TABLE + " (Name) VALUES (?)", new Object[]{"Понедельник"});

        // Called directly with old version 1 and new version 2. The Понедельник row inserted above
        // must be gone afterwards, so the upgrade rebuilds the tables instead of keeping their
        // data.
        dbHelper.onUpgrade(db, 1, 2);

        assertEquals(TABLES, tables());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, FieldsTable.DAYS_TABLE));
    }
}
