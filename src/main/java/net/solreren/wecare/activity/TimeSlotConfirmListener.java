/*
 * Validates the hour and minute from the activity's TimePicker against the times currently shown
 * in the neighbouring slot TextViews, chosen by slotKey. Each boundary text is split on ':' and
 * compared strictly. The new time must be earlier than the next boundary and later than the
 * previous one, and an equal time fails. On a violation a toast appears and nothing changes. On
 * success, the zero-padded time goes into both the TextView and activity.timeValues under slotKey.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import net.solreren.wecare.R;

/**
 * Checks that the picked time stays between the neighbouring boundaries of the
 * morning, afternoon and evening slots before writing it into the TextView and
 * the slot map.
 */
class TimeSlotConfirmListener implements DialogInterface.OnClickListener {

    private final TimeSlotActivity activity;
    private final String slotKey;
    private final TextView timeView;

    TimeSlotConfirmListener(TimeSlotActivity activity, String slotKey, TextView timeView) {
        this.activity = activity;
        this.slotKey = slotKey;
        this.timeView = timeView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getCurrentHour returns 0 to 23 whatever the picker's display mode, which the comparisons
        // below rely on.
        int hour = activity.timePicker.getCurrentHour();
        int minute = activity.timePicker.getCurrentMinute();
        // slotKey is matched ignoring case. A key matching none of the six branches skips every
        // check and is saved as it is.
        if (slotKey.equalsIgnoreCase("morning_start")) {
            String[] upper = activity.morningEndText.getText().toString().split(":");
            // The first slot has only an upper bound, the morning end. With an end of 12:00, 11:59
            // passes while 12:00 and 12:30 are rejected. Each boundary text must read H:M or
            // parseInt throws.
            if (hour > Integer.parseInt(upper[0]) || (hour == Integer.parseInt(upper[0]) && minute >= Integer.parseInt(upper[1]))) {
                Toast.makeText(activity, R.string.omtf, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("morning_end")) {
            // A morning end must lie between the morning start and the afternoon start. The upper
            // bound is tested first, so a time failing both shows only that toast.
            String[] upper = activity.afternoonStartText.getText().toString().split(":");
            String[] lower = activity.morningStartText.getText().toString().split(":");
            if (hour > Integer.parseInt(upper[0]) || (hour == Integer.parseInt(upper[0]) && minute >= Integer.parseInt(upper[1]))) {
                Toast.makeText(activity, R.string.osds, Toast.LENGTH_SHORT).show();
                return;
            }
            // The lower test mirrors the upper one. With a start of 08:00, 08:00 is rejected and
            // 08:01 passes.
            if (hour < Integer.parseInt(lower[0]) || (hour == Integer.parseInt(lower[0]) && minute <= Integer.parseInt(lower[1]))) {
                Toast.makeText(activity, R.string.oefms, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("afternoon_start")) {
            // An afternoon start must lie between the morning end and the afternoon end.
            String[] upper = activity.afternoonEndText.getText().toString().split(":");
            String[] lower = activity.morningEndText.getText().toString().split(":");
            if (hour > Integer.parseInt(upper[0]) || (hour == Integer.parseInt(upper[0]) && minute >= Integer.parseInt(upper[1]))) {
                Toast.makeText(activity, R.string.omtf, Toast.LENGTH_SHORT).show();
                return;
            }
            if (hour < Integer.parseInt(lower[0]) || (hour == Integer.parseInt(lower[0]) && minute <= Integer.parseInt(lower[1]))) {
                Toast.makeText(activity, R.string.asds, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("afternoon_end")) {
            // An afternoon end must lie between the afternoon start and the evening start.
            String[] upper = activity.eveningStartText.getText().toString().split(":");
            String[] lower = activity.afternoonStartText.getText().toString().split(":");
            if (hour > Integer.parseInt(upper[0]) || (hour == Integer.parseInt(upper[0]) && minute >= Integer.parseInt(upper[1]))) {
                Toast.makeText(activity, R.string.asfms, Toast.LENGTH_SHORT).show();
                return;
            }
            if (hour < Integer.parseInt(lower[0]) || (hour == Integer.parseInt(lower[0]) && minute <= Integer.parseInt(lower[1]))) {
                Toast.makeText(activity, R.string.oefms, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("evening_start")) {
            // An evening start must lie between the afternoon end and the evening end.
            String[] upper = activity.eveningEndText.getText().toString().split(":");
            String[] lower = activity.afternoonEndText.getText().toString().split(":");
            if (hour > Integer.parseInt(upper[0]) || (hour == Integer.parseInt(upper[0]) && minute >= Integer.parseInt(upper[1]))) {
                Toast.makeText(activity, R.string.omtf, Toast.LENGTH_SHORT).show();
                return;
            }
            if (hour < Integer.parseInt(lower[0]) || (hour == Integer.parseInt(lower[0]) && minute <= Integer.parseInt(lower[1]))) {
                Toast.makeText(activity, R.string.evefms, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("evening_end")) {
            // The last slot has only a lower bound, the evening start, so any later time up to
            // 23:59 passes.
            String[] lower = activity.eveningStartText.getText().toString().split(":");
            if (hour < Integer.parseInt(lower[0]) || (hour == Integer.parseInt(lower[0]) && minute <= Integer.parseInt(lower[1]))) {
                Toast.makeText(activity, R.string.oefms, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reached only when no check returned early. %02d pads hour 7, minute 5 to 07:05, the H:M
        // shape the checks above parse back from these TextViews.
        timeView.setText(String.format("%02d:%02d", hour, minute));
        // timeValues gets the same string under slotKey, so the map matches the label.
        activity.timeValues.put(slotKey, String.format("%02d:%02d", hour, minute));
    }
}
