// Stand-in for the Airship push SDK, which no registry here serves: the entry point. takeOff hands a ready
// instance to the callback at once, so the app's setup inside the callback runs; nothing talks to a
// push service.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private final PushManager pushManager = new PushManager();
    private final Contact contact = new Contact();
    private final PrivacyManager privacyManager = new PrivacyManager();
    private final AirshipChannel channel = new AirshipChannel();

    // Kept so shared() can hand out the one instance, as the real SDK does.
    private static UAirship sharedAirship;

    private UAirship() {
    }

    /**
     * There is no remote setup to wait for, so the callback runs before this returns.
     */
    public static void takeOff(Application application, OnReadyCallback readyCallback) {
        sharedAirship = new UAirship();
        readyCallback.onAirshipReady(sharedAirship);
    }

    /**
     * The instance takeOff made; null before takeOff.
     */
    public static UAirship shared() {
        return sharedAirship;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public Contact getContact() {
        return contact;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }
}
