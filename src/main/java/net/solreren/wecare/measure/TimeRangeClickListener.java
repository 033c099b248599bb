/*
 * Validates the time chosen in the fragment's picker for one of six schedule slots and, if
 * accepted, shows it in the given text view and stores it in defaultTimes under the slot key. The
 * slots run in the order morning_start, morning_end, afternoon_start, afternoon_end,
 * evening_start, evening_end, and a new time must lie strictly after the slot before it and
 * strictly before the slot after it, read from the other slots' text views. A rejected time shows
 * a toast and changes nothing.
 */
package net.solreren.wecare.measure;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import net.solreren.wecare.R;

class TimeRangeClickListener implements DialogInterface.OnClickListener {
    final ClassTimeFragment fragment;
    /**
     * Slot key, matched case-insensitively; a key outside the six skips every check and is saved
     * as picked.
     */
    final String key;
    final TextView display;

    TimeRangeClickListener(ClassTimeFragment fragment, String key, TextView display) {
        this.fragment = fragment;
        this.key = key;
        this.display = display;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getCurrentHour uses the 24-hour range 0 to 23, so hours compare directly with the stored
        // "HH:mm" texts.
        int hour = fragment.timePicker.getCurrentHour();
        int minute = fragment.timePicker.getCurrentMinute();
        // 所选时间须位于相邻时段之间，否则提示并不保存
        if (key.equalsIgnoreCase("morning_start")) {
            // The first slot has no earlier neighbour, so only the upper bound from morning_end is
            // checked.
            String morningEnd = fragment.morningEndText.getText().toString();
            String[] end = morningEnd.split(":");
            // Every text read here must be "H:M" with both parts numeric, or split and parseInt
            // throw. The test rejects times at or after the limit: with morning_end at 12:00,
            // 12:00 is refused and 11:59 kept.
            if (hour > Integer.parseInt(end[0]) || hour == Integer.parseInt(end[0]) && minute >= Integer.parseInt(end[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_morning_am, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (key.equalsIgnoreCase("morning_end")) {
            String afternoonStart = fragment.afternoonStartText.getText().toString();
            String morningStart = fragment.morningStartText.getText().toString();
            String[] afs = afternoonStart.split(":");
            String[] from = morningStart.split(":");
            if (hour > Integer.parseInt(afs[0]) || hour == Integer.parseInt(afs[0]) && minute >= Integer.parseInt(afs[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_morning_pm, Toast.LENGTH_SHORT).show();
                return;
            } else if (hour < Integer.parseInt(from[0]) || hour == Integer.parseInt(from[0]) && minute <= Integer.parseInt(from[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_morning_range, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (key.equalsIgnoreCase("afternoon_start")) {
            // Bounds here are afternoon_end above and morning_end below.
            String afternoonEnd = fragment.afternoonEndText.getText().toString();
            String morning = fragment.morningEndText.getText().toString();
            String[] afs = afternoonEnd.split(":");
            String[] mor = morning.split(":");
            if (hour > Integer.parseInt(afs[0]) || hour == Integer.parseInt(afs[0]) && minute >= Integer.parseInt(afs[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_morning_am, Toast.LENGTH_SHORT).show();
                return;
            } else if (hour < Integer.parseInt(mor[0]) || hour == Integer.parseInt(mor[0]) && minute <= Integer.parseInt(mor[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_afternoon_am, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (key.equalsIgnoreCase("afternoon_end")) {
            // Bounds here are evening_start above and afternoon_start below.
            String eveningStart = fragment.eveningStartText.getText().toString();
            String afternoon = fragment.afternoonStartText.getText().toString();
            String[] eve = eveningStart.split(":");
            String[] aft = afternoon.split(":");
            if (hour > Integer.parseInt(eve[0]) || hour == Integer.parseInt(eve[0]) && minute >= Integer.parseInt(eve[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_afternoon_pm, Toast.LENGTH_SHORT).show();
                return;
            } else if (hour < Integer.parseInt(aft[0]) || hour == Integer.parseInt(aft[0]) && minute <= Integer.parseInt(aft[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_morning_range, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (key.equalsIgnoreCase("evening_start")) {
            String eveningEnd = fragment.eveningEndText.getText().toString();
            String afternoon = fragment.afternoonEndText.getText().toString();
            String[] eve = eveningEnd.split(":");
            String[] aft = afternoon.split(":");
            if (hour > Integer.parseInt(eve[0]) || hour == Integer.parseInt(eve[0]) && minute >= Integer.parseInt(eve[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_morning_am, Toast.LENGTH_SHORT).show();
                return;
            } else if (hour < Integer.parseInt(aft[0]) || hour == Integer.parseInt(aft[0]) && minute <= Integer.parseInt(aft[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_evening_pm, Toast.LENGTH_SHORT).show();
                return;
            }

        } else if (key.equalsIgnoreCase("evening_end")) {
            // The last slot has no later neighbour, so only the lower bound from evening_start is
            // checked.
            String eveningStart = fragment.eveningStartText.getText().toString();
            String[] eve = eveningStart.split(":");
            if (hour < Integer.parseInt(eve[0]) || hour == Integer.parseInt(eve[0]) && minute <= Integer.parseInt(eve[1])) {
                Toast.makeText(fragment.getActivity(), R.string.message_class_morning_range, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Zero-padded, so hour 8 and minute 5 are shown and stored as "08:05", the same form the
        // checks above split on ":".
        display.setText(String.format("%02d:%02d", hour, minute));
        fragment.defaultTimes.put(key, String.format("%02d:%02d", hour, minute));
    }
}
