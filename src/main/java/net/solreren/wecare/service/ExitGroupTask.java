/*
 * Runnable that calls the chat SDK's exitFromGroup for groupId and reports to the optional
 * callback: true on success, false after an EaseMobException is caught and printed. Other
 * exceptions are not caught.
 */
package net.solreren.wecare.service;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

final class ExitGroupTask implements Runnable {
  final String groupId;
  final GroupCallback callback;

  ExitGroupTask(String groupId, GroupCallback callback) {
    this.groupId = groupId;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      EMGroupManager.getInstance().exitFromGroup(groupId);
      if (callback != null) {
        callback.onResult(true);
      }
      return;
    } catch (EaseMobException e) {
      e.printStackTrace();
    }
    if (callback != null) {
      callback.onResult(false);
    }
  }
}
