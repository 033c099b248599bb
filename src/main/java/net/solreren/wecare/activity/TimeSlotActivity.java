package net.solreren.wecare.activity;

import android.widget.TextView;
import android.widget.TimePicker;

import java.util.HashMap;
import java.util.Map;

/**
 * What the class-time and care-time screens share: the picker of their time dialog and the
 * "HH:mm" bounds of the morning, afternoon and evening periods, which TimeSlotConfirmListener
 * checks against each other and sets, keeping each picked time in timeValues under its key.
 */
abstract class TimeSlotActivity extends BaseActivity {

    TimePicker timePicker;

    TextView morningStartText, morningEndText, afternoonStartText, afternoonEndText, eveningStartText, eveningEndText;

    Map timeValues = new HashMap();
}
