// Stand-in for the Airship push SDK, which no registry here serves: the default notification provider that apps
// extend. It starts a builder with the push's title and alert in the SDK's default channel and hands it to
// onExtendBuilder, the hook subclasses override; by default that keeps the builder as is.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;

public class AirshipNotificationProvider implements NotificationProvider {

    private static final String DEFAULT_CHANNEL = "com.urbanairship.default";

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
    }

    @Override
    public NotificationResult onCreateNotification(Context context, NotificationArguments arguments) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL)
                .setContentTitle(arguments.getMessage().getTitle())
                .setContentText(arguments.getMessage().getAlert());
        return NotificationResult.notification(onExtendBuilder(context, builder, arguments).build());
    }

    protected NotificationCompat.Builder onExtendBuilder(Context context,
                                                         NotificationCompat.Builder builder,
                                                         NotificationArguments arguments) {
        return builder;
    }
}
