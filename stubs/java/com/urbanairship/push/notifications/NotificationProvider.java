// Stand-in for the Airship push SDK, which no registry here serves: what the push manager takes to build
// notifications. The SDK asks it for the notification of each push it receives; none arrives here.
package com.urbanairship.push.notifications;

import android.content.Context;

public interface NotificationProvider {

    NotificationResult onCreateNotification(Context context, NotificationArguments arguments);
}
