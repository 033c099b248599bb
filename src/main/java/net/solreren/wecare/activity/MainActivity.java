/*
 * Shows the signed-up user's bound devices: a drawer list with the user's profile header, and
 * buttons that open feature screens for the selected device. The selected device is kept only as a
 * device phone in AppPreferences. refreshDevices picks or repairs it on every resume, and most
 * handlers look the Device up again by that phone through DeviceManager. Creation builds the
 * views, starts the connection and push services and logs into the IM chat service. imLoggedIn
 * then gates opening group chat, while syncGroups creates or joins each device's IM group. The
 * helper services are created lazily where first needed and dropped in onDestroy.
 */
package net.solreren.wecare.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.DeviceListRecycleViewAdapter;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.Image;
import net.solreren.wecare.bean.User;
import net.solreren.wecare.bean.UserToDevice;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.DeviceTypeChecker;
import net.solreren.wecare.bitmap.PermissionUtils;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.ConnectionService;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.GroupOperations;
import net.solreren.wecare.service.ImageService;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.service.UserService;

/**
 * Main interface
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Call-options view, inflated once on the first call-button click and reused by later dialogs.
     */
    private View dialogView;
    private PopupWindow popupWindow;
    private View headerView;

    /**
     * Created lazily by whichever method needs it first, since several entry points can run before
     * the others; nulled in onDestroy.
     */
    private DeviceManager deviceManager;
    private PhoneImeiRepository imeiRepository;
    private UserService userService;
    ImageService imageService;

    private AnimationDrawable avatarAnimation;

    /**
     * Set true only in loginIm when the IM connection is already up; openChat refuses to open chat
     * until it is true.
     */
    boolean imLoggedIn = false;
    /**
     * Number and text of an SMS to send once permission request code 1 is granted in
     * onRequestPermissionsResult.
     */
    String pendingSmsPhone;
    String pendingSmsText;

    DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private RecyclerView deviceList;
    private Button settingButton;
    private ImageView headerAvatar;
    ImageView avatarImage;
    private TextView headerPhone;
    private TextView headerName;
    /**
     * Backs the device drawer; the same instance is given to the adapter in initViews and refilled
     * in place by refreshDevices.
     */
    List devices = new ArrayList<>();

    private DeviceListRecycleViewAdapter deviceAdapter;

    private ImageView animatedImage;
    private ImageButton healthButton;
    private ImageButton locationButton;
    private ImageButton studyButton;
    private ImageButton reminderButton;
    private ImageButton contactsButton;
    private ImageButton callButton;
    private ImageButton chatButton;

    private int selectedIndex = 0;

    private List pendingItems = new ArrayList();


    /**
     * Get Group information
     */
    final void syncGroups() {
        if (deviceManager == null) {
            deviceManager = new DeviceManager(this);
        }
        if (imeiRepository == null) {
            imeiRepository = new PhoneImeiRepository(this);
        }
        // A null result ends the activity. An empty list just skips the loop.
        List userDevices = deviceManager.findDevicesByUser(AppPreferences.getSignUpPhone(this));
        if (userDevices == null) {
            finish();
            return;
        } else {
            // Each device takes one of two paths: the main-phone user creates the missing group,
            // and other users join an existing group they don't yet hold locally. A blank id or
            // the literal text "null" both count as no group.
            for (Object entry : userDevices) {
                Device device = (Device) entry;
                Log.i("dddd", (device == null) + "");
                if (device == null) {
                    continue;
                } else {
                    Log.i("dddd", device.toString());
                }
                String groupId = device.getImGroup();
                if (AppPreferences.getSignUpPhone(this).equalsIgnoreCase(device.getMainPhone()) && (groupId == null || "".equalsIgnoreCase(groupId.trim()) || "null".equalsIgnoreCase(groupId.trim()))) {
                    //群组创建不成功时执行
                    Log.i("dddd", "群组创建不成功时执行");
                    String name = imeiRepository.getImeiByPhone(device.getDevicePhone());
                    // The group is named after the IMEI stored for the device phone, and its one
                    // member is the device phone without its first character, the same trimming
                    // used for the IM login account.
                    GroupOperations.createPublicGroup(name, new String[]{device.getDevicePhone().substring(1)}, new MainQueryCallback(this, name));
                } else if (!AppPreferences.getSignUpPhone(this).equalsIgnoreCase(device.getMainPhone()) && groupId != null && !"".equalsIgnoreCase(groupId.trim()) && !"null".equalsIgnoreCase(groupId)) {
                    // Joins only when the IM group manager has no local copy of the group, so
                    // repeated syncs don't rejoin groups already held.
                    if (EMGroupManager.getInstance().getGroup(device.getImGroup()) == null) {
                        GroupOperations.joinGroup(device.getImGroup(), new MainGroupFetchedCallback(this));
                    }
                }
            }
        }
        userDevices.clear();
    }

    /**
     * Get Avatar info and update UI view.
     */
    private void refreshProfile() {
        if (userService == null) {
            userService = new UserService(this);
        }
        if (imageService == null) {
            imageService = new ImageService(this);
        }
        // Both the user record and the avatar image are looked up by the signed-up phone.
        User user = userService.findUser(AppPreferences.getSignUpPhone(this));
        Image photo = imageService.findByPhone(AppPreferences.getSignUpPhone(this));
        if (photo != null && photo.getImagePath() != null && !"".equals(photo.getImagePath())) {
            // A stored image file is decoded and cut to a 40dp circle; without a path the default
            // drawable is shown at the same size.
            headerAvatar.setImageBitmap(AppUtils.toCircleBitmap(BitmapFactory.decodeFile(photo.getImagePath()), AppUtils.dipToPx(this, 40.0F)));
        } else {
            headerAvatar.setImageBitmap(AppUtils.toCircleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.qqdefault), AppUtils.dipToPx(this, 40.0F)));
        }
        headerName.setText(user.getName());
        headerPhone.setText(user.getAccount());
    }

    /**
     * EMChat IM init.
     */
    private void loginIm() {
        if (!EMChatManager.getInstance().isConnected()) {
            // The IM account is the signed-up phone minus its first character. ImLoginCallback
            // handles the asynchronous result.
            EMChatManager.getInstance().login(AppPreferences.getSignUpPhone(this).substring(1), AppPreferences.getImgroupPassword(this), new ImLoginCallback(this));
        } else {
            imLoggedIn = true;
            // Already connected: mark logged in and refresh the group list from the server
            // asynchronously.
            EMGroupManager.getInstance().asyncGetGroupsFromServer(new MainGroupsCallback(this));
        }
    }

    /**
     * Get device ,and refresh view.
     */
    private void refreshDevices() {
        if (deviceManager == null) {
            deviceManager = new DeviceManager(this);
        }
        // Refilled in place, then the adapter is notified, so the drawer shows the current
        // bindings before the selection is chosen.
        devices.clear();
        List userToDevices = deviceManager.findUserToDevices(AppPreferences.getSignUpPhone(this));
        if (userToDevices != null) {
            devices.addAll(userToDevices);
        }
        deviceAdapter.notifyDataSetChanged();

        if (devices.size() > 0) {
            // Chooses the selected row and keeps the stored device phone in step with it. An empty
            // stored phone selects row 0 at once. A match selects that row. If no row matches, the
            // loop ends with i equal to the size and row 0 is taken. Example: devices A, B, C with
            // stored B selects row 1; stored D leaves i at 3 and selects A.
            int i;
            for (i = 0; i < devices.size(); i++) {
                if (AppPreferences.getDevicePhone(this) == null || "".equalsIgnoreCase(AppPreferences.getDevicePhone(this))) {
                    AppPreferences.setDevicePhone(this, ((UserToDevice) devices.get(0)).getDevicePhone());
                    deviceAdapter.setCurrentPositionClick(0);
                    break;
                }
                if (((UserToDevice) devices.get(i)).getDevicePhone().equals(AppPreferences.getDevicePhone(this))) {
                    AppPreferences.setDevicePhone(this, ((UserToDevice) devices.get(i)).getDevicePhone());
                    deviceAdapter.setCurrentPositionClick(i);
                    break;
                }
            }
            if (i == devices.size()) {
                AppPreferences.setDevicePhone(this, ((UserToDevice) devices.get(0)).getDevicePhone());
                deviceAdapter.setCurrentPositionClick(0);
            }
        } else {
            // No bound devices: clear the selection and send the user to bind one. The return
            // skips the avatar step below.
            AppPreferences.setDevicePhone(this, null);
            if (devices == null || devices.size() == 0) {
                startActivity(new Intent(this, BindDeviceActivity.class));
                finish();
                return;
            }
        }
        if (imageService == null) {
            imageService = new ImageService(this);
        }
        // The device avatar comes from the image stored under the newly selected device phone,
        // shown as a 50dp circle, or the default drawable otherwise.
        String imagePath = (imageService.findByPhone(AppPreferences.getDevicePhone(this)) == null) ? null : imageService.findByPhone(AppPreferences.getDevicePhone(this)).getImagePath();
        if (imagePath != null && !"".equalsIgnoreCase(imagePath.trim())) {
            avatarImage.setImageBitmap(AppUtils.toCircleBitmap(BitmapFactory.decodeFile(imagePath), AppUtils.dipToPx(this, 50.0F)));
        } else {
            avatarImage.setImageResource(R.drawable.qqdefault);
        }
    }

    /**
     * Init Views UI .
     */
    private void initViews() {
        // Requests the user's info from the server with this activity as the receiver, before any
        // view is looked up.
        ServerApiClient.getInstance(this).getUserInfo(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.menu_m));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        deviceList = (RecyclerView) findViewById(R.id.list);
        settingButton = (Button) findViewById(R.id.set_btn);
        avatarImage = (ImageView) findViewById(R.id.avatar_img);
        animatedImage = (ImageView) findViewById(R.id.animation);
        healthButton = (ImageButton) findViewById(R.id.health_btn);
        locationButton = (ImageButton) findViewById(R.id.location_btn);
        studyButton = (ImageButton) findViewById(R.id.homework_btn);
        reminderButton = (ImageButton) findViewById(R.id.reminder_btn);
        contactsButton = (ImageButton) findViewById(R.id.contacts_btn);
        callButton = (ImageButton) findViewById(R.id.call_btn);
        chatButton = (ImageButton) findViewById(R.id.chat_btn);
        // One AnimationDrawable instance serves as the background of the animation view; onClick
        // replays it.
        avatarAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.face_animation_drawable);
        animatedImage.setBackgroundDrawable(avatarAnimation);
        animatedImage.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        healthButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        studyButton.setOnClickListener(this);
        reminderButton.setOnClickListener(this);
        contactsButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);

        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.setItemAnimator(new DefaultItemAnimator());
        deviceList.setHasFixedSize(true);

        // Row clicks go to MainDrawerItemClickListener, which receives this activity.
        deviceAdapter = new DeviceListRecycleViewAdapter(this, devices);
        deviceList.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new MainDrawerItemClickListener(this));
        //Start connection service.
        startService(new Intent(this, ConnectionService.class));
        // IM login is started here, after the views exist, so chat can be offered once its
        // callback arrives.
        loginIm();
    }

    private void initHeaderViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav);
        // The header is inflated into the navigation view; its avatar, name and phone views are
        // filled later by refreshProfile.
        headerView = navigationView.inflateHeaderView(R.layout.nav_header);
        headerAvatar = (ImageView) headerView.findViewById(R.id.header_avatar);
        headerName = (TextView) headerView.findViewById(R.id.header_name);
        headerPhone = (TextView) headerView.findViewById(R.id.header_phone);
    }

    /**
     * Start Health activity.
     */
    private void openHealth() {
        Intent intent = new Intent(this, WecareHealthActivity.class);
        startActivity(intent);
    }

    /**
     * Open Chat view
     */
    private void openChat() {

        // Does nothing while no device is selected.
        if (AppPreferences.getDevicePhone(this) == null || "".equalsIgnoreCase(AppPreferences.getDevicePhone(this))) {
            return;
        }
        Device device = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(this));
        String groupId = device.getImGroup();
        // Opens chat for the device's IM group only once logged in with a real group id. Otherwise
        // it retries the IM login, so a later tap can succeed.
        if (imLoggedIn && groupId != null && !"".equals(groupId) && !"null".equalsIgnoreCase(groupId)) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        } else {
            loginIm();
        }
    }

    /**
     * Show Unbind WecarePhone dialog
     */
    final void showUnbindDialog() {
        String devicePhone = AppPreferences.getDevicePhone(this);
        // Command text built from the signed-up phone; it is handed, with the device type, phone
        // and IMEI, to the confirm listener, which acts on the device.
        String command = "YCJT*100*0*" + AppPreferences.getSignUpPhone(this);
        if (imeiRepository == null) {
            imeiRepository = new PhoneImeiRepository(this);
        }
        if (deviceManager == null) {
            deviceManager = new DeviceManager(this);
        }
        String type = deviceManager.findDeviceByPhone(devicePhone).getType();
        String imei = imeiRepository.getImeiByPhone(AppPreferences.getDevicePhone(this));

        // The message appends the signed-up phone to the removal hint. Cancel has no listener and
        // only dismisses.
        new AlertDialog.Builder(this).setTitle(getString(R.string.unbind)).setMessage(getString(R.string.device_remove_hint) + AppPreferences.getSignUpPhone(
                this)).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new MainCommandDialogListener(
                this, type, command, devicePhone, imei)).create().show();
    }

    /**
     * Dial the device's short number, or its phone number if none is set.
     */
    final void callPhone() {
        if (deviceManager == null) {
            deviceManager = new DeviceManager(this);
        }
        // Nothing happens while no device is selected.
        if (AppPreferences.getDevicePhone(this) != null && !"".equalsIgnoreCase(AppPreferences.getDevicePhone(this))) {
            Device device = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(this));
            String dialNumber = device.getShortNumber();

            // Prefers the device's short number. A null or empty short number falls back to the
            // device phone; for example, a device with no short number dials its own phone.
            if (dialNumber == null || "".equalsIgnoreCase(dialNumber)) {
                dialNumber = AppPreferences.getDevicePhone(this);
            }
            if (dialNumber != null) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialNumber)));
            }
        }
    }

    @Override
    public void onStateChanged(boolean changed, String... groups) {
        // Refreshes the device list only when a change is reported; the group names are not used
        // here.
        if (changed != true) {
            return;
        }
        refreshDevices();
    }


    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // With the drawer closed, Back shows the home screen instead of finishing, so this
            // activity stays in its task.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
        }
    }

    /**
     * The on click listener for the main interface Menu.
     */
    @Override
    public void onClick(View view) {

        final int id = view.getId();
        if (deviceManager == null) {
            deviceManager = new DeviceManager(this);
        }
        // The selected device is looked up again on every click; it may be null, and the feature
        // checks below pass a null type in that case.
        Device device = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(this));
        String countryCode;
        switch (id) {
            case R.id.set_btn:
                startActivity(new Intent(this, UserSettingActivity.class));
                break;
            case R.id.avatar_img:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.health_btn:
                // Health, homework and chat are each gated by hasFeature with their own code
                // on the device type. A refusal shows the limit dialog.
                if (DeviceTypeChecker.hasFeature(12, device == null ? null : device.getType())) {
                    openHealth();
                } else {
                    new AlertDialog.Builder(this).setTitle(getString(R.string.maximum_title)).setMessage(getString(R.string.permission_limit_hint)).setPositiveButton(
                            R.string.confirm, null).create().show();
                }
                break;
            case R.id.location_btn:
                // Opens the map screen only when both location permissions are already held.
                // Otherwise the request result arrives in onRequestPermissionsResult under request
                // code 2.
                if (PermissionUtils.checkOrRequestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2)) {
                    // The map preference chooses the AMap screen when it equals "AMap", ignoring
                    // case, and the Google Maps screen for any other value.
                    if ("AMap".equalsIgnoreCase(AppPreferences.getMapName(this))) {
                        startActivity(new Intent(this, LocationAmapActivity.class));
                    } else {
                        startActivity(new Intent(this, LocationGoogleMapActivity.class));
                    }
                }
                break;
            case R.id.homework_btn:
                if (DeviceTypeChecker.hasFeature(14, device == null ? null : device.getType())) {
                    startActivity(new Intent(this, StudyActivity.class));
                } else {
                    new AlertDialog.Builder(this).setTitle(getString(R.string.maximum_title)).setMessage(getString(R.string.permission_limit_hint)).setPositiveButton(
                            R.string.confirm, null).create().show();
                }
                break;
            case R.id.reminder_btn:
                startActivity(new Intent(this, RemindMessageActivity.class));
                break;
            case R.id.contacts_btn:
                startActivity(new Intent(this, ContactsActivity.class));
                break;
            case R.id.call_btn:
                countryCode = device == null ? null : device.getCountryCode();
                // Devices with this country code are dialled at once; all others get the
                // call-options dialog.
                if ("+94".equalsIgnoreCase(countryCode)) {
                    callPhone();
                } else {
                    if (dialogView == null) {
                        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_call, null);
                    } else {
                        // A view can have only one parent, so the reused dialog view is removed
                        // from the previous dialog before the new one adopts it.
                        ViewGroup parent = (ViewGroup) dialogView.getParent();
                        if (parent != null) {
                            parent.removeView(dialogView);
                        }
                    }
                    AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
                    dialog.show();
                    // Button listeners are attached after show and receive the dialog so they can
                    // dismiss it; the second button gets MainUnbindOptionListener.
                    dialogView.findViewById(R.id.call_patriarch_btn).setOnClickListener(new MainCallOptionListener(this, dialog));
                    dialogView.findViewById(R.id.call_teacher_btn).setOnClickListener(new MainUnbindOptionListener(this, dialog));
                }
                break;
            case R.id.chat_btn:
                if (DeviceTypeChecker.hasFeature(5, device == null ? null : device.getType())) {
                    openChat();
                } else {
                    new AlertDialog.Builder(this).setTitle(getString(R.string.maximum_title)).setMessage(getString(R.string.permission_limit_hint)).setPositiveButton(
                            R.string.confirm, null).create().show();
                }
                break;
            case R.id.animation:
                // Each click plays the animation once from the start. A running animation is
                // stopped and restarted as one-shot, and an idle one is started as one-shot.
                avatarAnimation.setOneShot(false);
                if (avatarAnimation.isRunning()) {// Stop
                    avatarAnimation.stop();
                    avatarAnimation.setOneShot(true);
                    avatarAnimation.start();
                } else {
                    avatarAnimation.setOneShot(true);
                    avatarAnimation.start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.AppThemeCustom_NoActionBar);
        setContentView(R.layout.activity_main);
        // initViews runs before initHeaderViews; the header views are first read in
        // refreshProfile, which runs from onResume after both.
        initViews();
        initHeaderViews();

        Context context = getApplicationContext();
        // The push service is started through the application context rather than the activity.
        Intent pushIntent = new Intent(context, XGPushService.class);
        context.startService(pushIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        if (deviceManager == null) {
            deviceManager = new DeviceManager(this);
        }
        Device device = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(this));
        // Devices of type "501" do not show the caretext menu item.
        if (device != null && "501".equalsIgnoreCase(device.getType())) {
            menu.findItem(R.id.caretext_info).setVisible(false);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Drawing caches are recycled inside try, so an exception only prints a trace; the finally
        // block still drops every reference and calls super.onDestroy.
        try {
            drawerLayout.clearDisappearingChildren();
            navigationView.clearDisappearingChildren();
            if (animatedImage.getDrawingCache() != null) {
                animatedImage.getDrawingCache().recycle();
            }
            if (healthButton.getDrawingCache() != null) {
                healthButton.getDrawingCache().recycle();
            }
            if (locationButton.getDrawingCache() != null) {
                locationButton.getDrawingCache().recycle();
            }
            if (studyButton.getDrawingCache() != null) {
                studyButton.getDrawingCache().recycle();
            }
            if (reminderButton.getDrawingCache() != null) {
                reminderButton.getDrawingCache().recycle();
            }
            if (contactsButton.getDrawingCache() != null) {
                contactsButton.getDrawingCache().recycle();
            }
            if (callButton.getDrawingCache() != null) {
                callButton.getDrawingCache().recycle();
            }
            if (chatButton.getDrawingCache() != null) {
                chatButton.getDrawingCache().recycle();
            }
            if (navigationView.getDrawingCache() != null) {
                navigationView.getDrawingCache().recycle();
            }
            if (getWindow().getDecorView().getDrawingCache() != null) {
                getWindow().getDecorView().getDrawingCache().recycle();
            }
            if (deviceList.getDrawingCache() != null) {
                deviceList.getDrawingCache().recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            deviceManager = null;
            imeiRepository = null;
            userService = null;
            imageService = null;
            avatarAnimation = null;
            toolbar = null;

            drawerLayout = null;
            deviceList = null;
            deviceAdapter = null;
            settingButton = null;
            headerAvatar = null;
            avatarImage = null;
            headerPhone = null;
            headerName = null;
            healthButton = null;
            locationButton = null;
            studyButton = null;
            reminderButton = null;
            contactsButton = null;
            callButton = null;
            chatButton = null;
            navigationView = null;
            headerView = null;
            popupWindow = null;
            // Cleared before being nulled, so the list is emptied for any adapter still holding
            // it.
            devices.clear();
            devices = null;
            dialogView = null;
            // Swaps in a background-only layout before super.onDestroy.
            setContentView(R.layout.activity_bg);

            super.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        final int id = item.getItemId();

        // The first four items return true directly. The rest open their screen and then fall
        // through, so the superclass result is returned.
        switch (id) {
            case R.id.devset: // Settings
                startActivity(new Intent(this, DeviceSettingActivity.class));
                return handled;

            case R.id.message:// 消息
                startActivity(new Intent(this, RemindMessageActivity.class));
                return handled;
            case R.id.contacts: // 联系人
                startActivity(new Intent(this, ContactsActivity.class));
                return handled;
            case R.id.electronic_fence: // 电子围栏
                startActivity(new Intent(this, ElecFenceActivity.class));
                return handled;
            case R.id.device_info: // 设备信息
                startActivity(new Intent(this, DeviceInfoActivity.class));
                break;
            case R.id.alarm_info:
                startActivity(new Intent(this, AlarmActivity.class));
                break;
            case R.id.lesson_info: // 上课时间
                startActivity(new Intent(this, ClassTimeActivity.class));
                break;
            case R.id.caretext_info: // 关心提醒
                startActivity(new Intent(this, CareTimeActivity.class));
                break;
            case R.id.unbindDevice: // 解除绑定
                startActivity(new Intent(this, ReleaseBindActivity.class));
                break;

            default:
                break;
        }
        handled = super.onOptionsItemSelected(item);
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.e.b.b_2.a(this);
    }

    /**
     * @param requestCode  The first param in method request
     * @param permissions  The permissions requested.
     * @param grantResults Response after user choose to grant or deny, or choose automatically.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 sends the pending SMS on grant and confirms with a toast. A denial only
        // shows a toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.sendSms(pendingSmsPhone, pendingSmsText);
                Toast.makeText(this, R.string.rcvhist_upload_success, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission deny", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {// Location Permission
            // Request code 2 opens the same map screen whether or not location permission was
            // granted, chosen by the map preference as in onClick.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if ("AMap".equalsIgnoreCase(AppPreferences.getMapName(this))) {
                    startActivity(new Intent(this, LocationAmapActivity.class));
                } else {
                    startActivity(new Intent(this, LocationGoogleMapActivity.class));
                }
            } else if ("AMap".equalsIgnoreCase(AppPreferences.getMapName(this))) {
                startActivity(new Intent(this, LocationAmapActivity.class));
            } else {
                startActivity(new Intent(this, LocationGoogleMapActivity.class));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Devices are refreshed before the profile on every resume, so returning from binding or
        // settings screens shows current data.
        refreshDevices();
        refreshProfile();
        com.e.b.b_2.b(this);
    }


}
