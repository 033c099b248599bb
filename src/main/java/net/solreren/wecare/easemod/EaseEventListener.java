/*
 * Routes chat SDK events for WecareEaseHelper by event type. New and offline messages raise
 * notifications only when the helper's activity list is empty. Command messages become EcgFile
 * download jobs for the device whose IM group received them. Delivery and read acks mark the
 * message, and a logout event empties the helper's groupMembers and groupOwners maps. message is
 * set only when the event data is a single EMMessage, so it stays null for list payloads.
 */
package net.solreren.wecare.easemod;

import android.util.Log;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.easemod.core.EaseSdkHelper;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.update.EcgFileDownloader;

class EaseEventListener implements EMEventListener {

    final WecareEaseHelper helper;

    EaseEventListener(WecareEaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        EMMessage message = null;
        Log.i("dddd", "receive message");
        if(event.getData() instanceof EMMessage){
            message = (EMMessage)event.getData();
            EMLog.d("WecareHXSDKHelper", "receive the event : " + event.getEvent() + ",id : " + message.getMsgId());
        }

        switch (event.getEvent()) {
            case EventNewMessage: //普通消息
            {
                //应用在后台，不需要刷新UI,通知栏提示新消息
                if(helper.activities.size() <= 0){
                    EaseSdkHelper.getInstance().getNotifier().onMessageReceived(message);
                }
                break;
            }

            case EventOfflineMessage: {
                if(helper.activities.size() <= 0){
                    EMLog.d("WecareHXSDKHelper", "received offline messages");
                    // Offline events carry a list of messages as their data, so this casts
                    // event.getData() and does not use the single message variable.
                    EaseSdkHelper.getInstance().getNotifier().onMessagesReceived((List<EMMessage>)event.getData());
                }
                break;
            }
            //收到透传消息
            case EventNewCMDMessage: {
                Log.i("dddd","收到透传消息");
                CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
                String action = cmdMsgBody.action;//获取自定义action
                EcgFile ecg = new EcgFile();
                String to = message.getTo();//获取此透传消息的接收方
                // Created lazily and stored on the helper, so the receiver and loadGroupMembers
                // reuse the same instance.
                if (helper.deviceManager == null) {
                    helper.deviceManager = new DeviceManager(helper.appContext);
                }
                // The command's recipient is an IM group id. A command for a group with no
                // matching device is dropped without any download.
                Device device = helper.deviceManager.findDeviceByImGroup(to);
                if (device != null) {
                    ecg.setDevicePhone(device.getDevicePhone());
                    ecg.setUrl(action);
                    // The record id is the text after the last slash of the action, e.g. "a/b/xyz"
                    // gives "xyz". With no slash, lastIndexOf returns -1 and the whole action is
                    // used.
                    ecg.setRecordId(action.substring(action.lastIndexOf("/") + 1));
                    try {
                        String sendon = message.getStringAttribute("sendon");
                        long timestamp = AppUtils.parseDateToMillis(sendon);
                        Calendar cal = Calendar.getInstance(Locale.getDefault());
                        // The parsed millis are shifted by the default zone's standard plus
                        // daylight offset before formatting. For example, a UTC+8 zone with no
                        // daylight saving adds 28,800,000 ms.
                        int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
                        long localtime = timestamp + offset;
                        ecg.setTime(AppUtils.formatDateTime(localtime));

                    } catch (EaseMobException e) {
                        // A missing sendon attribute only leaves the time unset, and the file is
                        // still queued below.
                        e.printStackTrace();
                    }
                    EcgFileDownloader.getInstance(helper.appContext).enqueue(ecg);
                }
                break;
            }
            //已发送的消息
            case EventDeliveryAck:
            {
                message.setDelivered(true);
                break;
            }
            //已读的消息
            case EventReadAck:
            {
                message.setAcked(true);
                break;
            }
            //掉线事件
            case EventLogout: {
                // Within these files, WatchDataReceiver and loadGroupMembers are what fill these
                // maps again.
                helper.groupMembers.clear();
                helper.groupOwners.clear();
                break;
            }
            default:
                break;
        }

    }
}
