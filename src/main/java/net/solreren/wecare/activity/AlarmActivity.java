/*
 * Lists and edits a watch's alarms, then sends them to the server. Each alarm is a Map with "date"
 * (seven 0/1 day flags, Sunday first), "name", "time" ("HH:mm") and "flag" (Boolean). loadAlarms
 * parses the device's stored alarm string into these maps. One dialog, built once by initDialog,
 * serves both add and edit; its day toggles write into the shared days array, which saveAlarm
 * copies into the chosen map. saveAlarms writes the enabled alarms back into the same string
 * format and sends it only when the user is the main contact.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.AlarmRecycleViewAdapter;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.LengthFilter;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;

public class AlarmActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener
{
	private RecyclerView alarmList;
	AlarmRecycleViewAdapter alarmAdapter;
	AlertDialog dialog;
	private TimePicker timePicker;
	private ToggleButton sundayToggle;
	private ToggleButton mondayToggle;
	private ToggleButton tuesdayToggle;
	private ToggleButton wednesdayToggle;
	private ToggleButton thursdayToggle;
	private ToggleButton fridayToggle;
	private ToggleButton saturdayToggle;
	private EditText nameEdit;
	private FloatingActionButton addButton;

	/**
	 * Shared with AlarmRecycleViewAdapter, so each change here must be followed by a matching
	 * adapter notify call.
	 */
	List alarms = new ArrayList();
	/**
	 * Working copy of the day flags for the dialog, edited by onCheckedChanged and copied into a
	 * map by saveAlarm.
	 */
	private int[] days = { 0, 0, 0, 0, 0, 0, 0 };
	private View dialogView;
	private DeviceManager deviceManager;
	private PhoneImeiRepository imeiRepository;
	/**
	 * Set in initViews and checked by saveAlarms before anything is sent.
	 */
	boolean isAdmin;


	final void editAlarm(int position)
	{
		// Position -1 means a new alarm; the form is reset to no days, an empty name and 11:12.
		if (position == -1)
		// create
		{
			for (int i = 0; i < days.length; i++) {
				days[i] = 0;
			}
			nameEdit.setText("");
			Calendar.getInstance();
			timePicker.setCurrentHour(11);
			timePicker.setCurrentMinute(12);

		}
		else
		{
			// The stored array is cloned, so toggling days and then cancelling leaves the saved
			// alarm unchanged.
			days = (int[]) (((int[]) ((Map) alarms.get(position)).get("date")).clone());
			nameEdit.setText((String) ((Map) alarms.get(position)).get("name"));
			String[] time = ((String) ((Map) alarms.get(position)).get("time")).split(":");
			// For "07:30" the split gives ["07", "30"], so the picker shows hour 7 and minute 30.
			timePicker.setCurrentHour(Integer.parseInt(time[0]));
			timePicker.setCurrentMinute(Integer.parseInt(time[1]));

		}
		// Index 0 is Sunday through index 6 Saturday, the order used by the stored string. Setting
		// each toggle fires onCheckedChanged, which writes the same value back into days.
		sundayToggle.setChecked(days[0] == 1);
		mondayToggle.setChecked(days[1] == 1);
		tuesdayToggle.setChecked(days[2] == 1);
		wednesdayToggle.setChecked(days[3] == 1);
		thursdayToggle.setChecked(days[4] == 1);
		fridayToggle.setChecked(days[5] == 1);
		saturdayToggle.setChecked(days[6] == 1);
		// Both buttons are set again on every open so the OK listener gets the current position.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.okButton), new AlarmSaveClickListener(this, position));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancelButton), new AlarmCancelClickListener(this));

		dialog.show();
	}

	final void saveAlarm(int position)
	{
		String name = nameEdit.getText().toString();
		int hour = timePicker.getCurrentHour();
		int minute = timePicker.getCurrentMinute();

		// An add appends the alarm enabled; an edit updates the map in place and keeps its
		// existing flag. Either way only the local list changes, not the server.
		if (position == -1)
		// crete
		{
			Map alarm = new HashMap();
			alarm.put("name", name);
			// For example, 7:05 becomes "07:05", the form that editAlarm splits on ':'.
			alarm.put("time", String.format("%02d:%02d", new Object[] { Integer.valueOf(hour), Integer.valueOf(minute) }));
			alarm.put("date", days.clone());
			alarm.put("flag", Boolean.valueOf(true));
			alarms.add(alarm);
			alarmAdapter.notifyItemInserted(alarms.size() - 1);
		}
		else
		{
			Map alarm = (Map) alarms.get(position);
			alarm.put("name", name);
			alarm.put("time", String.format("%02d:%02d", new Object[] { Integer.valueOf(hour), Integer.valueOf(minute) }));
			alarm.put("date", days.clone());
			alarmAdapter.notifyItemChanged(position);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		}
	}


	private void initViews()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		this.addButton = ((FloatingActionButton) findViewById(R.id.addAlarmButton));
		addButton.setOnClickListener(new AlarmAddClickListener(this));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.alarmList = ((RecyclerView) findViewById(R.id.alarmList));
		if (deviceManager == null) {
			deviceManager = new DeviceManager(this);
		}
		// Admin means the phone book entry for this device and the signed-up phone has main equal
		// to 1.
		isAdmin = (deviceManager.findPhoneBook(AppPreferences.getDevicePhone(this), AppPreferences.getSignUpPhone(this)).getMain() == 1);
		// The alarms are loaded before the dialog is built; editAlarm relies on the dialog widgets
		// that initDialog creates.
		loadAlarms();
		initDialog();
	}

	private void loadAlarms()
	{
		// The adapter and list setup run once, even when loadAlarms is called again.
		if (this.alarmAdapter == null)
		{
			alarmAdapter = new AlarmRecycleViewAdapter(this, alarms);
			alarmList.setLayoutManager(new LinearLayoutManager(this));
			alarmList.setItemAnimator(new DefaultItemAnimator());
			alarmList.setHasFixedSize(true);
			alarmList.setAdapter(alarmAdapter);
			alarmAdapter.setOnItemClickListener(new AlarmItemClickListener(this));
		}
		if (deviceManager == null) {
			deviceManager = new DeviceManager(this);
		}
		String data = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(this)).getAlarmTime();
		// The values null, "null", "0" and blank all mean no alarms; in those cases the list keeps
		// whatever entries it already holds.
		if ((data != null) && (!"null".equalsIgnoreCase(data)) && (!"0".equalsIgnoreCase(data)) && (!"".equalsIgnoreCase(data.trim())))
		{
			alarms.clear();
			// the first element is the on/off flag, each following one is "days#name#time"
			String[] alarmArray = data.split(",");
			// Index 0 is skipped. For "1,0111110#Work#07:30" this yields one alarm: weekdays set,
			// name "Work", time "07:30".
			for (int i = 1; i < alarmArray.length; i++)
			{
				String alarm = alarmArray[i];
				String[] alarmDetails;

				try
				{
					alarmDetails = alarm.split("#");
					char[] days = alarmDetails[0].toCharArray();

					int[] dateSwitch = new int[days.length];

					// Each character becomes one day flag, so the array length equals the length
					// of the day field, not always seven.
					for (int j = 0; j < days.length; j++)
					{
						dateSwitch[j] = Integer.parseInt(String.valueOf(days[j]));
					}
					Map alarmData = new HashMap();
					alarmData.put("date", dateSwitch.clone());
					alarmData.put("name", alarmDetails[1]);
					alarmData.put("time", alarmDetails[2]);
					alarmData.put("flag", Boolean.valueOf(true));
					alarms.add(alarmData);
				}
				catch (Exception e)
				{
					// An entry with fewer than three '#' parts or a non-digit day character is
					// skipped; the remaining entries still load.
					e.printStackTrace();
				}
			}
		}
		alarmAdapter.notifyDataSetChanged();
	}

	private void initDialog()
	{
		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alarm, null);
		timePicker = ((TimePicker) dialogView.findViewById(R.id.alarm_timePicker));
		sundayToggle = ((ToggleButton) dialogView.findViewById(R.id.sunToggleButton));
		mondayToggle = ((ToggleButton) dialogView.findViewById(R.id.monToggleButton));
		tuesdayToggle = ((ToggleButton) dialogView.findViewById(R.id.tueToggleButton));
		wednesdayToggle = ((ToggleButton) dialogView.findViewById(R.id.wedToggleButton));
		thursdayToggle = ((ToggleButton) dialogView.findViewById(R.id.thuToggleButton));
		fridayToggle = ((ToggleButton) dialogView.findViewById(R.id.friToggleButton));
		saturdayToggle = ((ToggleButton) dialogView.findViewById(R.id.satToggleButton));
		nameEdit = ((EditText) dialogView.findViewById(R.id.alarmNameView));
		// 24-hour mode keeps the picked hour in the 0 to 23 range that the "%02d:%02d" format
		// expects.
		timePicker.setIs24HourView(Boolean.valueOf(true));
		// The name goes through LengthFilter with a limit of 16.
		nameEdit.setFilters(new InputFilter[] { new LengthFilter(this, 16) });
		nameEdit.addTextChangedListener(new AlarmTextWatcher(this));


		sundayToggle.setOnCheckedChangeListener(this);
		mondayToggle.setOnCheckedChangeListener(this);
		tuesdayToggle.setOnCheckedChangeListener(this);
		wednesdayToggle.setOnCheckedChangeListener(this);
		thursdayToggle.setOnCheckedChangeListener(this);
		fridayToggle.setOnCheckedChangeListener(this);
		saturdayToggle.setOnCheckedChangeListener(this);

		// The dialog is created without buttons; editAlarm attaches them each time it opens.
		dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.alarm)).setView(dialogView).create();
	}

	final void saveAlarms()
	{
		// without permission nothing is saved, a notice is shown instead

		String alarmToSave = "";
		if (!isAdmin) {
			showNoPermission();
			return;
		}

		// Only alarms whose flag is true are written; the others are left out of the string.
		for (int i = 0; i < alarms.size(); i++)
		{

			//获取一下flag，如果为true，那么实际上就是要打开这个闹钟的

			if (((Boolean) ((Map) alarms.get(i)).get("flag")).booleanValue())
			{

				int[] date = (int[]) ((Map) alarms.get(i)).get("date");
				// An enabled alarm whose day array is not seven long ends the whole save, and
				// nothing is sent.
				if (date.length != 7) {
					return;
				}
				alarmToSave = alarmToSave + ",";
				alarmToSave = alarmToSave + date[0] + date[1] + date[2] + date[3] + date[4] + date[5] + date[6];
				alarmToSave = alarmToSave + "#";
				alarmToSave = alarmToSave + (String) ((Map) alarms.get(i)).get("name");
				alarmToSave = alarmToSave + "#";
				alarmToSave = alarmToSave + (String) ((Map) alarms.get(i)).get("time");
			}
		}
		String finalData = "";
		// No enabled alarms gives "0". Otherwise, for example,
		// "1,0111110#Work#07:30,1000001#Rest#09:00", which is the format loadAlarms parses.
		if ("".equalsIgnoreCase(alarmToSave))
		{
			finalData = "0";
		}
		else
		{
			finalData = "1" + alarmToSave;
		}

		if(imeiRepository == null)
		{
			imeiRepository = new PhoneImeiRepository(this);
		}
		String deviceIMEI = imeiRepository.getImeiByPhone(AppPreferences.getDevicePhone(this));

		// The alarm string is sent under the "alarmtime" key for the device's IMEI;
		// AlarmToastCallback receives the result.
		ServerApiClient.getInstance(this).setParams(this, deviceIMEI, "alarmtime", "", finalData, new AlarmToastCallback(this));
	}

	final void showNoPermission()
	{
		new AlertDialog.Builder(this).setTitle(getString(R.string.login_first)).setMessage(getString(R.string.alarm_grey)).setPositiveButton(R.string.okButton, null).create().show();
	}

	@Override
	public void onStateChanged(boolean state, String... groups)
	{
		// After a data change, the screen closes if the watch it was editing can no longer be
		// found.
		if (state) {
			String currentDevicePhone = AppPreferences.getDevicePhone(this);
			if (deviceManager == null) {
				deviceManager = new DeviceManager(this);
			}
			if (deviceManager.findDeviceByPhone(currentDevicePhone) == null) {
				this.finish();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The single action item hands its click to AlarmDisableAllListener.
		menu.add(R.string.disable_all_alarm).setOnMenuItemClickListener(new AlarmDisableAllListener(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked)
	{
		// Each toggle's tag must be a string holding its day index from 0 to 6, or parseInt
		// throws.
		int dayIndex = Integer.parseInt((String) checkBox.getTag());
		days[dayIndex] = (isChecked ? 1 : 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		alarmList = null;
		alarmAdapter = null;
		// The list is cleared before it is dropped, because the adapter holds a reference to the
		// same list.
		alarms.clear();
		alarms = null;
		dialog = null;
		timePicker = null;
		sundayToggle = null;
		mondayToggle = null;
		tuesdayToggle = null;
		wednesdayToggle = null;
		thursdayToggle = null;
		fridayToggle = null;
		saturdayToggle = null;
		nameEdit = null;
		dialogView = null;
		addButton = null;
		days = null;
		deviceManager = null;
		imeiRepository = null;
		setContentView(R.layout.activity_empty);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
