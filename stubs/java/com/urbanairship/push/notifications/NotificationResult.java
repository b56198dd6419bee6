// Stand-in for the Airship push SDK, which no registry here serves: the notification a provider built for a push.
package com.urbanairship.push.notifications;

import android.app.Notification;

public class NotificationResult {

    private final Notification notification;

    private NotificationResult(Notification notification) {
        this.notification = notification;
    }

    public static NotificationResult notification(Notification notification) {
        return new NotificationResult(notification);
    }

    public Notification getNotification() {
        return notification;
    }
}
