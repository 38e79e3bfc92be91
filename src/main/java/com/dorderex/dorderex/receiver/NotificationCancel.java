/*
 * Dismisses a notification on broadcast: it reads the notification id extra from the intent and
 * cancels that id through the system NotificationManager.
 */
package com.dorderex.dorderex.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorderex.dorderex.App;
import com.dorderex.dorderex.manager.RemoteNotificationManager;

public class NotificationCancel extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the extra the id defaults to 0, so notification 0 is cancelled.
        int id = intent.getIntExtra(RemoteNotificationManager.NotificationExtraKey.notificationId.name(), 0);
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
