/*
 * Shows the four lessons of one group on one day. onCreate reads a day index, a group index and a
 * group name from the intent, labels a button with the next date that falls on that weekday, and
 * starts ParseTask. ParseTask downloads a JSON text off the main thread, then on the main thread
 * finds the entry whose Day and Group match the indices and fills the list with its lessons. The
 * button handler opens WebActivity for the same day index.
 */
package com.melleza.madness.lessontametable;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.melleza.madness.lessontametable.DataBase.WebActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Класс RaspActivity, который выводит таблицу расписания на уроки.
 * <p>Получение данных расписания и вывод их в ListView на экране</p>
 */
public class RaspActivity extends AppCompatActivity {

    public static String LOG_TAG = "my_log";

    /**
     * daynum and grnum are zero-based, while the downloaded entries number days and groups from 1.
     */
    int grnum, daynum;
    String gr, curDate;
    ListView list;
    /**
     * Selects the download source in ParseTask. A value of 1 picks the file named after curDate,
     * and anything else picks the general timetable file. This class never changes it from 0.
     */
    int ura = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rasp);
        Intent intent = getIntent();
        daynum = intent.getIntExtra("daynum", 0);
        grnum = intent.getIntExtra("grnum", 0);
        gr = intent.getStringExtra("gr");


        Button btn = findViewById(R.id.btnZam);
        // Calendar numbers the days from Sunday, so daynum 0 maps to Calendar.MONDAY, the next
        // Monday.
        curDate = getCurDate(daynum + Calendar.MONDAY);
        btn.setText("Замена " + curDate);

        TextView txt = findViewById(R.id.textView);
        txt.append(gr);

        list = findViewById(R.id.listView);

        new ParseTask().execute();
    }

    /**
     * Passes the zero-based day index on unchanged, and WebActivity adds one itself. The View
     * argument is not read.
     */
    public void zamena(View view) {
        Toast.makeText(this, "Если пусто, то либо нет замен, либо еще не выложили.", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(this, WebActivity.class);

        intent.putExtra("daynum", daynum);

        startActivity(intent);
    }

    /**
     * Returns the next date whose Calendar weekday equals findDay, counting today, formatted as
     * day, month and year joined by dots. With today Wednesday (4) and findDay Monday (2), (7 - 4
     * + 2) % 7 = 5, so five days are added. When today already matches, the sum is 7 and the
     * offset is 0. The modulo also wraps findDay 8 to Sunday.
     */
    public String getCurDate(int findDay) {
        Calendar cal = Calendar.getInstance();
        int dw = cal.get(Calendar.DAY_OF_WEEK);
        dw = (7 - dw + findDay) % 7;
        cal.add(Calendar.DAY_OF_YEAR, dw);

        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        return format.format(cal.getTime());
    }

    private class ParseTask extends AsyncTask<Void, Void, String> {

        /**
         * These are fields so the finally block can close whichever of them was opened before a
         * failure.
         */
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String resultJson = "";

        @Override
        protected String doInBackground(Void... params) {

            try {
                URL url;
                if (ura == 1) {
                    url = new URL("http://college.example/android_files/" + curDate + ".txt");
                } else {
                    url = new URL("http://college.example/android_files/table_rasp.txt");
                }
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                Log.d(LOG_TAG, "Connect");
                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                // readLine strips line breaks, so the lines are joined with nothing between them,
                // which JSON parsing does not need.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                resultJson = buffer.toString();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The reader is closed before the connection is released. Each step is skipped if
                // the failure came before that object existed.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // Any failure leaves the empty string; parsing it below throws JSONException, which is
            // caught and told in a toast, and the list keeps no adapter.
            return resultJson;
        }

        private HashMap<String, String> createLessonRow(String key, String lesson) {
            HashMap<String, String> lessonRow = new HashMap<String, String>();
            lessonRow.put(key, lesson);
            return lessonRow;
        }

        /**
         * This runs on the main thread, so setting the list adapter here is allowed.
         */
        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            Log.d(LOG_TAG, strJson);

            try {
                JSONObject dataJsonObj = new JSONObject(strJson);
                Log.d(LOG_TAG, dataJsonObj.toString());


                JSONArray rasps = dataJsonObj.getJSONArray("rasps");
                Log.d(LOG_TAG, rasps.toString());

                for (int i = 0; i < rasps.length(); i++) {
                    JSONObject rasp = rasps.getJSONObject(i);

                    // optInt gives 0 for a missing or non-numeric field. Since an index plus one
                    // is never 0 for indices of 0 or more, such entries never match.
                    int d = rasp.optInt("Day");

                    int g = rasp.optInt("Group");

                    Log.d(LOG_TAG, g + "==" + grnum);
                    Log.d(LOG_TAG, d + "==" + daynum);

                    // If several entries match, each one replaces the previous adapter, so the
                    // last match is shown. With no match, the list keeps no adapter.
                    if ((d == daynum + 1) &&
                            (g == grnum + 1)) {

                        Log.d(LOG_TAG, "YEEEEEEEES");

                        // optString yields an empty string for a missing lesson, which shows as a
                        // blank row, so a match always gives four rows.
                        String lessons[] = {"", "", "", ""};
                        lessons[0] = rasp.optString("Lesson1");
                        lessons[1] = rasp.optString("Lesson2");
                        lessons[2] = rasp.optString("Lesson3");
                        lessons[3] = rasp.optString("Lesson4");

                        List<Map<String, String>> lessonRows = new ArrayList<Map<String, String>>();

                        lessonRows.add(createLessonRow("Lesson", lessons[0]));
                        lessonRows.add(createLessonRow("Lesson", lessons[1]));
                        lessonRows.add(createLessonRow("Lesson", lessons[2]));
                        lessonRows.add(createLessonRow("Lesson", lessons[3]));

                        Log.d(LOG_TAG, lessonRows.toString());

                        // Each row shows one text, and the from and to arrays map the Lesson key
                        // to the row's text1 view.
                        SimpleAdapter adapter = new SimpleAdapter(RaspActivity.this,
                                lessonRows, android.R.layout.simple_list_item_1,
                                new String[]{"Lesson"}, new int[]{android.R.id.text1});
                        list.setAdapter(adapter);


                    }


                    Log.d(LOG_TAG, "Update");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(LOG_TAG, "ERROR");
                Toast.makeText(RaspActivity.this, "Не удалось загрузить расписание.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
