/*
 * Unbinds the device whose phone number is saved in preferences. A release click gathers that
 * device's phonebook entry, IMEI and type, shows a shared waiting dialog and sends the unbind
 * request with a ReleaseBindCallback. The package-visible helpers cover later steps: destroying or
 * leaving the device's group, deleting the device's local data, and deleting its cached ECG files
 * together with their records. pendingSmsPhone and pendingSmsText hold a message that is sent once
 * the permission request with code 1 is granted. The repository and manager objects are built
 * lazily and dropped in onDestroy.
 */
package net.solreren.wecare.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.EcgFileRepository;
import net.solreren.wecare.service.GroupOperations;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.view.WaitingDialog;

public class ReleaseBindActivity extends BaseActivity implements View.OnClickListener {


    private TextView deviceNameView;
    private Button releaseButton;

    private PhoneImeiRepository imeiRepository;
    private DeviceManager deviceManager;
    WaitingDialog loadingDialog;
    private EcgFileRepository fileStore;

    String devicePhone;
    /**
     * Set before a permission request with code 1; onRequestPermissionsResult reads both fields
     * when the grant arrives.
     */
    String pendingSmsPhone;
    String pendingSmsText;

    @Override
    public void onStateChanged(boolean changed, String... groups) {

    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        deviceNameView = (TextView) findViewById(R.id.deviceNameText);
        releaseButton = (Button) findViewById(R.id.releaseButton);

        releaseButton.setOnClickListener(this);

        // devicePhone is the device phone from preferences, and all device, IMEI and phonebook
        // lookups below are keyed by it.
        devicePhone = AppPreferences.getDevicePhone(this);
        deviceNameView.setText(devicePhone);
    }

    @Override
    public void onClick(View v) {
        // Built lazily on each path that needs them, because onDestroy sets them back to null.
        if (imeiRepository == null)
            imeiRepository = new PhoneImeiRepository(this);
        if (deviceManager == null)
            deviceManager = new DeviceManager(this);
        // The phonebook entry looked up is the one linking the device phone to the signed-up
        // phone.
        PhoneBook phoneBook = deviceManager.findPhoneBook(devicePhone, AppPreferences.getSignUpPhone(this));
        String imei = imeiRepository.getImeiByPhone(devicePhone);
        // Expects a stored device record for devicePhone; its type is read before the request is
        // sent.
        String deviceType = deviceManager.findDeviceByPhone(devicePhone).getType();
        if(loadingDialog == null){
            loadingDialog = WaitingDialog.create(this);
        }
        loadingDialog.show();
        // The device of this IMEI is unbound. The callback receives the device type and
        // phonebook entry read above.
        ServerApiClient.getInstance(this).unbindWatch(this, imei, new ReleaseBindCallback(this, deviceType, phoneBook));


    }


    // Destroys the group as manager, otherwise leaves it.
    void releaseDevice(boolean isManager){
        if(deviceManager == null)
            deviceManager = new DeviceManager(this);
        // The group id comes from the stored device record for devicePhone, which must exist when
        // this runs.
        String groupId = deviceManager.findDeviceByPhone(devicePhone).getImGroup();
        if(isManager)
            GroupOperations.destroyGroup(groupId, new ReleaseBindDestroyGroupCallback(this));
        else
            GroupOperations.leaveGroup(groupId, new ReleaseBindLeaveGroupCallback(this));
    }

    /**
     * Deletes local data for the phone passed in, which shadows the devicePhone field and may
     * differ from it.
     */
    void removeDevice(String devicePhone){
        if(deviceManager == null)
            deviceManager = new DeviceManager(this);
        deviceManager.deleteDeviceData(devicePhone);
    }

    /**
     * Works on the device phone read afresh from preferences, not on the devicePhone field.
     */
    final void deleteCachedFiles(){
        if(fileStore == null)
            fileStore = new EcgFileRepository(this);
        List<EcgFile> files = fileStore.findByDevicePhone(AppPreferences.getDevicePhone(this));
        // A null or empty list does nothing at all, including no record deletion.
        if(files != null && files.size() > 0){
            for(EcgFile file :files){
                String path = file.getPath();
                if(path != null){
                    // A failure on one file is printed and the loop goes on with the next file.
                    try{
                        File cached = new File(path);
                        if(cached.exists())
                            cached.delete();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
            // Records are removed in one call after the loop, whether or not each file existed or
            // was deleted on disk.
            fileStore.deleteAll(files);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_bind);
        this.initViews();
    }

    @Override
    protected void onDestroy() {


        releaseButton = null;
        deviceNameView = null;
        imeiRepository = null;
        deviceManager = null;
        loadingDialog = null;
        fileStore = null;

        setContentView(R.layout.destory_layout);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home finishes the activity and the item still goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    // Runs the pending send once the requested permission is granted.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array, as for a cancelled request, counts as a denial. On grant,
                // the send uses pendingSmsPhone and pendingSmsText as stored before the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppUtils.sendSms(pendingSmsPhone, pendingSmsText);
                } else
                    Toast.makeText(this, "Permission deny", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
