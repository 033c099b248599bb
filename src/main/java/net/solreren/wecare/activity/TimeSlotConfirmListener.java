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
        // TimePicker reports hours as 0 to 23, so comparisons are plain 24-hour times.
        int h = activity.timePicker.getCurrentHour();
        int m = activity.timePicker.getCurrentMinute();
        // Required order: morning_start < morning_end < afternoon_start < afternoon_end <
        // evening_start < evening_end. Keys match case-insensitively.
        if (slotKey.equalsIgnoreCase("morning_start")) {
            // Neighbour views must hold "HH:mm". Any other text throws while parsing.
            String[] t = activity.morningEndText.getText().toString().split(":");
            // Bounds are strict. With morning end 12:00, picking 12:00 is rejected and 11:59 is
            // accepted.
            if (h > Integer.parseInt(t[0]) || (h == Integer.parseInt(t[0]) && m >= Integer.parseInt(t[1]))) {
                Toast.makeText(activity, R.string.omtf, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("morning_end")) {
            String[] s = activity.afternoonStartText.getText().toString().split(":");
            String[] e = activity.morningStartText.getText().toString().split(":");
            if (h > Integer.parseInt(s[0]) || (h == Integer.parseInt(s[0]) && m >= Integer.parseInt(s[1]))) {
                Toast.makeText(activity, R.string.osds, Toast.LENGTH_SHORT).show();
                return;
            }
            // Must also be after the slot's own start. An equal time is rejected here too.
            if (h < Integer.parseInt(e[0]) || (h == Integer.parseInt(e[0]) && m <= Integer.parseInt(e[1]))) {
                Toast.makeText(activity, R.string.oefms, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("afternoon_start")) {
            String[] outs = activity.afternoonEndText.getText().toString().split(":");
            String[] ont = activity.morningEndText.getText().toString().split(":");
            // Checked against both neighbours: below this slot's end and above the previous slot's
            // end.
            if (h > Integer.parseInt(outs[0]) || (h == Integer.parseInt(outs[0]) && m >= Integer.parseInt(outs[1]))) {
                Toast.makeText(activity, R.string.omtf, Toast.LENGTH_SHORT).show();
                return;
            }
            if (h < Integer.parseInt(ont[0]) || (h == Integer.parseInt(ont[0]) && m <= Integer.parseInt(ont[1]))) {
                Toast.makeText(activity, R.string.asds, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("afternoon_end")) {
            String[] uouts = activity.eveningStartText.getText().toString().split(":");
            String[] uouns = activity.afternoonStartText.getText().toString().split(":");
            if (h > Integer.parseInt(uouts[0]) || (h == Integer.parseInt(uouts[0]) && m >= Integer.parseInt(uouts[1]))) {
                Toast.makeText(activity, R.string.asfms, Toast.LENGTH_SHORT).show();
                return;
            }
            if (h < Integer.parseInt(uouns[0]) || (h == Integer.parseInt(uouns[0]) && m <= Integer.parseInt(uouns[1]))) {
                Toast.makeText(activity, R.string.oefms, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("evening_start")) {
            String[] t = activity.eveningEndText.getText().toString().split(":");
            String[] e = activity.afternoonEndText.getText().toString().split(":");
            if (h > Integer.parseInt(t[0]) || (h == Integer.parseInt(t[0]) && m >= Integer.parseInt(t[1]))) {
                Toast.makeText(activity, R.string.omtf, Toast.LENGTH_SHORT).show();
                return;
            }
            if (h < Integer.parseInt(e[0]) || (h == Integer.parseInt(e[0]) && m <= Integer.parseInt(e[1]))) {
                Toast.makeText(activity, R.string.evefms, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (slotKey.equalsIgnoreCase("evening_end")) {
            // Only the lower bound applies to the last slot of the day.
            String[] t = activity.eveningStartText.getText().toString().split(":");
            if (h < Integer.parseInt(t[0]) || (h == Integer.parseInt(t[0]) && m <= Integer.parseInt(t[1]))) {
                Toast.makeText(activity, R.string.oefms, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Zero-padded, so 8 and 5 become "08:05". This keeps the stored text parseable by the
        // checks above. An unknown slotKey skips every check and is written as picked.
        timeView.setText(String.format("%02d:%02d", h, m));
        activity.timeValues.put(slotKey, String.format("%02d:%02d", h, m));
    }
}
