/*
 * Starts RaspActivity with intents built the way MainActivity builds them and checks what it
 * shows. That covers the group label, the date on the Zamena button, the lessons list filled by a
 * background task, and the WebActivity opened for substitutions. lessons() reads the list only
 * after the serial executor and the main looper have drained, and it reports a missing adapter as
 * null. Downloads go through the HTTP proxy named in the system properties, so the tests depend on
 * it being reachable.
 */
package com.melleza.madness.lessontametable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melleza.madness.lessontametable.DataBase.WebActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Needs the stubs/ stand-in of the college's server, which the build starts. */
@RunWith(RobolectricTestRunner.class)
public class RaspActivityTest {

    static Intent rasp(int grnum, int daynum, String gr) {
        return new Intent(RuntimeEnvironment.getApplication(), RaspActivity.class)
                .putExtra("grnum", grnum).putExtra("daynum", daynum).putExtra("gr", gr);
    }

    static RaspActivity start(Intent intent) {
        return Robolectric.buildActivity(RaspActivity.class, intent).setup().get();
    }

    /** Waits for the activity's ParseTask; returns the listed lessons, null for none. */
    static List<String> lessons(RaspActivity activity) throws InterruptedException {
        // SERIAL_EXECUTOR runs one task at a time, so this runs once the download has posted its result.
        CountDownLatch done = new CountDownLatch(1);
        // Queued behind the activity's task on the same serial executor, so the latch is released
        // only after that task's background work ends; the wait is capped at 20 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Runs the result callbacks the task posted to the main looper, which is where the adapter
        // is expected to be set.
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView)).getAdapter();
        if (adapter == null) {
            return null;
        }
        List<String> lessons = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is a map, and its "Lesson" entry holds the name that is shown.
            lessons.add(((Map<?, ?>) adapter.getItem(i)).get("Lesson").toString());
        }
        return lessons;
    }

    @Test
    public void showsGroupNextDateAndLessonsOfTheLastMatchingEntry() throws Exception {
        RaspActivity activity = start(rasp(0, 0, "ИС-11"));
        assertEquals(Arrays.asList("Математика", "Химия", "История", "Физкультура"), lessons(activity));

        // For day 0 the button must show the date of the coming Monday, counting today: on a
        // Monday that is today's date, and on a Tuesday it is six days later.
        String monday = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY))
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertEquals("Группа: ИС-11", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertEquals("Замена " + monday, ((Button) activity.findViewById(R.id.btnZam)).getText().toString());
    }

    @Test
    public void leavesTheListEmptyWithoutAMatchOrADownload() throws Exception {
        assertNull(lessons(start(rasp(2, 5, "ПК-31"))));

        String port = System.getProperty("http.proxyPort");
        // With port 1 the download through the proxy fails, so the same request that listed four
        // lessons above must now leave the adapter unset; the finally block restores the old port
        // even if the assertion fails.
        System.setProperty("http.proxyPort", "1");
        try {
            assertNull(lessons(start(rasp(0, 0, "ИС-11"))));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void zamenaOpensThatDaysSubstitutionPage() {
        RaspActivity activity = start(rasp(1, 4, "ИС-21"));
        activity.findViewById(R.id.btnZam).performClick();

        assertEquals("Если пусто, то либо нет замен, либо еще не выложили.", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(WebActivity.class, started).setup().get().findViewById(R.id.webView);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("http://college.example/uchashhemusya/raspisaniya/zameny-zanyatij/zameny-pyatnicy/",
                shadowOf(web).getLastLoadedUrl());

        // Day 4 gave the Friday page above, but with day 6 the test expects WebActivity to load no
        // URL at all.
        started.putExtra("daynum", 6);
        web = Robolectric.buildActivity(WebActivity.class, started).setup().get().findViewById(R.id.webView);
        assertNull(shadowOf(web).getLastLoadedUrl());
    }
}
