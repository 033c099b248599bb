/*
 * Lets a user edit a device's care schedule and send it to the server as one comma-separated
 * string. The schedule has up to three daily time windows (morning, afternoon, evening), the
 * weekdays they repeat on and a duration. On creation, initViews fills default times, loads the
 * stored schedule string into the switches and text views through loadSettings, then builds the
 * duration popup from the loaded minutes. Clicks go through onClick to a shared time-picker
 * dialog, a repeat-day dialog built on first use, or the duration popup, and these write back into
 * the text views and the repeatDays array. saveSettings reads the same views back into the string
 * format that loadSettings parses, and uploads it only for a user whose phone-book entry has main
 * set to 1.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.view.WaitingDialog;

import java.util.HashMap;
import java.util.Map;

public class CareTimeActivity extends TimeSlotActivity implements View.OnClickListener {

    private RelativeLayout morningStartLayout;// 早上-开始
    private RelativeLayout morningEndLayout;
    private RelativeLayout afternoonStartLayout;//下午-开始
    private RelativeLayout afternoonEndLayout;
    private RelativeLayout eveningStartLayout;// 晚上-开始
    private RelativeLayout eveningEndLayout;
    private RelativeLayout repeatDayLayout;
    TextView repeatDayText;
    TextView durationText;// 设置分钟

    private CheckBox mondayCheck;
    private CheckBox tuesdayCheck;
    private CheckBox wednesdayCheck;
    private CheckBox thursdayCheck;
    private CheckBox fridayCheck;
    private CheckBox saturdayCheck;
    private CheckBox sundayCheck;
    private Switch morningSwitch;
    private Switch afternoonSwitch;
    private Switch eveningSwitch;

    private boolean isAdmin;
    /**
     * Refers to the same map as the inherited timeValues, so the defaults put here and the clear
     * in onDestroy act on the base class's map as well.
     */
    Map timeSettings = timeValues;// 保存早上开始时间等
    /**
     * Index 0 is Monday and index 6 is Sunday, where 1 means the schedule repeats that day. It is
     * filled from the second field of the stored string and written by the repeat-day checkboxes.
     */
    int[] repeatDays = {1, 1, 1, 1, 1, 1, 1};//星期一~日
    /**
     * Duration in minutes, 60 until the stored schedule says otherwise. saveSettings writes it
     * unchanged as the third field.
     */
    int durationMinutes = 1 * 60;
    /**
     * Row of the duration popup to preselect: 0 for 30 minutes, otherwise minutes divided by 60,
     * so 120 gives row 2. It stays -1 until initDurationPopup runs.
     */
    int durationIndex = -1;// 时长

    android.support.v7.widget.ListPopupWindow durationPopup;// 下拉框
    private android.support.v7.app.AlertDialog timePickerDialog;// 时间对话框
    private View timePickerView;// 时间布局
    private android.support.v7.app.AlertDialog repeatDayDialog;// 重复日期对话框
    private String[] dayNames;// 星期
    WaitingDialog loadingDialog;

    private DeviceManager settingsService;
    private PhoneImeiRepository tokenService;

    /**
     * Joins the names of the days whose flag is 1, each followed by a space, so flags
     * 1,1,0,0,0,0,0 give the first two names from repeat_day_names. All zeros give an empty
     * string, and dayNames must be loaded first.
     */
    String formatRepeatDays(int[] days) {
        String names = "";
        for (int i = 0; i < days.length; i++) {
            if (days[i] == 1) {
                names += (dayNames[i] + " ");
            }
        }
        return names;
    }

    /**
     * Reuses the single dialog built in initTimePicker: it presets hour and minute, picks the
     * title from the tag and rebinds both buttons. A tag that matches none of the six leaves the
     * previous title in place.
     */
    private void showTimePicker(TextView textView, String tag, int hourOfDay, int minute) {
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);

        if (tag.equalsIgnoreCase("morning_start"))
            timePickerDialog.setTitle(getString(R.string.care_start_time1));
        else if (tag.equalsIgnoreCase("morning_end"))
            timePickerDialog.setTitle(getString(R.string.care_stop_time1));
        else if (tag.equalsIgnoreCase("afternoon_start"))
            timePickerDialog.setTitle(getString(R.string.care_start_time2));
        else if (tag.equalsIgnoreCase("afternoon_end"))
            timePickerDialog.setTitle(getString(R.string.care_stop_time2));
        else if (tag.equalsIgnoreCase("evening_start"))
            timePickerDialog.setTitle(getString(R.string.care_start_time3));
        else if (tag.equalsIgnoreCase("evening_end"))
            timePickerDialog.setTitle(getString(R.string.care_stop_time3));

        // Both buttons are set again on every call, so the confirm result goes to this call's textView
        // and tag, not to a field picked earlier.
        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.msg_yes), new TimeSlotConfirmListener(this,tag,textView));
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.msg_no), new NoOpDialogClickListener(this));

        timePickerDialog.show();
    }

    /**
     * Must run after setContentView. The order matters: dayNames and the time picker must exist
     * before loadSettings runs, and initDurationPopup comes after loadSettings so the preselected
     * row follows the loaded duration.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (settingsService == null) {
            settingsService = new DeviceManager(this);
        }
        // Admin rights come from the phone-book entry linking the current device phone and the
        // signed-up phone. A main value of 1 allows saving.
        isAdmin = settingsService.findPhoneBook(AppPreferences.getDevicePhone(this),AppPreferences.getSignUpPhone(this)).getMain() == 1;

        morningStartLayout = (RelativeLayout) findViewById(R.id.morning_start_layout);
        morningEndLayout = (RelativeLayout) findViewById(R.id.morning_end_layout);
        afternoonStartLayout = (RelativeLayout) findViewById(R.id.afternoon_start_layout);
        afternoonEndLayout = (RelativeLayout) findViewById(R.id.afternoon_end_layout);
        eveningStartLayout = (RelativeLayout) findViewById(R.id.evening_start_layout);
        eveningEndLayout = (RelativeLayout) findViewById(R.id.evening_end_layout);
        repeatDayLayout = (RelativeLayout) findViewById(R.id.repeat_day_layout);

        morningStartText = (TextView) findViewById(R.id.morning_start_text);
        morningEndText = (TextView) findViewById(R.id.morning_end_text);
        afternoonStartText = (TextView) findViewById(R.id.afternoon_start_text);
        afternoonEndText = (TextView) findViewById(R.id.afternoon_end_text);
        eveningStartText = (TextView) findViewById(R.id.evening_start_text);
        eveningEndText = (TextView) findViewById(R.id.evening_end_text);
        repeatDayText = (TextView) findViewById(R.id.repeat_day_text);
        durationText = (TextView) findViewById(R.id.duration_text);

        morningSwitch = (Switch) findViewById(R.id.switch_morning);
        afternoonSwitch = (Switch) findViewById(R.id.switch_afternoon);
        eveningSwitch = (Switch) findViewById(R.id.switch_evening);

        morningStartLayout.setOnClickListener(this);
        morningEndLayout.setOnClickListener(this);
        afternoonStartLayout.setOnClickListener(this);
        afternoonEndLayout.setOnClickListener(this);
        eveningStartLayout.setOnClickListener(this);
        eveningEndLayout.setOnClickListener(this);
        repeatDayLayout.setOnClickListener(this);
        durationText.setOnClickListener(this);

        // default
        timeSettings.put("morning_start", "07:00");
        timeSettings.put("morning_end", "11:00");
        timeSettings.put("afternoon_start", "14:00");
        timeSettings.put("afternoon_end", "16:00");
        timeSettings.put("evening_start", "18:00");
        timeSettings.put("evening_end", "19:00");
        timeSettings.put("repeat_day", repeatDays);

        dayNames = getResources().getStringArray(R.array.repeat_day_names);
        // setup time picker
        initTimePicker();
        loadSettings();// 加载数据
        initDurationPopup();// 持续时间下拉框
    }

    /**
     * Derives the preselected row from durationMinutes: 30 gives row 0, 60 gives row 1 and 120
     * gives row 2. Item clicks go to CareTimeItemClickListener together with the same label array.
     */
    private void initDurationPopup() {
        if (durationMinutes == 30) {
            durationIndex = 0;
        } else {
            durationIndex = durationMinutes / 60;
        }

        durationPopup = new android.support.v7.widget.ListPopupWindow(this);
        durationPopup.setWidth(AppUtils.dipToPx(this, 150.0F));
        String[] durationLabels = getResources().getStringArray(R.array.care_duration_simple);
        durationPopup.setAdapter(new ArrayAdapter(this, R.layout.simple_dropdown_item, durationLabels));
        durationPopup.setOnItemClickListener(new CareTimeItemClickListener(this,durationLabels));
    }
    
    /**
     * Moves the popup up by whole row heights of the duration text. On KitKat and later the factor
     * is index plus one, so with a 48-pixel height and index 2 the offset is -144. Earlier
     * versions use 3 minus the index, so index 2 gives -48. An index of -1 gives one row on KitKat
     * and later, and two rows before it.
     */
    private void showDurationPopup() {

        durationPopup.setAnchorView(durationText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            durationPopup.setVerticalOffset(-durationText.getHeight() * (durationIndex != -1 ? durationIndex + 1 : 1));
        } else {
            durationPopup.setVerticalOffset(-durationText.getHeight() * (3 - (durationIndex != -1 ? durationIndex : 1)));
        }
        durationPopup.setSelection(durationIndex);
        durationPopup.show();
    }

    /**
     * Reads the device's stored care string, such as "1,1011111,60,07:00#11:00,0,18:00#19:00".
     * Null, the text "null", "0" or a blank value mean no schedule. A string that does not split
     * into exactly six fields changes nothing on screen.
     */
    private void loadSettings() {
        if (settingsService == null) {
            settingsService = new DeviceManager(this);
        }
        
        String careTime = settingsService.findDeviceByPhone(AppPreferences.getDevicePhone(this)).getCareTime();
        if (careTime != null && !"null".equals(careTime) && !"0".equals(careTime) && !"".equals(careTime.trim())) {
            String[] settings = careTime.split(","); // 1,1011111,60,07:00#11:00,......
            if (settings.length == 6) {
                // [1]0111111==二~日
                char[] days = settings[1].toCharArray();
                // Each character of the second field becomes one day flag, so "1011111" clears
                // only Monday.
                for (int i = 0; i < days.length; i++) {
                    repeatDays[i] = Integer.parseInt(String.valueOf(days[i]));
                }
                repeatDayText.setText(formatRepeatDays(repeatDays));
                // [2]60
                if (settings[2] != null && !"".equals(settings[2]) && !"null".equals(settings[2])) {
                	try {
                        // A value that is not a number falls back to 60 minutes.
                        durationMinutes = Integer.parseInt(settings[2]);
                	} catch(Exception e) {
                		e.printStackTrace();
                		durationMinutes = 60;
                	}
                	
                	
                    String[] durationLabels = getResources().getStringArray(R.array.care_duration_simple);
                    // Shows the label whose number, as taken by parseFirstInt, matches the
                    // duration. A label numbered 30 matches 30 minutes, and any other number is
                    // read as hours, so 2 matches 120. With no match the text keeps its layout
                    // value.
                    for (int i = 0; i < durationLabels.length; i++) {
                        int labelNumber = AppUtils.parseFirstInt(durationLabels[i]);
                        if ((labelNumber == 30 && labelNumber == durationMinutes)
                                || (labelNumber * 60 == durationMinutes)) {
                            durationText.setText(durationLabels[i]);
                            break;
                        }
                    }
                }
                // [3]早上07:00#11:00
                if (!"0".equals(settings[3])) {
                    morningSwitch.setChecked(true);
                    // A slot other than "0" has the form "start#end". Its halves go straight into
                    // the start and end texts, which onClick later parses as HH:mm.
                    String[] times = settings[3].split("#");
                    morningStartText.setText(times[0]);
                    morningEndText.setText(times[1]);
                } else {
                    morningSwitch.setChecked(false);
                }

                // [4]下午13:00#15:00
                if (!"0".equals(settings[4])) {
                    afternoonSwitch.setChecked(true);
                    String[] times = settings[4].split("#");
                    afternoonStartText.setText(times[0]);
                    afternoonEndText.setText(times[1]);
                } else {
                    afternoonSwitch.setChecked(false);
                }
                // [5]晚上17:00#19:00
                if (!"0".equals(settings[5])) {
                    eveningSwitch.setChecked(true);
                    String[] times = settings[5].split("#");
                    eveningStartText.setText(times[0]);
                    eveningEndText.setText(times[1]);
                } else {
                    eveningSwitch.setChecked(false);
                }
            }
        } else {
            // With no stored schedule, the time texts keep their layout values, the default
            // all-days flags are shown and every slot starts switched off.
            repeatDayText.setText(formatRepeatDays(repeatDays));
            morningSwitch.setChecked(false);
            afternoonSwitch.setChecked(false);
            eveningSwitch.setChecked(false);
        }
    }

    /**
     * Builds the same six fields that loadSettings reads: "1", seven day digits, the minutes, then
     * each slot as "start#end", or "0" when its switch is off. For example, all days at 60 minutes
     * with only morning on gives "1,1111111,60,07:00#11:00,0,0". With every slot off, the whole
     * value is just "0", which loadSettings treats as no schedule.
     */
    final void saveSettings() {
        // A non-admin user gets a warning dialog and nothing is sent.
        if (!isAdmin) {
            showWarningDialog();
            return;
        }

        String morningTimes = "0";
        if (morningSwitch.isChecked()) {
            morningTimes = morningStartText.getText().toString() + "#" + morningEndText.getText().toString();
        }

        String afternoonTimes = "0";
        if (afternoonSwitch.isChecked()) {
            afternoonTimes = afternoonStartText.getText().toString() + "#" + afternoonEndText.getText().toString();
        }

        String eveningTimes = "0";
        if (eveningSwitch.isChecked()) {
            eveningTimes = eveningStartText.getText().toString() + "#" + eveningEndText.getText().toString();
        }

        String careTime = "0";
        if ("0".equals(morningTimes) && "0".equals(afternoonTimes) && "0".equals(eveningTimes)) {
            careTime = "0";
        } else {
            String days = "";
            for (int i = 0; i < repeatDays.length; i++) {
                if (repeatDays[i] == 1) {
                    days += "1";
                } else {
                    days += "0";
                }
            }
            careTime = "1," + days + "," + durationMinutes + "," + morningTimes + "," + afternoonTimes+ "," +  eveningTimes;
        }

        if (tokenService == null) {
            tokenService = new PhoneImeiRepository(this);
        }
        // The device token sent with the request is the IMEI stored for the current device phone.
        String devToken = tokenService.getImeiByPhone(AppPreferences.getDevicePhone(this));

        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(this);
        }
        loadingDialog.show();
        // The response goes to CareTimeCallback, and this method leaves the waiting dialog
        // showing.
        ServerApiClient.getInstance(this).setParams(this, devToken, "caretime", "", careTime, new CareTimeCallback(this));
    }

    /**
     * Builds the one picker view and dialog that every slot reuses. timePicker is an inherited
     * field, and 24-hour mode lets texts like "18:00" map directly onto it.
     */
    private void initTimePicker() {
        timePickerView = LayoutInflater.from(this).inflate(R.layout.view_time_picker, null);
        timePicker = (TimePicker) timePickerView.findViewById(R.id.care_time_picker);
        timePicker.setIs24HourView(true);

        timePickerDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setView(timePickerView).create();
    }

    /**
     * Builds the dialog once, then only re-syncs the seven boxes from repeatDays before each show.
     * Each box's click listener is this activity, so onClick writes its flag into repeatDays as
     * soon as it is toggled, before either dialog button is pressed.
     */
    private void showRepeatDayDialog() {
        if (repeatDayDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_repeat_day, null);
            mondayCheck = (CheckBox) view.findViewById(R.id.monday);
            tuesdayCheck = (CheckBox) view.findViewById(R.id.tuesday);
            wednesdayCheck = (CheckBox) view.findViewById(R.id.wednesday);
            thursdayCheck = (CheckBox) view.findViewById(R.id.thursday);
            fridayCheck = (CheckBox) view.findViewById(R.id.friday);
            saturdayCheck = (CheckBox) view.findViewById(R.id.saturday);
            sundayCheck = (CheckBox) view.findViewById(R.id.sunday);
            mondayCheck.setOnClickListener(this);
            tuesdayCheck.setOnClickListener(this);
            wednesdayCheck.setOnClickListener(this);
            thursdayCheck.setOnClickListener(this);
            fridayCheck.setOnClickListener(this);
            saturdayCheck.setOnClickListener(this);
            sundayCheck.setOnClickListener(this);
            repeatDayDialog = new android.support.v7.app.AlertDialog.Builder(this).setTitle("Repeat day").setView(view).setPositiveButton(R.string.msg_yes, new CareTimeRepeatDayListener(this)).setNegativeButton(R.string.msg_no,new NoOpDialogClickListener(this)).create();
        }

        mondayCheck.setChecked(repeatDays[0] == 1 ? true : false);
        tuesdayCheck.setChecked(repeatDays[1] == 1 ? true : false);
        wednesdayCheck.setChecked(repeatDays[2] == 1 ? true : false);
        thursdayCheck.setChecked(repeatDays[3] == 1 ? true : false);
        fridayCheck.setChecked(repeatDays[4] == 1 ? true : false);
        saturdayCheck.setChecked(repeatDays[5] == 1 ? true : false);
        sundayCheck.setChecked(repeatDays[6] == 1 ? true : false);
        repeatDayDialog.show();
    }

    private void showWarningDialog() {
        new android.support.v7.app.AlertDialog.Builder(this).setTitle(getString(R.string.app_title)).setMessage(getString(R.string.care_warning)).setPositiveButton(R.string.msg_yes, null).create().show();
    }

	@Override
	public void onStateChanged(boolean changed, String... groups) {
        // When the state changes, the screen closes if no device record is found for the stored
        // device phone.
        if(changed) {
            String devicePhone = AppPreferences.getDevicePhone(this);
            if(settingsService == null) {
                settingsService = new DeviceManager(this);
            }

            Device device = settingsService.findDeviceByPhone(devicePhone);
            if(device == null) {
                finish();
            }
        }		
	}

	@Override
	public void onClick(View v) {
        // Repeat-day boxes carry their day index, 0 to 6, as a string tag, and that index selects
        // the repeatDays entry.
        if (v instanceof CheckBox) {
            String repeatDay = (String) ((CheckBox) v).getTag();
            int index = Integer.parseInt(repeatDay);
            repeatDays[index] = ((CheckBox) v).isChecked() ? 1 : 0;
        } else {
            String[] time;
            switch (v.getId()) {
                case R.id.morning_start_layout://早上开始
                    // Each time text is read back as HH:mm to preset the picker, so "07:30" gives
                    // hour 7 and minute 30.
                    time = morningStartText.getText().toString().split(":");
                    showTimePicker(morningStartText, "morning_start", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.morning_end_layout:
                    time = morningEndText.getText().toString().split(":");
                    showTimePicker(morningEndText, "morning_end", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.afternoon_start_layout://下午开始
                    time = afternoonStartText.getText().toString().split(":");
                    showTimePicker(afternoonStartText, "afternoon_start", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.afternoon_end_layout:
                    time = afternoonEndText.getText().toString().split(":");
                    showTimePicker(afternoonEndText, "afternoon_end", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.evening_start_layout://晚上开始
                    time = eveningStartText.getText().toString().split(":");
                    showTimePicker(eveningStartText, "evening_start", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.evening_end_layout:
                    time = eveningEndText.getText().toString().split(":");
                    showTimePicker(eveningEndText, "evening_end", Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    break;
                case R.id.repeat_day_layout:
                    showRepeatDayDialog();
                    break;
                case R.id.duration_text:
                    showDurationPopup();
                    break;
            }
        }		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_time_setting);
        initViews();		
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one save item that always shows in the action bar, and its clicks go to
        // CareTimeMenuItemListener.
        menu.add(R.string.save_settings).
                setOnMenuItemClickListener(new CareTimeMenuItemListener(this)).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	protected void onDestroy() {
        // Drops every view, dialog and service reference. Clearing timeSettings also empties the
        // inherited timeValues map, because both refer to it.
        morningStartLayout = null;
        morningEndLayout = null;
        afternoonStartLayout = null;
        afternoonEndLayout = null;
        eveningStartLayout = null;
        eveningEndLayout = null;
        repeatDayLayout = null;

        morningStartText = null;
        morningEndText = null;
        afternoonStartText = null;
        afternoonEndText = null;
        eveningStartText = null;
        eveningEndText = null;
        repeatDayText = null;
        durationText = null;

        timePicker = null;

        mondayCheck = null;
        tuesdayCheck = null;
        wednesdayCheck = null;
        thursdayCheck = null;
        fridayCheck = null;
        saturdayCheck = null;
        sundayCheck = null;

        morningSwitch = null;
        afternoonSwitch = null;
        eveningSwitch = null;

        durationPopup = null;
        timePickerDialog = null;
        timePickerView = null;
        repeatDayDialog = null;

        timeSettings.clear();
        timeSettings = null;
        repeatDays = null;
        dayNames = null;

        settingsService = null;
        tokenService = null;
        loadingDialog = null;

        // Swaps in the loading layout before the base teardown runs.
        setContentView(R.layout.view_loading);
        super.onDestroy();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the duration popup open only closes the popup and returns false, without
        // calling the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && durationPopup.isShowing()) {
            durationPopup.dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
	
}
