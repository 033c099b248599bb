/*
 * Edits and uploads a device's class-time schedule, which has up to three time windows (morning,
 * afternoon and evening) and a set of repeat days. onCreate runs initViews, which binds the
 * widgets and the start/end text fields and time picker inherited from TimeSlotActivity, seeds
 * default times, builds the shared time dialog and then calls loadSchedule. loadSchedule decodes
 * the device's stored schedule string into the switches, texts and repeatDays. Clicks open the
 * time picker or the repeat dialog, and day checkboxes write repeatDays at once. saveSchedule
 * encodes the widget state back into the same string form and sends it through ServerApiClient.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.HashMap;
import java.util.Map;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.view.WaitingDialog;

public class ClassTimeActivity extends TimeSlotActivity implements View.OnClickListener {

	private RelativeLayout morningStartLayout, morningEndLayout, afternoonStartLayout, afternoonEndLayout, eveningStartLayout, eveningEndLayout,
			repeatLayout;

	TextView repeatText;

	private CheckBox sundayCheck, mondayCheck, tuesdayCheck, wednesdayCheck, thursdayCheck, fridayCheck, saturdayCheck;

	/**
	 * One 0/1 flag per weekday, where index i matches checkbox day_i (Sunday at 0 to Saturday at
	 * 6). The same array object is stored in timeValues under "repeat_day", so later edits show
	 * there too.
	 */
	int[] repeatDays = { 0, 0, 0, 0, 0, 0, 0 };
	private Switch morningSwitch, afternoonSwitch, eveningSwitch;

	private AlertDialog timeDialog;
	private View timePickerLayout;
	private AlertDialog repeatDialog;

	private String[] dayNames;

	private PhoneImeiRepository imeiRepository;
	private boolean isAdmin;

	WaitingDialog loadingDialog;

	private DeviceManager deviceManager;

	/**
	 * Appends dayNames[i] plus a trailing space for each index set to 1. For example,
	 * {0,1,0,1,0,0,0} gives dayNames[1] + " " + dayNames[3] + " ". It returns an empty string when
	 * no day is set and needs dayNames to be at least days.length long.
	 */
	String formatDays(int[] days) {
		String names = "";
		for (int i = 0; i < days.length; i++) {
			if (days[i] == 1)
				names += dayNames[i] + " ";
		}

		return names;
	}

	/**
	 * Reuses the single dialog built by initTimeDialog. A key outside the six known ones leaves
	 * the title from the previous call in place.
	 */
	private void showTimePicker(TextView textView, String key, int hour, int minute) {
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		if (key.equalsIgnoreCase("morning_start")) {
			timeDialog.setTitle(getString(R.string.morning_start));
		} else if (key.equalsIgnoreCase("morning_end")) {
			timeDialog.setTitle(getString(R.string.morning_end));
		} else if (key.equalsIgnoreCase("afternoon_start")) {
			timeDialog.setTitle(getString(R.string.afternoon_start));
		} else if (key.equalsIgnoreCase("afternoon_end")) {
			timeDialog.setTitle(getString(R.string.afternoon_end));
		} else if (key.equalsIgnoreCase("evening_start")) {
			timeDialog.setTitle(getString(R.string.evening_start));
		} else if (key.equalsIgnoreCase("evening_end")) {
			timeDialog.setTitle(getString(R.string.evening_end));
		}

		// Both buttons are replaced on every call so that the confirm listener gets the key and
		// text view of the row just clicked, not an earlier one.
		timeDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new TimeSlotConfirmListener(this, key, textView));
		timeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new ClassTimeCancelListener(this));

		timeDialog.show();
	}

	private void initViews() {

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if (deviceManager == null)
			deviceManager = new DeviceManager(this);

		// Admin rights come from the phone-book entry matching the device phone and sign-up phone,
		// and require its main flag to equal 1. Only admins get past the check in saveSchedule.
		isAdmin = deviceManager.findPhoneBook(AppPreferences.getDevicePhone(this), AppPreferences.getSignUpPhone(this)).getMain() == 1;

		morningStartLayout = (RelativeLayout) findViewById(R.id.rl_morning_start);
		morningEndLayout = (RelativeLayout) findViewById(R.id.rl_morning_end);
		afternoonStartLayout = (RelativeLayout) findViewById(R.id.rl_afternoon_start);
		afternoonEndLayout = (RelativeLayout) findViewById(R.id.rl_afternoon_end);
		eveningStartLayout = (RelativeLayout) findViewById(R.id.rl_evening_start);
		eveningEndLayout = (RelativeLayout) findViewById(R.id.rl_evening_end);
		repeatLayout = (RelativeLayout) findViewById(R.id.rl_repeat);

		morningStartText = (TextView) findViewById(R.id.tv_morning_start);
		morningEndText = (TextView) findViewById(R.id.tv_morning_end);
		afternoonStartText = (TextView) findViewById(R.id.tv_afternoon_start);
		afternoonEndText = (TextView) findViewById(R.id.tv_afternoon_end);
		eveningStartText = (TextView) findViewById(R.id.tv_evening_start);
		eveningEndText = (TextView) findViewById(R.id.tv_evening_end);
		repeatText = (TextView) findViewById(R.id.tv_repeat);

		morningSwitch = (Switch) findViewById(R.id.morning_switch);
		afternoonSwitch = (Switch) findViewById(R.id.afternoon_switch);
		eveningSwitch = (Switch) findViewById(R.id.evening_switch);

		morningStartLayout.setOnClickListener(this);
		morningEndLayout.setOnClickListener(this);
		afternoonStartLayout.setOnClickListener(this);
		afternoonEndLayout.setOnClickListener(this);
		eveningStartLayout.setOnClickListener(this);
		eveningEndLayout.setOnClickListener(this);
		repeatLayout.setOnClickListener(this);

		// Default times in HH:mm form, keyed by the same names that showTimePicker passes to its
		// confirm listener.
		timeValues.put("morning_start", "07:00");
		timeValues.put("morning_end", "11:00");
		timeValues.put("afternoon_start", "14:00");
		timeValues.put("afternoon_end", "16:00");
		timeValues.put("evening_start", "18:00");
		timeValues.put("evening_end", "19:00");
		timeValues.put("repeat_day", repeatDays);

		// dayNames must be loaded before loadSchedule, because loadSchedule calls formatDays. The
		// time dialog must exist before any row click reaches showTimePicker.
		dayNames = getResources().getStringArray(R.array.day_names);
		initTimeDialog();
		loadSchedule();
	}

	private void loadSchedule() {
		if (deviceManager == null)
			deviceManager = new DeviceManager(this);
		String schedule = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(this)).getClassTime();
		// A null, "0", literal "null" or empty schedule counts as no schedule: all switches go off
		// and the repeat text shows the current repeatDays, which is all zeros at first and so
		// gives an empty string.
		if (schedule == null || "0".equals(schedule) || "null".equals(schedule) || "".equals(schedule)) {
			repeatText.setText(formatDays(repeatDays));
			morningSwitch.setChecked(false);
			afternoonSwitch.setChecked(false);
			eveningSwitch.setChecked(false);
			return;
		}

		// The expected form is "flag,days,morning,afternoon,evening". Only a split of exactly five
		// fields is decoded, and any other count leaves the widgets as the layout set them.
		// fields[0] is not read.
		String[] fields = schedule.split(",");
		if (fields.length == 5) {
			String days = fields[1];
			char[] dayChars = days.toCharArray();
			for (int i = 0; i < repeatDays.length; i++) {
				// Each character of the day field is read as one digit in index order, so the
				// field needs at least seven characters. For example, "0111110" sets indices 1 to
				// 5.
				repeatDays[i] = Integer.parseInt(String.valueOf(dayChars[i]));
			}
			repeatText.setText(formatDays(repeatDays));

			// A window is either "0" (off) or "start#end". For example, "08:00#11:30" turns the
			// switch on and shows 08:00 and 11:30.
			String morning = fields[2];
			if (!"0".equals(morning)) {
				morningSwitch.setChecked(true);
				String[] str = morning.split("#");
				morningStartText.setText(str[0]);
				morningEndText.setText(str[1]);
			} else
				morningSwitch.setChecked(false);

			String afternoon = fields[3];
			if (!"0".equals(afternoon)) {
				afternoonSwitch.setChecked(true);
				String[] str = afternoon.split("#");
				afternoonStartText.setText(str[0]);
				afternoonEndText.setText(str[1]);
			} else
				afternoonSwitch.setChecked(false);

			String evening = fields[4];
			if (!"0".equals(evening)) {
				eveningSwitch.setChecked(true);
				String[] str = evening.split("#");
				eveningStartText.setText(str[0]);
				eveningEndText.setText(str[1]);
			} else
				eveningSwitch.setChecked(false);
		}

	}

	final void saveSchedule() {

		// Non-admins only see the locked dialog, and nothing is encoded or sent.
		if (!isAdmin) {
			showLockedDialog();
			return;
		}

		String morning, evening, afternoon;

		// morning times
		if (morningSwitch.isChecked()) {
			morning = morningStartText.getText().toString() + "#" + morningEndText.getText().toString();
		} else {
			morning = "0";
		}

		// afternoon times
		if (afternoonSwitch.isChecked()) {
			afternoon = afternoonStartText.getText().toString() + "#" + afternoonEndText.getText().toString();
		} else {
			afternoon = "0";
		}

		// evening times
		if (eveningSwitch.isChecked()) {
			evening = eveningStartText.getText().toString() + "#" + eveningEndText.getText().toString();
		} else {
			evening = "0";
		}

		// When all three windows are off, the whole schedule collapses to "0" whatever the days
		// are, which is one of the empty forms loadSchedule accepts.
		String timeInfo;
		if ("0".equals(morning) && "0".equals(afternoon) && "0".equals(evening))
			timeInfo = "0";
		else {
			String days = "";
			// Builds the seven-character 0/1 day field in index order, the same layout that
			// loadSchedule reads back.
			for (int i = 0; i < repeatDays.length; i++) {
				if (repeatDays[i] == 1) {
					days += "1";
				} else {
					days += "0";
				}
			}

			// Example: Monday to Friday, morning 08:00 to 11:30, afternoon off and evening 18:00
			// to 19:00 encode as "1,0111110,08:00#11:30,0,18:00#19:00".
			timeInfo = "1," + days + "," + morning + "," + afternoon + "," + evening;
		}

		if (imeiRepository == null) {
			imeiRepository = new PhoneImeiRepository(this);
		}

		String imei = imeiRepository.getImeiByPhone(AppPreferences.getDevicePhone(this));

		// The waiting dialog is created once and shown before the request is issued.
		if (loadingDialog == null)
			loadingDialog = WaitingDialog.create(this);
		loadingDialog.show();

		// Sends the device IMEI, the "classtime" command, an empty string and the encoded
		// schedule, with a ClassTimeSaveCallback bound to this activity.
		ServerApiClient.getInstance(this).setParams(this, imei, "classtime", "", timeInfo, new ClassTimeSaveCallback(this));
	}

	private void initTimeDialog() {
		// The picker view is inflated without a parent because the dialog takes it as its content.
		// The 24-hour mode matches the HH:mm strings parsed in onClick.
		timePickerLayout = LayoutInflater.from(this).inflate(R.layout.timepicker_layout, null);
		timePicker = (TimePicker) timePickerLayout.findViewById(R.id.timePicker1);
		timePicker.setIs24HourView(true);
		timeDialog = new AlertDialog.Builder(this)
								.setView(timePickerLayout)
								.create();

	}

	/**
	 * The dialog and its checkboxes are built only on first use. Each checkbox also routes its
	 * clicks to onClick, which updates repeatDays.
	 */
	private void showRepeatDialog() {
		if (repeatDialog == null) {
			View repeatView = LayoutInflater.from(this).inflate(R.layout.repeat_layout, null);
			sundayCheck = (CheckBox) repeatView.findViewById(R.id.day_0);
			mondayCheck = (CheckBox) repeatView.findViewById(R.id.day_1);
			tuesdayCheck = (CheckBox) repeatView.findViewById(R.id.day_2);
			wednesdayCheck = (CheckBox) repeatView.findViewById(R.id.day_3);
			thursdayCheck = (CheckBox) repeatView.findViewById(R.id.day_4);
			fridayCheck = (CheckBox) repeatView.findViewById(R.id.day_5);
			saturdayCheck = (CheckBox) repeatView.findViewById(R.id.day_6);

			sundayCheck.setOnClickListener(this);
			mondayCheck.setOnClickListener(this);
			tuesdayCheck.setOnClickListener(this);
			wednesdayCheck.setOnClickListener(this);
			thursdayCheck.setOnClickListener(this);
			fridayCheck.setOnClickListener(this);
			saturdayCheck.setOnClickListener(this);

			repeatDialog = new AlertDialog.Builder(this)
									.setTitle(getString(R.string.repeat))
									.setView(repeatView)
									.setPositiveButton(R.string.ok, new ClassTimeRepeatDayListener(this))
									.setNegativeButton(R.string.cancel, new ClassTimeDismissListener(this))
									.create();

		}

		// Re-syncs the boxes from repeatDays on every opening, so they show the current flags even
		// when the dialog object is reused.
		sundayCheck.setChecked(repeatDays[0] == 1);
		mondayCheck.setChecked(repeatDays[1] == 1);
		tuesdayCheck.setChecked(repeatDays[2] == 1);
		wednesdayCheck.setChecked(repeatDays[3] == 1);
		thursdayCheck.setChecked(repeatDays[4] == 1);
		fridayCheck.setChecked(repeatDays[5] == 1);
		saturdayCheck.setChecked(repeatDays[6] == 1);

		repeatDialog.show();
	}

	private void showLockedDialog() {
		new AlertDialog.Builder(this)
							.setTitle(getString(R.string.device_locked))
							.setMessage(getString(R.string.ask_activate_locate))
							.setPositiveButton(R.string.ok, null)
							.create()
							.show();
	}

	/**
	 * When the shared data changes and the current device phone no longer maps to a device, the
	 * screen closes.
	 */
	@Override
	public void onStateChanged(boolean changed, String... groups) {
		if (changed) {
			String devicePhone = AppPreferences.getDevicePhone(this);

			if (deviceManager == null)
				deviceManager = new DeviceManager(this);

			if (deviceManager.findDeviceByPhone(devicePhone) == null)
				finish();
		}

	}

	@Override
	public void onClick(View v) {
		if (v instanceof CheckBox) {
			CheckBox dayCheck = (CheckBox) v;
			// Each checkbox tag must be a String holding its day index from 0 to 6. A tag outside
			// that range would index past repeatDays.
			int day = Integer.parseInt((String) dayCheck.getTag());
			repeatDays[day] = dayCheck.isChecked() ? 1 : 0;
		} else {
			String[] time;
			switch (v.getId()) {
				case R.id.rl_morning_start:
					// Each time text is split on ":" into hour and minute, so it must keep the
					// "H:M" form that the picker and the defaults produce.
					time = morningStartText.getText().toString().split(":");
					showTimePicker(morningStartText, "morning_start",
									Integer.valueOf(time[0]), Integer.valueOf(time[1]));
					break;
				case R.id.rl_morning_end:
					time = morningEndText.getText().toString().split(":");
					showTimePicker(morningEndText, "morning_end",
									Integer.valueOf(time[0]), Integer.valueOf(time[1]));
					break;
				case R.id.rl_afternoon_start:
					time = afternoonStartText.getText().toString().split(":");
					showTimePicker(afternoonStartText, "afternoon_start",
									Integer.valueOf(time[0]), Integer.valueOf(time[1]));
					break;
				case R.id.rl_afternoon_end:
					time = afternoonEndText.getText().toString().split(":");
					showTimePicker(afternoonEndText, "afternoon_end",
									Integer.valueOf(time[0]), Integer.valueOf(time[1]));
					break;
				case R.id.rl_evening_start:
					time = eveningStartText.getText().toString().split(":");
					showTimePicker(eveningStartText, "evening_start",
									Integer.valueOf(time[0]), Integer.valueOf(time[1]));
					break;
				case R.id.rl_evening_end:
					time = eveningEndText.getText().toString().split(":");
					showTimePicker(eveningEndText, "evening_end",
									Integer.valueOf(time[0]), Integer.valueOf(time[1]));
					break;
				case R.id.rl_repeat:
					showRepeatDialog();
					break;
				default:
					break;
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_time);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The save item is added in code with no item id, so onOptionsItemSelected reaches it only
		// through its default branch. Its own click listener handles it, and it always shows in
		// the action bar.
		MenuItem saveBtn = menu.add(R.string.save);
		saveBtn.setOnMenuItemClickListener(new ClassTimeMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {

		// Drops every view, dialog and helper reference. timeValues is cleared before being
		// nulled, and the content view is swapped for a blank layout before the superclass
		// teardown.
		morningStartLayout = null;
		morningEndLayout = null;
		afternoonStartLayout = null;
		afternoonEndLayout = null;
		eveningStartLayout = null;
		eveningEndLayout = null;
		repeatLayout = null;
		morningStartText = null;
		morningEndText = null;
		afternoonStartText = null;
		afternoonEndText = null;
		eveningStartText = null;
		eveningEndText = null;
		repeatText = null;
		timePicker = null;
		sundayCheck = null;
		mondayCheck = null;
		tuesdayCheck = null;
		wednesdayCheck = null;
		thursdayCheck = null;
		fridayCheck = null;
		saturdayCheck = null;

		morningSwitch = null;
		afternoonSwitch = null;
		eveningSwitch = null;

		timeDialog = null;
		timePickerLayout = null;
		repeatDialog = null;

		timeValues.clear();
		timeValues = null;
		repeatDays = null;
		dayNames = null;

		deviceManager = null;
		imeiRepository = null;
		loadingDialog = null;
		setContentView(R.layout.activity_blank);

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up arrow, enabled in initViews, just closes this screen.
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}
