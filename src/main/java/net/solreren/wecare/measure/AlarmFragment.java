/*
 * Keeps up to five alarms for the selected device, edits them in one shared dialog, and sends the
 * whole list as a single encoded string. onCreateView decides whether the signed-up phone may
 * edit, loads alarms from the stored device setting, and then builds the dialog that
 * showAlarmDialog, saveAlarm and NameInputWatcher rely on. The repeatDays array is working state
 * shared by the dialog's day toggles, which write into it, and by saveAlarm, which copies it into
 * an alarm. save encodes every flagged alarm and hands the result to ServerApiClient with an
 * AlarmSaveCallback.
 */
package net.solreren.wecare.measure;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.AlarmRecycleViewAdapter;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.LengthFilter;

public class AlarmFragment extends SaveableFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Each element is a raw Map with "name" (String), "time" ("HH:mm"), "date" (int array of 0/1
     * per day) and "flag" (Boolean); the list is passed to the adapter when it is created, so any
     * change here is followed by an adapter notification.
     */
    List alarms = new ArrayList();
    public AlarmRecycleViewAdapter adapter;
    private RecyclerView recyclerView;

    // dialog of edit alarm items
    private TimePicker timePicker;
    /**
     * One 0/1 flag per day, indexed by each toggle's tag; it holds only the open dialog's state,
     * and saveAlarm stores a clone of it.
     */
    private int[] repeatDays = {0, 0, 0, 0, 0, 0, 0};
    private ToggleButton dayToggle0, dayToggle1, dayToggle2, dayToggle3, dayToggle4, dayToggle5, dayToggle6;
    private EditText nameEdit;
    private View dialogView;
    AlertDialog dialog;

    private PhoneImeiRepository imeiRepository;
    private DeviceManager deviceManager;
    /**
     * True only when the phone book entry for this device and the signed-up phone has getMain()
     * equal to 1; it gates both row taps and save.
     */
    boolean enabled;

    /**
     * A position of -1 opens a blank alarm with every day on and 11:12 preselected; any other
     * position loads a copy of that alarm's days, name and time. A toggle whose state changes
     * fires onCheckedChanged, which stores the same value back into repeatDays. Both buttons are
     * rebound on each call so the OK listener carries the current position.
     */
    final void showAlarmDialog(int position) {
        if (position == -1) {
            for (int i = 0; i < repeatDays.length; i++) {
                repeatDays[i] = 1;
            }
            nameEdit.setText("");
            timePicker.setCurrentHour(11);
            timePicker.setCurrentMinute(12);
        } else {
            // Cloned so that toggling days in the dialog leaves the stored alarm unchanged until
            // OK is pressed.
            repeatDays = ((int[]) ((Map) alarms.get(position)).get("date")).clone();
            nameEdit.setText((String) ((Map) alarms.get(position)).get("name"));
            // The stored time must read "HH:mm"; for example "07:30" gives hour 7 and minute 30.
            String[] time = ((String) ((Map) alarms.get(position)).get("time")).split(":");
            timePicker.setCurrentHour(Integer.parseInt(time[0]));
            timePicker.setCurrentMinute(Integer.parseInt(time[1]));
        }
        dayToggle0.setChecked(repeatDays[0] == 1);
        dayToggle1.setChecked(repeatDays[1] == 1);
        dayToggle2.setChecked(repeatDays[2] == 1);
        dayToggle3.setChecked(repeatDays[3] == 1);
        dayToggle4.setChecked(repeatDays[4] == 1);
        dayToggle5.setChecked(repeatDays[5] == 1);
        dayToggle6.setChecked(repeatDays[6] == 1);
        dialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.ok), new AlarmSaveClickListener(this, position));
        dialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), new AlarmCancelClickListener(this));
        dialog.show();
    }

    /**
     * Reads the dialog's current values; -1 appends a new alarm with flag true, and any other
     * position updates that alarm in place, leaving its flag as it was.
     */
    final void saveAlarm(int position) {
        String name = nameEdit.getText().toString();
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        if (position == -1) {
            // add
            Map item = new HashMap();
            item.put("name", name);
            // Zero-padded, so hour 7 and minute 5 become "07:05", the form that loadAlarms stores
            // and showAlarmDialog splits on ':'.
            item.put("time", String.format("%02d:%02d", hour, minute));
            // A clone is stored because repeatDays is reused and changed by later dialogs.
            item.put("date", repeatDays.clone());
            item.put("flag", true);
            alarms.add(item);
            adapter.notifyItemInserted(alarms.size() - 1);
        } else {
            // edit
            Map item = (Map) alarms.get(position);
            item.put("name", name);
            item.put("time", String.format("%02d:%02d", hour, minute));
            item.put("date", repeatDays.clone());
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Creates the adapter once and attaches it to each new list view. It then replaces the list
     * with the alarms parsed from the stored device setting.
     */
    private void loadAlarms() {
        if (adapter == null) {
            adapter = new AlarmRecycleViewAdapter(getActivity(), alarms);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AlarmItemClickListener(this));
        // 获得设置信息，显示到页面
        if (deviceManager == null) {
            deviceManager = new DeviceManager(getActivity());
        }
        // getAlarmTime holds the last saved string, in the form that save builds.
        String settingString = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(getActivity())).getAlarmTime();
        // A stored "null", "0" or blank value means no alarms; the current list is then kept and
        // only refreshed.
        if (settingString != null && !"null".equalsIgnoreCase(settingString)
                && !"0".equalsIgnoreCase(settingString) && !"".equalsIgnoreCase(settingString.trim())) {
            alarms.clear();
            String[] settings = settingString.split(",");
            // format: 1,days#name#HH:mm,days#name#HH:mm,... (first entry is skipped)
            for (int i = 1; i < settings.length; i++) {
                // A malformed entry, such as one with too few '#' fields or a non-digit day
                // character, is logged and skipped while the other entries still load.
                try {
                    String[] dataArr = settings[i].split("#");
                    char[] dayArray = dataArr[0].toCharArray();
                    int[] dayArr = new int[dayArray.length];
                    for (int j = 0; j < dayArray.length; j++) {
                        dayArr[j] = Integer.parseInt(String.valueOf(dayArray[j]));
                    }
                    Map item = new HashMap();
                    item.put("date", dayArr.clone());
                    item.put("name", dataArr[1]);
                    item.put("time", dataArr[2]);
                    item.put("flag", true);
                    alarms.add(item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the dialog views again on each onCreateView; every day toggle reports to
     * onCheckedChanged, and NameInputWatcher ties the OK button to the name field.
     */
    private void initDialog() {
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_alarm, null);
        timePicker = (TimePicker) dialogView.findViewById(R.id.alarm_dialog_time);
        dayToggle0 = (ToggleButton) dialogView.findViewById(R.id.alarm_dialog_toggle_0);
        dayToggle1 = (ToggleButton) dialogView.findViewById(R.id.alarm_dialog_toggle_1);
        dayToggle2 = (ToggleButton) dialogView.findViewById(R.id.alarm_dialog_toggle_2);
        dayToggle3 = (ToggleButton) dialogView.findViewById(R.id.alarm_dialog_toggle_3);
        dayToggle4 = (ToggleButton) dialogView.findViewById(R.id.alarm_dialog_toggle_4);
        dayToggle5 = (ToggleButton) dialogView.findViewById(R.id.alarm_dialog_toggle_5);
        dayToggle6 = (ToggleButton) dialogView.findViewById(R.id.alarm_dialog_toggle_6);
        nameEdit = (EditText) dialogView.findViewById(R.id.alarm_dialog_name_edit);
        timePicker.setIs24HourView(true);
        nameEdit.setFilters(new InputFilter[]{new LengthFilter(getActivity(), 16)});
        nameEdit.addTextChangedListener(new NameInputWatcher(this));
        dayToggle0.setOnCheckedChangeListener(this);
        dayToggle1.setOnCheckedChangeListener(this);
        dayToggle2.setOnCheckedChangeListener(this);
        dayToggle3.setOnCheckedChangeListener(this);
        dayToggle4.setOnCheckedChangeListener(this);
        dayToggle5.setOnCheckedChangeListener(this);
        dayToggle6.setOnCheckedChangeListener(this);
        dialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.alarm)).setView(dialogView).create();
    }

    final void showLoginPrompt() {
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.permission_denied_title)).setMessage(getString(R.string.permission_denied_message))
                .setPositiveButton(R.string.ok, null).create().show();
    }

    /**
     * Opens a blank dialog while no adapter exists or the adapter reports fewer than five rows;
     * otherwise it only shows the limit message.
     */
    public void addAlarm() {
        if (adapter == null || adapter.getItemCount() < 5) {
            showAlarmDialog(-1);
        } else {
            new AlertDialog.Builder(getActivity()).setMessage(getActivity().getString(R.string.alarm_max_hint)).create().show();
        }
    }

    /**
     * Appends ",days#name#time" for each flagged alarm and prefixes "1", or sends "0" when none is
     * flagged. Two alarms give, for example, "1,1111100#Wake#07:00,0000011#Nap#13:30", which
     * loadAlarms reads back by skipping the leading "1". The IMEI is looked up for the selected
     * device phone, and the value is sent under the key "alarmtime".
     */
    @Override
    public void save() {
        if (!enabled) {
            showLoginPrompt();
            return;
        }
        String alarmString = "";
        int[] date;
        for (int i = 0; i < alarms.size(); i++) {
            if ((boolean) ((Map) alarms.get(i)).get("flag")) {
                date = (int[]) ((Map) alarms.get(i)).get("date");
                // Returns without sending anything if a flagged alarm has other than seven day
                // values.
                if (date.length != 7) {
                    return;
                }
                alarmString += ",";
                alarmString += date[0] + "" + date[1] + "" + date[2] + "" + date[3] + "" + date[4] + "" + date[5] + "" + date[6];
                alarmString += "#";
                alarmString += ((Map) alarms.get(i)).get("name");
                alarmString += "#";
                alarmString += ((Map) alarms.get(i)).get("time");
            }
        }
        String paramValue = "0";
        if (!"".equalsIgnoreCase(alarmString)) {
            paramValue = "1" + alarmString;
        }
            if (imeiRepository == null) {
                imeiRepository = new PhoneImeiRepository(getActivity());
            }
            String imei = imeiRepository.getImeiByPhone(AppPreferences.getDevicePhone(getActivity()));

            ServerApiClient.getInstance(getActivity()).setParams(getActivity(), imei, "alarmtime", "", paramValue,
                    new AlarmSaveCallback(this));
    }

    /**
     * The toggle's tag must be a digit string from 0 to 6 matching its slot in repeatDays.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 获取toggle button 对应日期
        int i = Integer.parseInt((String) compoundButton.getTag());
        repeatDays[i] = isChecked ? 1 : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: enabled and the list are set first, and the dialog must exist before
        // showAlarmDialog or NameInputWatcher use it.
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.alarm_list_view);
        if (deviceManager == null) {
            deviceManager = new DeviceManager(getActivity());
        }
        enabled = deviceManager.findPhoneBook(AppPreferences.getDevicePhone(getActivity()),
                AppPreferences.getSignUpPhone(getActivity())).getMain() == 1;
        loadAlarms();
        initDialog();
        return view;
    }


    @Override
    public void onDestroy() {
        recyclerView = null;
        adapter = null;
        alarms.clear();
        alarms = null;
        dialog = null;
        timePicker = null;
        dayToggle0 = dayToggle1 = dayToggle2 = dayToggle3 = dayToggle4 = dayToggle5 = dayToggle6 = null;
        nameEdit = null;
        dialogView = null;
        imeiRepository = null;
        deviceManager = null;
        super.onDestroy();
    }

}
