/*
 * A timer task that, while ConnectionService reports a connection, decides whether the signed-up
 * user's image and each linked device's image need downloading, and asks the service's client to
 * fetch them. It compares the change times on the user and device rows with the times ImageService
 * holds for stored images. After each request it sleeps 10 seconds for the user and 60 seconds per
 * device. A running flag makes a pass that starts while another is active return at once.
 */
package net.solreren.wecare.service;

import java.util.List;
import java.util.TimerTask;

import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.Image;
import net.solreren.wecare.bitmap.AppPreferences;

class ImageSyncTask extends TimerTask {

    final ConnectionService service;
    /**
     * Set at the start of a pass and cleared at its end, so a second call during a pass returns
     * immediately.
     */
    boolean running = false;

    ImageSyncTask(ConnectionService connectionService) {
        service = connectionService;
    }

    @Override
    public void run() {
        if(!(ConnectionService.isConnected)){
            return;
        }
        if(running)
            return;
        running = true;
        String serverAddress = AppPreferences.getServerAddress(service.context);

        // Without a server address nothing is requested, and the pass just clears the flag.
        if(serverAddress != null
                && !"".equalsIgnoreCase(serverAddress)) {
            // The user row is found by the signed-up phone. Its photo change time is compared
            // below with the time ImageService records for the stored user image.
            String userImageTime = (new UserService(service.context)).findUser(AppPreferences.getSignUpPhone(service.context)).getPhotoChangeTime();
            // 下载用户头像
            DeviceManager deviceManager = new DeviceManager(service.context);
            PhoneImeiRepository imeiRepository = new PhoneImeiRepository(service.context);
            List devicePhones = deviceManager.getUserDevicePhones(AppPreferences.getSignUpPhone(service.context));
            Image userImage;
            ImageService imageService = new ImageService(service.context);
            userImage = imageService.findByPhone(AppPreferences.getSignUpPhone(service.context));
            // With a recorded change time or a stored image path, a download starts only when the
            // change time is missing or differs from the stored image name. With neither, the image
            // is always downloaded.
            if (userImageTime != null
                    || (userImage != null
                    && userImage.getImagePath().length() != 0)) {
                if(userImageTime == null || !(userImageTime.equals(imageService.getImageTime(AppPreferences.getSignUpPhone(service.context))))){
                    service.client.getImage(service.context, "u", AppPreferences.getSignUpPhone(service.context), new UserImageCallback(this));
                    try {
                        // Blocks the thread running this task for 10 seconds after the request.
                        Thread.sleep(10000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                service.client.getImage(service.context, "u", AppPreferences.getSignUpPhone(service.context), new UserImageCallback(this));
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            Device device;
            Image deviceImage;
            // Devices follow the same rule as the user image, but each request is keyed by the
            // device IMEI, uses type d and waits 60 seconds. Example: change time T with stored
            // time T is skipped; stored time U, or no change time, triggers a fetch.
            for (int i = 0; i < devicePhones.size(); i++) {
                device = deviceManager.findDeviceByPhone((String) devicePhones.get(i));
                deviceImage = imageService.findByPhone((String) devicePhones.get(i));
                if (device.getImageChangeTime() != null
                        || (deviceImage != null
                        && deviceImage.getImagePath().length() != 0)) {
                    // The device row is read again here, and its change time is compared with the
                    // time stored for that device's image.
                    if(device.getImageChangeTime() == null || !((deviceManager.findDeviceByPhone((String) devicePhones.get(i))).getImageChangeTime().equals(imageService.getImageTime((String) devicePhones.get(i))))){
                        service.client.getImage(service.context, "d", imeiRepository.getImeiByPhone((String) devicePhones.get(i))
                                , new DeviceImageCallback(this));
                        try {
                            Thread.sleep(60000L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    service.client.getImage(service.context, "d", imeiRepository.getImeiByPhone((String) devicePhones.get(i))
                            , new DeviceImageCallback(this));
                    try {
                        Thread.sleep(60000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        running = false;
    }
}
