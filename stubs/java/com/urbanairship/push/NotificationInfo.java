// Stand-in for the Airship push SDK, which no registry here serves: a posted notification and the push message
// it came from.
package com.urbanairship.push;

public class NotificationInfo {

    private final PushMessage message;

    public NotificationInfo(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }
}
