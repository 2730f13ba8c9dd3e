/*
 * Shows one fixed college web page, chosen by a day index passed in the intent, inside a WebView
 * with JavaScript enabled.
 */
package com.melleza.madness.lessontametable.DataBase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.melleza.madness.lessontametable.R;

public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // This is a zero-based day index, as RaspActivity sends it. A missing extra falls back to
        // 0, which loads the first page.
        int daynum = getIntent().getIntExtra("daynum", 0);

        WebView wv = findViewById(R.id.webView);
        wv.getSettings().setJavaScriptEnabled(true);

        // Adding one makes index 0 hit case 1 and index 5 hit case 6. Any index outside 0 to 5
        // matches no case, so nothing loads and the view stays blank.
        switch (daynum + 1) {
            case 1:
                wv.loadUrl("http://college.example/uchashhemusya/raspisaniya/zameny-zanyatij/zameny-ponedelnik/");
                break;
            case 2:
                wv.loadUrl("http://college.example/uchashhemusya/raspisaniya/zameny-zanyatij/zameny-vtornik/");
                break;
            case 3:
                wv.loadUrl("http://college.example/uchashhemusya/raspisaniya/zameny-zanyatij/zameny-sreda/");
                break;
            case 4:
                wv.loadUrl("http://college.example/uchashhemusya/raspisaniya/zameny-zanyatij/zameny-chetverg/");
                break;
            case 5:
                wv.loadUrl("http://college.example/uchashhemusya/raspisaniya/zameny-zanyatij/zameny-pyatnicy/");
                break;
            case 6:
                wv.loadUrl("http://college.example/uchashhemusya/raspisaniya/zameny-zanyatij/zameny-pyatnica/");
                break;
        }
    }
}
