// Stand-in for the Airship push SDK, which no registry here serves: the privacy manager. It keeps the set of
// enabled features; nothing else reads it.
package com.urbanairship;

import java.util.Arrays;
import java.util.EnumSet;

public class PrivacyManager {

    public enum Feature {
        PUSH
    }

    private final EnumSet<Feature> enabledFeatures = EnumSet.noneOf(Feature.class);

    public void enable(Feature... features) {
        enabledFeatures.addAll(Arrays.asList(features));
    }

    public void disable(Feature... features) {
        enabledFeatures.removeAll(Arrays.asList(features));
    }
}
