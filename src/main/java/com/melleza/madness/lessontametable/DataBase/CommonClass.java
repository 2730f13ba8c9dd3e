/*
 * Holds one DBHelper built from the given context and activity, so creating it opens the database.
 */
package com.melleza.madness.lessontametable.DataBase;

import android.app.Activity;
import android.content.Context;

public class CommonClass {
    public DBHelper dbHelper;

    public CommonClass(Context context, Activity activity){
        dbHelper = new DBHelper(context, activity);
    }
}
