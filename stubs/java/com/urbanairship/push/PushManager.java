// Stand-in for the Airship push SDK, which no registry here serves: the push manager. No push ever arrives, so
// the listener and provider are only held and handed back; the user-notifications flag keeps the value last set.
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationProvider;

public class PushManager {

    private NotificationListener notificationListener;
    private NotificationProvider notificationProvider;
    private boolean userNotificationsEnabled;

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public void setNotificationProvider(NotificationProvider provider) {
        notificationProvider = provider;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }
}
