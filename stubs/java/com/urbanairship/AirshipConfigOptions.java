// Stand-in for the Airship push SDK, which no registry here serves: the config options. No options are read,
// because nothing here connects anywhere.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {

    private AirshipConfigOptions() {
    }

    public static class Builder {

        public Builder applyDefaultProperties(Context context) {
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions();
        }
    }
}
