// Stand-in for the Airship push SDK, which no registry here serves: the id and push message a notification is
// built for.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArguments {

    private final int notificationId;
    private final PushMessage message;

    public NotificationArguments(int notificationId, PushMessage message) {
        this.notificationId = notificationId;
        this.message = message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public PushMessage getMessage() {
        return message;
    }
}
