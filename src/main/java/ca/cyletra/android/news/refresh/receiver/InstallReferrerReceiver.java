/*
 * Handles the install referrer broadcast and turns its referrer extra into tracking data and,
 * sometimes, a deep link. The utm_source value is pulled out and stored. If the referrer carries a
 * plply_id key, in plain, URL-encoded or double-encoded form, the text after that key is tracked
 * too. That text also opens RouterActivity when it looks like a story ID. A referrer without any
 * of those keys is only tracked.
 */
package ca.cyletra.android.news.refresh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ca.cyletra.android.R;
import ca.cyletra.android.news.refresh.ui.RouterActivity;
import ca.cyletra.android.utils.CbcSharedPreferences;
import ca.cyletra.android.utils.CbcTracking;

import java.util.HashMap;
import java.util.Map;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public static final String KEY_UTM_SOURCE = "utm_source";
    private final String KEY_REFERRER = "referrer";
    /**
     * matches() must cover the whole string: one digit, any one character (the dot is unescaped),
     * then one or more digits. For example "1.4567" passes, but "1.45&x=y" fails.
     */
    private final String STORY_ID_REGEX = "\\d{1}.\\d+";
    private final String KEY_POLOPOLY_ID_NOT_ENCODED = "plply_id=";
    /**
     * %3D is the URL-encoded '='. The OLD key below encodes the '%' again as %25.
     */
    private final String KEY_POLOPOLY_ID_ENCODED = "plply_id%3D";
    private final String KEY_POLOPOLY_ID_ENCODED_OLD = "plply_id%253D";
    private final String KEY_UTM_SOURCE_NOT_ENCODED = "utm_source=";
    private final String KEY_UTM_SOURCE_ENCODED = "utm_source%3D";

    @Override
    public void onReceive(Context context, Intent intent) {
        CbcSharedPreferences cbcSharedPreferences = CbcSharedPreferences.getInstance(context);
        String referrerString = intent.getStringExtra(KEY_REFERRER);
        Map<String, String> dataMap = new HashMap<>();

        // With no referrer extra nothing is stored, tracked or launched.
        if (referrerString != null) {
            // extract the utm source
            String extractedString = getUrlParameterData(referrerString);

            dataMap.put(context.getString(R.string.event_attr_referrer), extractedString);
            cbcSharedPreferences.putString("UTM_SOURCE", extractedString);

            // The first form that matches wins, checked plain first, then encoded, then
            // double-encoded.
            if (referrerString.contains(KEY_POLOPOLY_ID_NOT_ENCODED)) {
                deepLinkIntoStory(context, dataMap, KEY_POLOPOLY_ID_NOT_ENCODED, referrerString);
            } else if (referrerString.contains(KEY_POLOPOLY_ID_ENCODED)) {
                deepLinkIntoStory(context, dataMap, KEY_POLOPOLY_ID_ENCODED, referrerString);
            } else if (referrerString.contains(KEY_POLOPOLY_ID_ENCODED_OLD)) {
                deepLinkIntoStory(context, dataMap, KEY_POLOPOLY_ID_ENCODED_OLD, referrerString);
            } else {
                CbcTracking.trackGooglePlayReferrer(context, dataMap);
            }
        }
    }

    private void deepLinkIntoStory(Context context, Map<String, String> dataMap, String polopolyIdPrefix, String referrerString) {
        // Everything after the key up to the end of the string is taken. For example
        // "utm_source=x&plply_id=1.234" gives "1.234", while "plply_id=1.234&a=b" gives
        // "1.234&a=b", which fails the regex.
        int start = referrerString.indexOf(polopolyIdPrefix) + polopolyIdPrefix.length();
        int end = referrerString.length();
        String polopolyIdOrEmpty = referrerString.substring(start, end);

        dataMap.put(context.getString(R.string.event_attr_polopoly_id), polopolyIdOrEmpty);

        if (referrerString.contains(context.getString(R.string.instantapp))) {
            if (!polopolyIdOrEmpty.isEmpty()) {
                dataMap.put(context.getString(R.string.event_attr_instantapp), context.getString(R.string.tracking_instant_app_from_story));
            } else {
                dataMap.put(context.getString(R.string.event_attr_instantapp), context.getString(R.string.tracking_instant_app_from_navigation));
            }
        }

        // Tracking always happens before any deep link, even when the ID turns out empty or
        // malformed.
        CbcTracking.trackGooglePlayReferrer(context, dataMap);

        // deep link if we have a proper contentId
        if (polopolyIdOrEmpty.matches(STORY_ID_REGEX)) {
            Intent routerIntent = new Intent(context, RouterActivity.class);

            routerIntent.putExtra("key_content_id", polopolyIdOrEmpty);
            // A receiver's context is not an activity, so starting one from here needs NEW_TASK.
            routerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(routerIntent);
        }
    }

    /**
     * Picks the separator from how utm_source is written and returns its value. For example
     * "utm_source=google&utm_medium=cpc" gives "google". If no utm_source key is found, the whole
     * referrer comes back unchanged.
     */
    private String getUrlParameterData(String referrerString) {
        String extractedString = referrerString;
        String[] unpackedReferer;

        if (referrerString.contains(KEY_UTM_SOURCE_NOT_ENCODED)) {
            unpackedReferer = referrerString.split("&");
        } else if (referrerString.contains(KEY_UTM_SOURCE_ENCODED)) {
            unpackedReferer = referrerString.split("%26");
        } else {
            return extractedString;
        }

        for (String keyValue : unpackedReferer) {
            if (keyValue.contains(KEY_UTM_SOURCE_NOT_ENCODED)) {
                // The limit of -1 keeps trailing empty pieces. Without it, "utm_source=" would
                // split to one element and [1] would throw. With it, the result is "".
                extractedString = keyValue.split("=", -1)[1];
                break;
            } else if (keyValue.contains(KEY_UTM_SOURCE_ENCODED)){
                // For example "utm_source%3Dgoogle%26utm_medium%3Dcpc" splits on %26 to
                // "utm_source%3Dgoogle", which gives "google".
                extractedString = keyValue.split("%3D", -1)[1];
                break;
            }
        }
        return extractedString;
    }
}
