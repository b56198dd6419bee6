// Stand-in for the Airship push SDK, which no registry here serves: the callbacks for posted, opened, acted-on
// and dismissed notifications.
package com.urbanairship.push;

public interface NotificationListener {

    boolean onNotificationOpened(NotificationInfo notificationInfo);

    void onNotificationPosted(NotificationInfo notificationInfo);

    boolean onNotificationForegroundAction(NotificationInfo notificationInfo,
                                           NotificationActionButtonInfo actionButtonInfo);

    void onNotificationBackgroundAction(NotificationInfo notificationInfo,
                                        NotificationActionButtonInfo actionButtonInfo);

    void onNotificationDismissed(NotificationInfo notificationInfo);
}
