// Stand-in for the Airship push SDK, which no registry here serves: a received push. Alert, title and category
// are read from the push extras under the SDK's extra keys; the extras themselves are the bundle.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {

    private static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    private static final String EXTRA_TITLE = "com.urbanairship.title";
    private static final String EXTRA_CATEGORY = "com.urbanairship.category";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public String getTitle() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    public String getCategory() {
        return pushBundle.getString(EXTRA_CATEGORY);
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }
}
