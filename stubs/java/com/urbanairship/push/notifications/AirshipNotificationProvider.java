// Stand-in for the Airship push SDK, which no registry here serves: the default notification provider that apps
// extend. onExtendBuilder is the hook subclasses override; by default it keeps the builder as is.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;

public class AirshipNotificationProvider implements NotificationProvider {

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
    }

    protected NotificationCompat.Builder onExtendBuilder(Context context,
                                                         NotificationCompat.Builder builder,
                                                         NotificationArguments arguments) {
        return builder;
    }
}
