/*
 * Timer task that, when a server address, signed-up phone and sid are all stored, asks the client
 * to reload device data. The WatchDataCallback tied to this task reports success back to the
 * service handler.
 */
package net.solreren.wecare.service;

import java.util.TimerTask;

import net.solreren.wecare.bitmap.AppPreferences;

class WatchDataTask extends TimerTask {

    final ConnectionService service;

    WatchDataTask(ConnectionService connectionService) {
        service = connectionService;
    }

    @Override
    public void run() {
        String serverAddress = AppPreferences.getServerAddress(service.context);
        if(serverAddress != null
                && !"".equalsIgnoreCase(serverAddress)
                && AppPreferences.getSignUpPhone(service.context) != null
                && AppPreferences.getSid(service.context) != null){
            service.client.reloadDevice(service.context, new WatchDataCallback(WatchDataTask.this));
        }
    }
}
