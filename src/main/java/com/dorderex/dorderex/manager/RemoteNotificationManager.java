/*
 * Holds the enum whose constant names are used as notification Intent extra keys.
 */
package com.dorderex.dorderex.manager;

public class RemoteNotificationManager {
    public enum NotificationExtraKey {
        notificationId
    }
}
