/*
 * Timer task that asks the service's client to sync the latest data when a server address,
 * signed-up phone and sid are all stored. Otherwise the run does nothing until the next tick.
 */
package net.solreren.wecare.service;

import java.util.TimerTask;

import net.solreren.wecare.bitmap.AppPreferences;

class PositionPollTask extends TimerTask {

    final ConnectionService service;

    PositionPollTask(ConnectionService connectionService) {
        service = connectionService;
    }

    @Override
    public void run() {
        String serverAddress = AppPreferences.getServerAddress(service.context);
        if(serverAddress != null
                && !"".equalsIgnoreCase(serverAddress)
                && AppPreferences.getSignUpPhone(service.context) != null
                && AppPreferences.getSid(service.context) != null){
            service.client.syncLatestData(service.context, new PositionCallback(this));
        }
    }


}
