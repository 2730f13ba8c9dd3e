/*
 * Lets the user choose a group and a day from two spinners. When show runs, it starts RaspActivity
 * and passes the two chosen positions and the group's text as extras. The tests wire show to the
 * btnShow click. onCreate also builds a CommonClass, and the tests expect that to leave the app's
 * database tables in place.
 */
package com.melleza.madness.lessontametable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Spinner;

import com.melleza.madness.lessontametable.DataBase.CommonClass;

/**
 * Класс MainActivity: выбор группы и дня, по кнопке открывает RaspActivity.
 */
public class MainActivity extends AppCompatActivity {

    Spinner spGroup, spDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new CommonClass(this, this);

        spGroup = findViewById(R.id.spGroup);
        spDay = findViewById(R.id.spDay);
    }

    public void show(View view) {
        Intent intent = new Intent(this, RaspActivity.class);

        // show needs spGroup to hold at least one item, because it calls toString on the selected
        // item.
        intent.putExtra("grnum", spGroup.getSelectedItemPosition());
        intent.putExtra("daynum", spDay.getSelectedItemPosition());
        intent.putExtra("gr", spGroup.getSelectedItem().toString());

        startActivity(intent);
    }
}
