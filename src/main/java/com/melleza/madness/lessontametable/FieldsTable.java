package com.melleza.madness.lessontametable;

/**
 * Table and column names shared by the SQLite schema in DBHelper; a renamed constant changes the
 * schema it builds.
 */
public class FieldsTable {
    public static final String DB_NAME = "TimeTable";
    /**
     * Passed to SQLiteOpenHelper; raising it makes onUpgrade drop every table and all stored rows.
     */
    public static final int DB_VERSION = 1;

    public static final String RASP_TABLE = "table_rasp";
    public static final String RASP_TABLE_EDIT = "table_rasp_edit";

    /**
     * Every table uses "_id" as its key column, so the ID constants are interchangeable.
     */
    public static final String RASP_ID = "_id";
    public static final String RASP_NAME_GROUP = "NameGr";//NAME OF THE GROUP
    public static final String RASP_NAME_DAY = "NameDay";//NAME OF THE DAY
    public static final String RASP_NAME_LESSON1 = "Lesson1";//NAME OF THE LESSON1
    public static final String RASP_NAME_LESSON2 = "Lesson2";//NAME OF THE LESSON2
    public static final String RASP_NAME_LESSON3 = "Lesson3";//NAME OF THE LESSON3
    public static final String RASP_NAME_LESSON4 = "Lesson4";//NAME OF THE LESSON4

    public static final String LESSONS_TABLE = "table_lessons";
    public static final String LESSONS_ID = "_id";
    public static final String LESSONS_NAME = "Name";//NAME OF THE LESSON

    public static final String GROUPS_TABLE = "table_groups";
    public static final String GROUPS_ID = "_id";
    public static final String GROUPS_NAME = "Name";//NAME OF THE GROUPS

    public static final String DAYS_TABLE = "table_days";
    public static final String DAYS_ID = "_id";
    public static final String DAYS_NAME = "Name";//NAME OF THE DAYS

    public static final String TEACH_TABLE = "table_teachers";
    public static final String TEACH_ID = "_id";
    public static final String TEACH_NAME = "Name";//NAME OF THE TEACHERS
}
