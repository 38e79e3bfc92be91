/*
 * Checks that an explicit broadcast to NotificationCancel cancels the posted notification whose id
 * is in the notificationId extra and leaves the others in place. Notifications 7 and 8 are posted
 * before each test, so the manager's count shows how many were removed. When the extra is missing,
 * the tests expect id 0 to be cancelled.
 */
package com.dorderex.dorderex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorderex.dorderex.App;
import com.dorderex.dorderex.manager.RemoteNotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationCancelTest {
    private Context app;
    private NotificationManager manager;

    @Before
    public void postNotifications() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications are posted so that cancelling one drops the count from 2 to 1.
        manager.notify(7, new Notification());
        manager.notify(8, new Notification());
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelsTheNotificationNamedByTheIntent() {
        // Confirms the test application is the App class before sending the broadcast.
        assertEquals(App.class, app.getClass());
        broadcast(new Intent(app, NotificationCancel.class)
                .putExtra(RemoteNotificationManager.NotificationExtraKey.notificationId.name(), 7));

        assertEquals(1, shadowOf(manager).size());
        assertNotNull(shadowOf(manager).getNotification(8));
    }

    @Test
    public void intentWithoutIdCancelsIdZero() {
        // A third notification with id 0 makes the count 3. Cancelling id 0 brings it back to 2,
        // while 7 and 8 survive.
        manager.notify(0, new Notification());
        broadcast(new Intent(app, NotificationCancel.class));

        assertNull(shadowOf(manager).getNotification(0));
        assertEquals(2, shadowOf(manager).size());
    }
}
