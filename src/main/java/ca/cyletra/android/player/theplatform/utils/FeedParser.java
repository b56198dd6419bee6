package ca.cyletra.android.player.theplatform.utils;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the entries of an mpx JSON feed into flat maps: nested fields are named by their path,
 * e.g. "media$content/0/plfile$url", and every value is kept as text.
 */
public final class FeedParser {

    private FeedParser() {
    }

    /**
     * @param entriesField the array that holds the entries; null means "entries"
     */
    public static List<Map<String, String>> readFeedEntriesFromJson(String json, @Nullable String entriesField)
            throws IOException {
        JsonNode entries = new ObjectMapper().readTree(json).path(entriesField == null ? "entries" : entriesField);
        List<Map<String, String>> result = new ArrayList<>();
        for (JsonNode entry : entries) {
            HashMap<String, String> flat = new HashMap<>();
            flatten("", entry, flat);
            result.add(flat);
        }
        return result;
    }

    private static void flatten(String path, JsonNode node, Map<String, String> out) {
        String prefix = path.isEmpty() ? "" : path + "/";
        if (node.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                flatten(prefix + field.getKey(), field.getValue(), out);
            }
        } else if (node.isArray()) {
            for (int i = 0; i < node.size(); i++) {
                flatten(prefix + i, node.get(i), out);
            }
        } else if (!node.isNull()) {
            out.put(path, node.asText());
        }
    }
}
