// Stand-in for the Airship push SDK, which no registry here serves: the device's channel. It keeps the channel's
// tags, as the SDK's channel does, and sends them nowhere.
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public class AirshipChannel {

    private final Set<String> tags = new HashSet<>();

    public Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public TagEditor editTags() {
        return new TagEditor(tags);
    }
}
