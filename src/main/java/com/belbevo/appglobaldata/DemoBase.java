package com.belbevo.appglobaldata;

import android.app.Activity;

/**
 * Base Activity of the management chart and table screens (AdmissionChart, FeeChart,
 * AttendanceChart1 and their table views).
 */
public abstract class DemoBase extends Activity {
}
