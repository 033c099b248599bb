/*
 * Edits a device's class schedule: a set of repeat days plus three optional periods, each with
 * start and end times shown in text rows. onCreateView finds the views, decides whether editing is
 * allowed, builds the time dialog and then fills the screen from the stored setting. Tapping a
 * time row opens a shared 24-hour picker seeded from that row's text, and tapping the day row
 * opens a checkbox dialog that writes into repeatDays. save encodes the switches, texts and days
 * into one string and sends it while a waiting dialog stays up until ClassTimeSaveCallback closes
 * it.
 */
package net.solreren.wecare.measure;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.HashMap;
import java.util.Map;

import net.solreren.wecare.R;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.view.WaitingDialog;

/**
 * 课表
 */
public class ClassTimeFragment extends SaveableFragment implements View.OnClickListener {
    /**
     * Names from the day_names resource, indexed like repeatDays; they must be loaded before
     * describeDays runs.
     */
    private String[] dayNames;
    private RelativeLayout morningStartRow, morningEndRow, afternoonStartRow, afternoonEndRow,
            eveningStartRow, eveningEndRow, dayRow;
    TextView morningStartText, morningEndText, afternoonStartText, afternoonEndText, eveningStartText,
            eveningEndText, dayText;
    TimePicker timePicker;
    /**
     * Default texts per period key; the "repeat_day" entry holds the same array object as
     * repeatDays, not a copy.
     */
    Map defaultTimes = new HashMap();
    /**
     * One 0/1 flag per day, all on until a stored setting or the day checkboxes change them.
     */
    int[] repeatDays = {1, 1, 1, 1, 1, 1, 1};
    private CheckBox dayCheck0, dayCheck1, dayCheck2, dayCheck3, dayCheck4, dayCheck5, dayCheck6;
    private Switch morningSwitch, afternoonSwitch, eveningSwitch;

    private AlertDialog timeDialog, dayDialog;
    private View timeDialogView;
    private DeviceManager deviceManager;
    private PhoneImeiRepository imeiRepository;
    /**
     * Created on the first save and reused; ClassTimeSaveCallback dismisses it.
     */
    WaitingDialog loadingDialog;
    /**
     * True only when the phone book entry for this device and the signed-up phone has getMain()
     * equal to 1; save checks it first.
     */
    private boolean enabled;

    /**
     * Joins the name of every selected day, each followed by a space: {1,0,1,0,0,0,0} gives
     * dayNames[0] + " " + dayNames[2] + " ", and no selected day gives "". selectedDays must be no
     * longer than dayNames.
     */
    final String describeDays(int[] selectedDays) {
        String s = "";
        for (int i = 0; i < selectedDays.length; i++) {
            if (selectedDays[i] == 1) {
                s += dayNames[i] + " ";
            }
        }
        return s;
    }

    /**
     * An empty, "0" or "null" setting shows the current days with all three periods switched off.
     * Otherwise exactly five comma-separated parts are needed, and any other count leaves every
     * view as it was.
     */
    private void loadSettings() {
        if (deviceManager == null) {
            deviceManager = new DeviceManager(getActivity());
        }
        String timeString = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(getActivity())).getClassTime();
        if (timeString == null || "0".equals(timeString) || "null".equals(timeString) ||
                "".equals(timeString)) {
            dayText.setText(describeDays(repeatDays));
            morningSwitch.setChecked(false);
            afternoonSwitch.setChecked(false);
            eveningSwitch.setChecked(false);
            return;
        }
        // format: 1,days,start#end,start#end,start#end ("0" marks a disabled period)
        String[] timeArray = timeString.split(",");
        if (timeArray.length == 5) {
            // The day part needs at least seven digit characters, one per repeatDays slot, or the
            // parse fails here.
            char[] dayArray = timeArray[1].toCharArray();
            for (int i = 0; i < repeatDays.length; i++) {
                repeatDays[i] = Integer.parseInt(String.valueOf(dayArray[i]));
            }
            dayText.setText(describeDays(repeatDays));
            // A "0" part switches its period off and leaves the texts untouched; any other part
            // splits at '#' into start and end, for example "07:00#11:00". Afternoon and evening
            // follow the same rule.
            if (!"0".equals(timeArray[2])) {
                morningSwitch.setChecked(true);
                String[] morningTime = timeArray[2].split("#");
                morningStartText.setText(morningTime[0]);
                morningEndText.setText(morningTime[1]);
            } else {
                morningSwitch.setChecked(false);
            }
            if (!"0".equals(timeArray[3])) {
                afternoonSwitch.setChecked(true);
                String[] afternoonTime = timeArray[3].split("#");
                afternoonStartText.setText(afternoonTime[0]);
                afternoonEndText.setText(afternoonTime[1]);
            } else {
                afternoonSwitch.setChecked(false);
            }
            if (!"0".equals(timeArray[4])) {
                eveningSwitch.setChecked(true);
                String[] eveningTime = timeArray[4].split("#");
                eveningStartText.setText(eveningTime[0]);
                eveningEndText.setText(eveningTime[1]);
            } else {
                eveningSwitch.setChecked(false);
            }
        }
    }

    /**
     * Seeds the shared picker with the row's current time and titles the dialog by id; an unknown
     * id keeps the previous title. Both buttons are rebound so the OK listener receives this id
     * and text view.
     */
    private void showTimeDialog(TextView timeView, String id, int hour, int minute) {
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        if (id.equalsIgnoreCase("morning_start")) {
            timeDialog.setTitle(getString(R.string.morning_start));
        } else if (id.equalsIgnoreCase("morning_end")) {
            timeDialog.setTitle(getString(R.string.morning_end));
        } else if (id.equalsIgnoreCase("afternoon_start")) {
            timeDialog.setTitle(getString(R.string.afternoon_start));
        } else if (id.equalsIgnoreCase("afternoon_end")) {
            timeDialog.setTitle(getString(R.string.afternoon_end));
        } else if (id.equalsIgnoreCase("evening_start")) {
            timeDialog.setTitle(getString(R.string.evening_start));
        } else if (id.equalsIgnoreCase("evening_end")) {
            timeDialog.setTitle(getString(R.string.evening_end));
        }
        timeDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.ok), new TimeRangeClickListener(this, id, timeView));
        timeDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), new TimeCancelClickListener(this));
        timeDialog.show();
    }

    /**
     * Built once per onCreateView; every time row reuses this picker and dialog.
     */
    private void initTimeDialog() {
        timeDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_class_time, null);
        timePicker = (TimePicker) timeDialogView.findViewById(R.id.time_dialog_time);
        timePicker.setIs24HourView(true);
        timeDialog = new AlertDialog.Builder(getActivity()).setView(timeDialogView).create();
    }

    /**
     * The checkbox dialog is built on first use and then reused, with every checkbox reporting
     * clicks to onClick. The boxes are synced from repeatDays on each show; setChecked does not
     * fire a click listener, so this sync does not change repeatDays.
     */
    private void showDayDialog() {
        if (dayDialog == null) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_class_day, null);
            dayCheck0 = (CheckBox) dialogView.findViewById(R.id.class_time_dialog_day_check0);
            dayCheck1 = (CheckBox) dialogView.findViewById(R.id.class_time_dialog_day_check1);
            dayCheck2 = (CheckBox) dialogView.findViewById(R.id.class_time_dialog_day_check2);
            dayCheck3 = (CheckBox) dialogView.findViewById(R.id.class_time_dialog_day_check3);
            dayCheck4 = (CheckBox) dialogView.findViewById(R.id.class_time_dialog_day_check4);
            dayCheck5 = (CheckBox) dialogView.findViewById(R.id.class_time_dialog_day_check5);
            dayCheck6 = (CheckBox) dialogView.findViewById(R.id.class_time_dialog_day_check6);
            dayCheck0.setOnClickListener(this);
            dayCheck1.setOnClickListener(this);
            dayCheck2.setOnClickListener(this);
            dayCheck3.setOnClickListener(this);
            dayCheck4.setOnClickListener(this);
            dayCheck5.setOnClickListener(this);
            dayCheck6.setOnClickListener(this);
            dayDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.repeat))
                    .setView(dialogView)
                    .setPositiveButton(R.string.ok, new DaysConfirmClickListener(this))
                    .setNegativeButton(R.string.cancel, new DaysCancelClickListener(this))
                    .create();
        }
        dayCheck0.setChecked(repeatDays[0] == 1);
        dayCheck1.setChecked(repeatDays[1] == 1);
        dayCheck2.setChecked(repeatDays[2] == 1);
        dayCheck3.setChecked(repeatDays[3] == 1);
        dayCheck4.setChecked(repeatDays[4] == 1);
        dayCheck5.setChecked(repeatDays[5] == 1);
        dayCheck6.setChecked(repeatDays[6] == 1);
        dayDialog.show();
    }

    private void showLoginPrompt() {
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.permission_denied_title)).setMessage(getString(R.string.permission_denied_message))
                .setPositiveButton(R.string.ok, null).create().show();
    }

    /**
     * Each period becomes "start#end" from its texts, or "0" when its switch is off.
     */
    @Override
    public void save() {
        if (!enabled) {
            showLoginPrompt();
            return;
        }
        String morningString, afternoonString, eveningString;
        if (morningSwitch.isChecked()) {
            morningString = morningStartText.getText().toString() + "#" + morningEndText.getText().toString();
        } else {
            morningString = "0";
        }
        if (afternoonSwitch.isChecked()) {
            afternoonString = afternoonStartText.getText().toString() + "#" + afternoonEndText.getText().toString();
        } else {
            afternoonString = "0";
        }
        if (eveningSwitch.isChecked()) {
            eveningString = eveningStartText.getText().toString() + "#" + eveningEndText.getText().toString();
        } else {
            eveningString = "0";
        }
        String paramValue;
        // If all three periods are off the whole value is "0" and the days are dropped. Otherwise
        // morning 07:00–11:00, afternoon off and evening 18:00–19:00 with days {1,1,1,1,1,0,0}
        // give "1,1111100,07:00#11:00,0,18:00#19:00", the form that loadSettings reads.
        if ("0".equals(morningString) && "0".equals(afternoonString) && "0".equals(eveningString)) {
            paramValue = "0";
        } else {
            String daysString = "";
            for (int i = 0; i < repeatDays.length; i++) {
                if (repeatDays[i] == 1) {
                    daysString += "1";
                } else {
                    daysString += "0";
                }
            }
            paramValue = "1," + daysString + "," + morningString + "," + afternoonString + "," + eveningString;
        }
        if (imeiRepository == null) {
            imeiRepository = new PhoneImeiRepository(getActivity());
        }
        String imei = imeiRepository.getImeiByPhone(AppPreferences.getDevicePhone(getActivity()));

        // Reused across saves and left showing until ClassTimeSaveCallback dismisses it.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(getActivity());
        }
        loadingDialog.show();
        ServerApiClient.getInstance(getActivity()).setParams(getActivity(), imei, "classtime", "", paramValue,
                new ClassTimeSaveCallback(this));
    }

    /**
     * Day checkboxes carry their index as a string tag and update repeatDays at once, before the
     * day dialog's OK or Cancel. Other views are matched by id.
     */
    @Override
    public void onClick(View view) {
        int i;
        if (view instanceof CheckBox) {
            i = Integer.parseInt((String) ((CheckBox) view).getTag());
            repeatDays[i] = ((CheckBox) view).isChecked() ? 1 : 0;
        } else {
            String[] time;
            switch (view.getId()) {
                case R.id.class_time_morning_start:
                    // 时间 time[0]:time[1]
                    time = morningStartText.getText().toString().split(":");
                    // Each time row's text must read "HH:mm"; "07:00" seeds the picker with 7 and
                    // 0.
                    showTimeDialog(morningStartText, "morning_start", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.class_time_morning_end:
                    time = morningEndText.getText().toString().split(":");
                    showTimeDialog(morningEndText, "morning_end", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.class_time_afternoon_start:
                    time = afternoonStartText.getText().toString().split(":");
                    showTimeDialog(afternoonStartText, "afternoon_start", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.class_time_afternoon_end:
                    time = afternoonEndText.getText().toString().split(":");
                    showTimeDialog(afternoonEndText, "afternoon_end", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.class_time_evening_start:
                    time = eveningStartText.getText().toString().split(":");
                    showTimeDialog(eveningStartText, "evening_start", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.class_time_evening_end:
                    time = eveningEndText.getText().toString().split(":");
                    showTimeDialog(eveningEndText, "evening_end", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.class_time_day:
                    // 弹出 选择 dialog
                    showDayDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Views are found first because loadSettings writes into them. dayNames and the time dialog
     * are prepared before loadSettings, since describeDays and later row taps need them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_time, container, false);
        if (deviceManager == null) {
            deviceManager = new DeviceManager(getActivity());
        }
        enabled = deviceManager.findPhoneBook(AppPreferences.getDevicePhone(getActivity()),
                AppPreferences.getSignUpPhone(getActivity())).getMain() == 1;
        morningStartRow = (RelativeLayout) view.findViewById(R.id.class_time_morning_start);
        morningEndRow = (RelativeLayout) view.findViewById(R.id.class_time_morning_end);
        afternoonStartRow = (RelativeLayout) view.findViewById(R.id.class_time_afternoon_start);
        afternoonEndRow = (RelativeLayout) view.findViewById(R.id.class_time_afternoon_end);
        eveningStartRow = (RelativeLayout) view.findViewById(R.id.class_time_evening_start);
        eveningEndRow = (RelativeLayout) view.findViewById(R.id.class_time_evening_end);
        dayRow = (RelativeLayout) view.findViewById(R.id.class_time_day);
        morningStartText = (TextView) view.findViewById(R.id.class_time_morning_start_text);
        morningEndText = (TextView) view.findViewById(R.id.class_time_morning_end_text);
        afternoonStartText = (TextView) view.findViewById(R.id.class_time_afternoon_start_text);
        afternoonEndText = (TextView) view.findViewById(R.id.class_time_afternoon_end_text);
        eveningStartText = (TextView) view.findViewById(R.id.class_time_evening_start_text);
        eveningEndText = (TextView) view.findViewById(R.id.class_time_evening_end_text);
        dayText = (TextView) view.findViewById(R.id.class_time_day_text);
        morningSwitch = (Switch) view.findViewById(R.id.class_time_morning);
        afternoonSwitch = (Switch) view.findViewById(R.id.class_time_afternoon);
        eveningSwitch = (Switch) view.findViewById(R.id.class_time_evening);
        morningStartRow.setOnClickListener(this);
        morningEndRow.setOnClickListener(this);
        afternoonStartRow.setOnClickListener(this);
        afternoonEndRow.setOnClickListener(this);
        eveningStartRow.setOnClickListener(this);
        eveningEndRow.setOnClickListener(this);
        dayRow.setOnClickListener(this);

        // 默认时间
        defaultTimes.put("morning_start", "07:00");
        defaultTimes.put("morning_end", "11:00");
        defaultTimes.put("afternoon_start", "14:00");
        defaultTimes.put("afternoon_end", "16:00");
        defaultTimes.put("evening_start", "18:00");
        defaultTimes.put("evening_end", "19:00");
        // The same array object as repeatDays is stored here, not a copy.
        defaultTimes.put("repeat_day", repeatDays);
        dayNames = getResources().getStringArray(R.array.day_names);
        initTimeDialog();
        loadSettings();
        return view;
    }

    @Override
    public void onDestroy() {
        morningStartRow = morningEndRow = afternoonStartRow = afternoonEndRow = eveningStartRow =
                eveningEndRow = dayRow = null;
        morningStartText = morningEndText = afternoonStartText = afternoonEndText = eveningStartText =
                eveningEndText = dayText = null;
        timePicker = null;
        dayCheck0 = dayCheck1 = dayCheck2 = dayCheck3 = dayCheck4 = dayCheck5 = dayCheck6 = null;
        morningSwitch = afternoonSwitch = eveningSwitch = null;
        timeDialog = dayDialog = null;
        timeDialogView = null;
        deviceManager = null;
        defaultTimes.clear();
        defaultTimes = null;
        super.onDestroy();
    }
}
