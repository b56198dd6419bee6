// Stand-in for the Airship push SDK, which no registry here serves: an edit of the channel's tags. As in the SDK,
// the later of an add and a remove of one tag wins, and nothing changes until apply.
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public class TagEditor {

    private final Set<String> channelTags;
    private final Set<String> tagsToAdd = new HashSet<>();
    private final Set<String> tagsToRemove = new HashSet<>();

    TagEditor(Set<String> channelTags) {
        this.channelTags = channelTags;
    }

    public TagEditor addTags(Set<String> tags) {
        tagsToRemove.removeAll(tags);
        tagsToAdd.addAll(tags);
        return this;
    }

    public TagEditor removeTags(Set<String> tags) {
        tagsToAdd.removeAll(tags);
        tagsToRemove.addAll(tags);
        return this;
    }

    public void apply() {
        channelTags.addAll(tagsToAdd);
        channelTags.removeAll(tagsToRemove);
    }
}
