/*
 * Lists the phone-book entries stored for the currently selected device and lets the user add,
 * edit and delete them. loadContacts reads the entries through DeviceManager, records whether the
 * signed-up user's own entry is marked main, binds the adapter and caps the add button. One
 * dialog, inflated once, serves both adding (editingIndex -1) and editing; saveContact and
 * deleteContact send the change through ServerApiClient with callbacks that carry the device's
 * group id and type. A region is picked in RegionActivity under request code 1, and region names
 * are read from a per-version SQLite database that is opened in initViews and closed in onDestroy.
 */
package net.solreren.wecare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.ContactListRecycleViewAdapter;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.region.RegionLookup;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.util.ChineseLengthFilter;
import net.solreren.wecare.view.WaitingDialog;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private FloatingActionButton fabAdd;
    ContactListRecycleViewAdapter adapter;
    DeviceManager deviceManager;
    WaitingDialog loadingDialog;
    android.support.v7.app.AlertDialog dialog;
    /**
     * Raw list of PhoneBook entries for the current device, filled by loadContacts and handed to
     * the adapter; the index-based methods below read positions from it.
     */
    List contacts;
    private View dialogView;
    private EditText phoneEdit, codeEdit, noteEdit, nameEdit;
    private ImageView closeButton;
    private TextView regionNameText;
    private TextView countryCodeText;
    private LinearLayout regionLayout;
    private SQLiteDatabase regionDb;
    private List displayList = new ArrayList();
    private List tempList = new ArrayList();
    /**
     * Position in contacts of the entry open in the dialog, or -1 while adding a new one;
     * saveContact reads it to choose between an add and an edit.
     */
    int editingIndex = -1;
    private PhoneImeiRepository tokenService;
    /**
     * True only when the entry matching the sign-up phone has main == 1; saveContact and
     * deleteContact show an alert instead of calling the server while it is false.
     */
    boolean hasOwnContact = false;
    /**
     * Phone and text read by onRequestPermissionsResult when the SEND_SMS permission is granted.
     */
    String pendingSmsPhone, pendingSmsText;

    private TextInputLayout phoneLayout, nameLayout;

    /**
     * Attached to the list in initViews; the callback is built with this activity, 0 and
     * ItemTouchHelper.LEFT.
     */
    private ItemTouchHelper swipeTouchHelper = new ItemTouchHelper(new ContactSwipeCallback(this, 0, ItemTouchHelper.LEFT));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        initViews();
    }

    private void initViews() {
        //load region database
        String dbName = "region_v" + AppUtils.getVersionName(this);
        // The file name includes the app version name, so each version opens its own file; version
        // "2.1", for example, gives "region_v2.1".
        regionDb = this.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fabAdd = (FloatingActionButton) findViewById(R.id.fabContact);
        // The floating button's clicks go to ContactFabClickListener, not to onClick below.
        fabAdd.setOnClickListener(new ContactFabClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.rclv_contact_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        swipeTouchHelper.attachToRecyclerView(recyclerView);
        // loadContacts needs recyclerView already set up because it attaches the adapter to it,
        // and the dialog is built after it.
        loadContacts();
        initDialogView();
    }

    @Override
    protected void onDestroy() {

        // Drops references to the views, dialogs, helpers and services before the activity is
        // destroyed.
        recyclerView = null;
        adapter = null;
        dialog = null;
        contacts = null;
        closeButton = null;
        regionLayout = null;
        regionNameText = null;
        countryCodeText = null;
        phoneEdit = null;
        codeEdit = null;
        nameEdit = null;
        noteEdit = null;
        dialogView = null;
        loadingDialog = null;
        fabAdd = null;
        deviceManager = null;
        tokenService = null;
        swipeTouchHelper = null;
        phoneLayout = null;
        nameLayout = null;

        // Closed only while still open, so a second close is not attempted on a database that is
        // already closed.
        if (regionDb != null && regionDb.isOpen()) {
            regionDb.close();
        }
        regionDb = null;
        setContentView(R.layout.not_found);
        super.onDestroy();
    }

    @Override
    public void onStateChanged(boolean changed, String... groups) {
        // When the state changes, the activity finishes if no stored device matches the current
        // device phone any longer.
        if (changed) {
            String phone = AppPreferences.getDevicePhone(this);
            if (deviceManager == null) deviceManager = new DeviceManager(this);
            if (deviceManager.findDeviceByPhone(phone) == null) {
                this.finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem syncItem = menu.add("Sync");
        syncItem.setIcon(R.drawable.ic_subdirectory_arrow_right_black);
        // A single always-visible action, handled by ContactExportMenuListener.
        syncItem.setOnMenuItemClickListener(new ContactExportMenuListener(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    private void loadContacts() {
        if (deviceManager == null) deviceManager = new DeviceManager(this);
        String devicePhone = AppPreferences.getDevicePhone(this);
        contacts = deviceManager.findPhoneBooksByDevice(devicePhone);
        // Finds the first entry whose phone equals the sign-up phone, ignoring case. If none
        // matches, hasOwnContact keeps whatever value it had before.
        for (int i = 0; i < contacts.size(); i++) {
            String phone = ((PhoneBook) contacts.get(i)).getMemberPhone();
            if (phone.equalsIgnoreCase(AppPreferences.getSignUpPhone(this))) {
                int type = ((PhoneBook) contacts.get(i)).getMain();
                if (type == 1) {
                    hasOwnContact = true;
                } else {
                    hasOwnContact = false;
                }
                break;
            }
        }
        // The adapter is created and bound only once; it holds this same contacts list, and
        // refreshData is called on every load.
        if (adapter == null) {
            adapter = new ContactListRecycleViewAdapter(this, contacts);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ContactItemClickListener(this));
        }
        adapter.refreshData();
        updateAddButton();
    }

    final void updateAddButton() {
        if (deviceManager == null) deviceManager = new DeviceManager(this);

        // Device type string that sets the contact cap below.
        String deviceType = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(this)).getType();

        // the maximum number of contacts depends on the device's auth status
        if ("200".equalsIgnoreCase(deviceType) || "201".equalsIgnoreCase(deviceType) || "202".equalsIgnoreCase(deviceType)) {
            // Type "200", "201" or "202" caps the list at 5 entries, and any other type at 20.
            // With 5 entries and type "201" the button is hidden; with 5 entries and another type
            // it stays visible.
            if (contacts != null && contacts.size() >= 5) {
                fabAdd.setVisibility(View.GONE);
            } else {
                fabAdd.setVisibility(View.VISIBLE);
            }
        } else {
            if (contacts != null && contacts.size() >= 20) {
                fabAdd.setVisibility(View.GONE);
            } else {
                fabAdd.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initDialogView() {
        // Inflated once and reused for every add and edit; showEditDialog refills all fields
        // before each show.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_app_rating, null);
        Toolbar toolbar = (Toolbar) dialogView.findViewById(R.id.toolbar);
        MenuItem addItem = toolbar.getMenu().add(R.string.bt_add);
        // The dialog's own toolbar gets an add action handled by ContactMenuListener.
        addItem.setOnMenuItemClickListener(new ContactMenuListener(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        closeButton = (ImageView) dialogView.findViewById(R.id.rate_app_close);
        regionLayout = (LinearLayout) dialogView.findViewById(R.id.layout_selectRegion);
        regionNameText = (TextView) dialogView.findViewById(R.id.tv_regionName);
        countryCodeText = (TextView) dialogView.findViewById(R.id.tv_countryCode);
        phoneEdit = (EditText) dialogView.findViewById(R.id.editText_deviceNumber);
        codeEdit = (EditText) dialogView.findViewById(R.id.editText_shortnumber);
        nameEdit = (EditText) dialogView.findViewById(R.id.editText_deviceName);
        noteEdit = (EditText) dialogView.findViewById(R.id.editText_note);
        nameLayout = (TextInputLayout) dialogView.findViewById(R.id.name_layout);
        phoneLayout = (TextInputLayout) dialogView.findViewById(R.id.phone_layout);
        // Input length on the short-number and name fields is limited through ChineseLengthFilter,
        // with limits 10 and 16.
        codeEdit.setFilters(new InputFilter[]{new ChineseLengthFilter(this, 10)});
        nameEdit.setFilters(new InputFilter[]{new ChineseLengthFilter(this, 16)});
        closeButton.setOnClickListener(new ContactDialogDismissListener(this));
        // Region taps come to onClick, which opens RegionActivity; showEditDialog later sets or
        // clears this listener for each entry.
        regionLayout.setOnClickListener(this);
        dialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.dialog_untran).setView(dialogView).create();
    }

    final void showEditDialog(int index) {
        String devicePhone = AppPreferences.getDevicePhone(this);
        if (deviceManager == null) {
            deviceManager = new DeviceManager(this);
        }
        // Device type is used to build the phone and name hints from the role's string resource;
        // the hints are left unchanged when the type is null, "null", blank, or maps to -1.
        String roleCode = deviceManager.findDeviceByPhone(devicePhone).getType();
        if (roleCode != null && !"null".equalsIgnoreCase(roleCode) && !"".equalsIgnoreCase(roleCode.trim())) {
            int roleNameRes = AppUtils.getRoleNameRes(Integer.parseInt(roleCode));
            if (roleNameRes != -1) {
                String phoneHint = getString(roleNameRes) + getString(R.string.phone_text);
                phoneLayout.setHint(phoneHint);
                String nameHintFormat = getString(R.string.edit_hint);
                nameLayout.setHint(String.format(nameHintFormat, getString(roleNameRes)));
            }
        }
        editingIndex = index;
        // Index -1 opens an empty form for a new contact, and any other index loads that entry
        // from contacts.
        if (index == -1) {
            // The default region comes from the stored country code; when none is stored, "+86" is
            // used for both the region name lookup and the code shown.
            String defRegion = AppPreferences.getCountryCode(this);
            if (defRegion != null && !"".equalsIgnoreCase(defRegion)) {
                regionNameText.setText(RegionLookup.getRegionName(this, regionDb, defRegion));
                countryCodeText.setText(defRegion);
            } else {
                regionNameText.setText(RegionLookup.getRegionName(this, regionDb, "+86"));
                countryCodeText.setText("+86");
            }
            phoneEdit.setText("");
            codeEdit.setText("");
            nameEdit.setText("");
            noteEdit.setText("");
            // A new contact's name starts with the relation of the first entry whose main is 1, if
            // there is one.
            for (PhoneBook contact : (List<PhoneBook>) contacts) {
                if (contact.getMain() == 1) {
                    nameEdit.setText(contact.getRelation());
                    break;
                }

            }
            // New entries always allow the phone and region to be edited.
            phoneEdit.setFocusable(true);
            phoneEdit.setFocusableInTouchMode(true);
            regionLayout.setOnClickListener(this);
        } else {
            PhoneBook contact = (PhoneBook) contacts.get(index);
            String region = contact.getCountryCode();
            // The stored member phone begins with the country code, so cutting off its length
            // gives the local part: "+8613800000000" with region "+86" gives "13800000000".
            String phone = contact.getMemberPhone().substring(region.length());
            String name = contact.getRelation();
            String code = contact.getShortNumber();
            String note = contact.getDeviceName();
            int memberType = contact.getMain();

            String regionName = "";
            // Looks up the region's display name in the name_<language> column of region_table for
            // this code; the name stays empty when no row matches.
            Cursor regionCursor = regionDb.query("region_table", new String[]{("name_" + AppUtils.getLanguageCode(this))}, "code=?", new String[]{region}, null, null, null);
            if (regionCursor != null && regionCursor.moveToNext()) {
                regionName = regionCursor.getString(0);
            }
            if (regionCursor != null) {
                regionCursor.close();
            }
            regionNameText.setText(regionName);
            countryCodeText.setText(region);
            phoneEdit.setText(phone);
            nameEdit.setText(name);
            codeEdit.setText(code);
            noteEdit.setText(note);
            // Only entries with main == 0 can have their phone and region changed; for any other
            // value the phone field takes no focus and region taps are ignored.
            phoneEdit.setFocusable(memberType == 0);
            phoneEdit.setFocusableInTouchMode(memberType == 0);

            regionLayout.setOnClickListener(memberType == 0 ? this : null);
        }
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the shared dialog; the values already typed remain until showEditDialog
            // refills them.
            case R.id.rate_app_close:
                dialog.dismiss();
                break;
            case R.id.layout_selectRegion:
                // Request code 1 is matched in onActivityResult, which reads the countryName and
                // countryCode extras from the result.
                Intent i = new Intent(this, RegionActivity.class);
                startActivityForResult(i, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results with no data leave the shown region unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        String countryName = data.getStringExtra("countryName");
                        String countryCode = data.getStringExtra("countryCode");
                        regionNameText.setText(countryName);
                        countryCodeText.setText(countryCode);
                    }
                    break;
            }
        }
    }

    /**
     * Plain informational alert with one dismiss button and no action, used when hasOwnContact is
     * false.
     */
    final void showAlert() {
        new android.support.v7.app.AlertDialog.Builder(this).setTitle(getString(R.string.noOwn_alert)).setMessage(getString(R.string.sureAction_alert)).setPositiveButton(R.string.gotIt, null).create().show();
    }

    /**
     * Deletes the contact at position on the server. Without the user's own entry, an alert is shown
     * instead. The user's own number is never deleted, and in both of those cases the list is only
     * rebound.
     */
    final void deleteContact(int position) {
        if (tokenService == null) {
            tokenService = new PhoneImeiRepository(this);
        }
        if (deviceManager == null) {
            deviceManager = new DeviceManager(this);
        }
        String devicePhone = AppPreferences.getDevicePhone(this);
        // The IMEI and group id are looked up from the current device phone; all of the entry's
        // fields are read before the hasOwnContact check.
        String imei = tokenService.getImeiByPhone(devicePhone);
        String groupId = deviceManager.findDeviceByPhone(devicePhone).getImGroup();
        String deviceType = deviceManager.findDeviceByPhone(devicePhone).getType();
        String phone = ((PhoneBook) contacts.get(position)).getMemberPhone();
        String shortPhone = ((PhoneBook) contacts.get(position)).getShortNumber();
        String remark = ((PhoneBook) contacts.get(position)).getDeviceName();
        if (!hasOwnContact) {
            showAlert();
            adapter.notifyDataSetChanged();
        } else {
            if (phone.equalsIgnoreCase(AppPreferences.getSignUpPhone(this))) {
                adapter.notifyDataSetChanged();
                return;
            }
            // The waiting dialog is created once and reused; it is shown before the server call.
            if (loadingDialog == null) loadingDialog = WaitingDialog.create(this);
            loadingDialog.show();
            // The callback receives the group id, phone, position, device type and device phone
            // for use once the server replies.
            ServerApiClient.getInstance(this).deleteFamilyNumber(this, imei, phone, shortPhone, remark, new ContactDeleteResultCallback(this, groupId, phone, position, deviceType, devicePhone));
        }
    }

    public void saveContact() {
        if (!hasOwnContact) {
            showAlert();
        } else {
            // An empty oldPhone and primary "0" are sent for a new contact. An edit sends the
            // stored full phone and type instead.
            String oldPhone = "";
            String primary = "0";
            String region = countryCodeText.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            String name = nameEdit.getText().toString();
            String shortNumber = codeEdit.getText().toString();
            String remark = noteEdit.getText().toString().trim();
            String devicePhone = AppPreferences.getDevicePhone(this);
            String regionName = regionNameText.getText().toString();

            // Checks run in order on phone, name and short number, and only the first empty one
            // gets an error. The name and short number are tested after trimming but sent
            // untrimmed.
            if (phone == null || "".equalsIgnoreCase(phone.trim())) {
                phoneEdit.setError(getString(R.string.tip_family_number));
            } else if (name == null || "".equalsIgnoreCase(name.trim())) {
                nameEdit.setError(getString(R.string.fail_deviceName_null));
            } else if (shortNumber == null || "".equalsIgnoreCase(shortNumber.trim())) {
                codeEdit.setError(getString(R.string.fail_deviceAliasShortNumber_null));
            } else {
                // Dashes typed in the phone are removed, so "138-0000-0000" is sent as
                // "13800000000".
                if (phone.contains("-")) {
                    phone = phone.replace("-", "");
                }
                if (editingIndex != -1) {
                    // An edit sends the entry's stored full phone as oldPhone, and primary is "0"
                    // when its main is 0 and "1" for any other value.
                    oldPhone = ((PhoneBook) contacts.get(editingIndex)).getMemberPhone();
                    primary = ((PhoneBook) contacts.get(editingIndex)).getMain() == 0 ? "0" : "1";
                }
                if (tokenService == null) {
                    tokenService = new PhoneImeiRepository(this);
                }
                if (deviceManager == null) {
                    deviceManager = new DeviceManager(this);
                }
                // IMEI, group id and type are resolved from the current device phone just before
                // the call.
                String imei = tokenService.getImeiByPhone(devicePhone);
                String groupId = deviceManager.findDeviceByPhone(devicePhone).getImGroup();
                String deviceType = deviceManager.findDeviceByPhone(devicePhone).getType();
                if (loadingDialog == null) loadingDialog = WaitingDialog.create(this);
                loadingDialog.show();
                // The callback holds both the new values and oldPhone for use once the server
                // replies.
                ServerApiClient.getInstance(this).editPhoneNumber(this, imei, oldPhone, region, phone, name, remark, shortNumber, primary, new ContactSaveCallback(this, groupId, region, phone, devicePhone, name, shortNumber, remark, oldPhone, deviceType));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 here is the SEND_SMS permission and is separate from the activity request
        // code 1. On grant, the text in pendingSmsText is sent to pendingSmsPhone as an SMS; an
        // empty result array, as for an interrupted request, counts as a denial.
        if (requestCode == 1) {
            // Only the first grant result is checked, so a request made for several permissions is
            // decided by its first one.
            switch (grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED) {
                case PackageManager.PERMISSION_GRANTED:
                    AppUtils.sendSms(pendingSmsPhone, pendingSmsText);
                    break;
                case PackageManager.PERMISSION_DENIED:
                default:
                    Toast.makeText(this, "Permission deny", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
