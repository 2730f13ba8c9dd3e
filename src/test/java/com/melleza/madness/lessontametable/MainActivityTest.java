/*
 * Runs MainActivity end to end. setup creates the activity, and that must create the database
 * tables. Then group position 1 and day position 2 are selected and btnShow is clicked, which must
 * start RaspActivity with those positions and the group name "ИС-21". The same intent is then
 * passed to RaspActivityTest.start, so the lessons RaspActivity lists for that choice are checked
 * too.
 */
package com.melleza.madness.lessontametable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.melleza.madness.lessontametable.DataBase.DBHelperTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher: run alone with mvn test -Dtest=MainActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensTheDatabaseAndTheChosenGroupsDay() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(DBHelperTest.TABLES, DBHelperTest.tables());

        ((Spinner) main.findViewById(R.id.spGroup)).setSelection(1);
        ((Spinner) main.findViewById(R.id.spDay)).setSelection(2);
        main.findViewById(R.id.btnShow).performClick();

        // Returns the intent that show passed to startActivity; Robolectric records it and does
        // not launch the activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RaspActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("grnum", -1));
        assertEquals(2, intent.getIntExtra("daynum", -1));
        assertEquals("ИС-21", intent.getStringExtra("gr"));
        assertEquals(Arrays.asList("Программирование", "Сети", "Экономика", "История"),
                RaspActivityTest.lessons(RaspActivityTest.start(intent)));
    }
}
