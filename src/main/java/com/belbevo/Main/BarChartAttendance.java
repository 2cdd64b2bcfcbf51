package com.belbevo.Main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Activity that only inflates the bar_chart_attendance layout and its menu.
 */
public class BarChartAttendance extends Activity 
{  
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bar_chart_attendance);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bar_chart_attendance, menu);
        return true;
    }
}
