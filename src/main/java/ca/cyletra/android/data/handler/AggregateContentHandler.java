/*
 * Turns a JSON feed response into a list of ContentValues rows, one for each child node of the
 * root (array items, or field values if the root is an object). ItemHandler.parse reads the
 * feed-level tracking fields once, then reads each item's fields by JSON Pointer into generic
 * dataN columns. It adds tracking and sharing values from TrackingHandler and SharingHandler, and
 * for scoreline items overwrites several of those columns with team and score data. parseTitle
 * chooses the title, preferring a contextual headline tied to the requested id. A root "error"
 * field or unparseable JSON gives null instead of a list.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;

import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.coroutines.Continuation;

@Deprecated
public class AggregateContentHandler  {

    /**
     * parse has the shape of a compiled Kotlin suspend function, but it never uses the
     * continuation and returns the list, or null, directly.
     */
    public static final class ItemHandler implements BaseFeedHandler {

        private static final String TAG = ItemHandler.class.getSimpleName();

        /**
         * If this field is present at the root with any value, including JSON null, parse logs it
         * and returns null.
         */
        public static final String KEY_ERROR = "error";

        //Content Fields
        private static final String KEY_ID = "id";
        private static final String KEY_TYPE = "type";
        private static final String KEY_TYPE_ATTRIBUTES = "typeAttributes";
        private static final String KEY_TITLE = "title";
        private static final String KEY_SOURCE_ID = "sourceId";
        private static final String KEY_SOURCE = "source";

        private static final String KEY_PUBLISHED_AT = "publishedAt";
        private static final String KEY_UPDATED = "updatedAt";
        /**
         * Keys that contain "/" are multi-step JSON Pointer paths; a leading "/" is added where
         * they are used, as in "/typeAttributes/url".
         */
        private static final String KEY_URL = "typeAttributes/url";
        private static final String KEY_DESCRIPTION = "description";
        private static final String KEY_EMBEDTYPES = "embedTypes";
        private static final String KEY_MEDIA_STREAM_TYPE = "typeAttributes/mediaStreamType";

        //Tracking info
        public static final String KEY_TR_URL = "url";
        /**
         * Read from the root node, not from each item, so every row from one response shares the
         * same publish and update times.
         */
        public static final String KEY_TR_PUBLISH_DATE = "epoch/pubdate";
        public static final String KEY_TR_LAST_UPDATED = "epoch/lastupdate";

        public static final String KEY_TR_SUBSECTION_1 = "subsection1";
        public static final String KEY_TR_SUBSECTION_2 = "subsection2";
        public static final String KEY_TR_SUBSECTION_3 = "subsection3";

        //live content fields
        private static final String KEY_GAME_STATE = "gameStatus";
        private static final String KEY_SCORE = "score";
        private static final String KEY_HOME_TEAM = "homeTeam";
        private static final String KEY_AWAY_TEAM = "awayTeam";
        private static final String KEY_TEAM_NAME = "name";
        private static final String KEY_TEAM_ALIAS = "alias";
        private static final String KEY_TEAM_COLOUR = "color";
        private static final String KEY_TEAM_IMAGE = "image";
        private static final String KEY_GAME_START_TIME = "startsAt";

        //ADS content fields
        private static final String KEY_IMG_SMALL = "typeAttributes/imageSmall";
        private static final String KEY_IMG_LARGE = "typeAttributes/imageLarge";
        private static final String KEY_FLAG = "typeAttributes/flag";
        private static final String KEY_JUSTCATEGORY = "typeAttributes/categories";
        /**
         * At use, every "0" character in these category paths is replaced by the last category
         * index, so any new key here must contain "0" only as the index.
         */
        private static final String KEY_CATEGORY = "typeAttributes/categories/0/name";
        private static final String KEY_CATEGORY_ID = "typeAttributes/categories/0/id";
        private static final String KEY_CATEGORY_ORDERLINEUPID_NEWS = "typeAttributes/categories/0/metadata/orderLineupId";
        private static final String KEY_CATEGORY_ORDERLINEUPID = "typeAttributes/categories/0/orderLineupId";
        public static final String KEY_AD_HIERARCHY = "advertising/contentcategory";
        /**
         * No index replacement is done for this key, so the ad hierarchy always comes from the
         * first category, unlike name, id and orderLineupId.
         */
        private static final String KEY_CATEGORY_AD_HIERARCHY = "typeAttributes/categories/0/metadata/adHierarchy";
        /**
         * Already starts with "/", so it is used without a prefix; with three categories, %d
         * becomes 2, giving "/typeAttributes/categories/2/metadata/tracking".
         */
        public static final String KEY_LOWEST_HIERARCHICAL_TRACKING_OBJECT_FORMATTER = "/typeAttributes/categories/%d/metadata/tracking";
        public static final String KEY_CATEGORIES = "/typeAttributes/categories";
        public static final String TR_CONTENT_AREA = "contentarea";
        public static final String TR_CONTENT_TYPE = "contenttype";

        //Content Types

        private static final String TYPE_SCORELINE = "scoreline";

        //Content Package Components
        private static final String KEY_CONTENT_PACKAGE_COMPONENTS = "typeAttributes/components";

        //media
        private static final String KEY_MEDIA_DURATION = "typeAttributes/mediaDuration";

        //Contextual Headlines
        private static final String KEY_CONTEXTUAL_HEADLINES = "typeAttributes/contextualHeadlines";
        private static final String KEY_CONTEXTUAL_HEADLINE_CONTEXT_ID = "contextId";
        private static final String KEY_CONTEXTUAL_HEADLINE_HEADLINE = "headline";

        @Override
        public Object parse(String json, String id, Continuation<? super ArrayList<ContentValues>> $completion) {
            LogUtils.LOGI(TAG, "parse(...) " + "contentId = " + id);
            ObjectMapper mapper = new ObjectMapper();
            try {
                ArrayList<ContentValues> contentList = new ArrayList<>();
                // Malformed input makes readTree throw JsonProcessingException, which is caught
                // below and leads to a null return.
                JsonNode root = mapper.readTree(json);
                Iterator<JsonNode> it = root.elements();
                JsonNode jnError = root.at("/" + KEY_ERROR);

                if (jnError.isMissingNode()) {
                    // asText on a missing node returns an empty string, so absent fields are
                    // stored as "" rather than null throughout this loop.
                    String trUrl = root.at("/" + KEY_TR_URL).asText();
                    String trPublishedAt = root.at("/" + KEY_TR_PUBLISH_DATE).asText();
                    String trUpdatedAt = root.at("/" + KEY_TR_LAST_UPDATED).asText();

                    JsonNode jn;
                    while (it.hasNext()) {
                        jn = it.next();
                        //Handle Categories for Ads Tracking
                        JsonNode categories = jn.at(KEY_CATEGORIES);
                        // With no categories, size() is 0 and the index becomes -1; that pointer
                        // matches nothing, so every tracking value below becomes "".
                        JsonNode tracking = jn.at(String.format(Locale.ROOT, KEY_LOWEST_HIERARCHICAL_TRACKING_OBJECT_FORMATTER, (categories.size() - 1)));
                        String trContentArea = tracking.at("/" + TR_CONTENT_AREA).asText();
                        String trContentType = tracking.at("/" + TR_CONTENT_TYPE).asText();

                        String subsection1 = tracking.at("/" + KEY_TR_SUBSECTION_1).asText();
                        String subsection2 = tracking.at("/" + KEY_TR_SUBSECTION_2).asText();
                        String subsection3 = tracking.at("/" + KEY_TR_SUBSECTION_3).asText();

                        ContentValues values = new ContentValues();
                        // data3 holds the item's own id, while data1 (set below) holds the id that
                        // was requested.
                        values.put("data3", jn.at("/" + KEY_ID).asText());

                        String title = parseTitle(jn, id);
                        values.put("data7", title);

                        String description = jn.at("/" + KEY_DESCRIPTION).asText();
                        values.put("data8", description);

                        String url = jn.at("/" + KEY_URL).asText();
                        values.put("data9", url);

                        String mediaDuration = jn.at("/" + KEY_MEDIA_DURATION).asText();
                        values.put("data17", mediaDuration);

                        String type = jn.at("/" + KEY_TYPE).asText();
                        values.put("data4", type);

                        String embedTypes = jn.at("/" + KEY_EMBEDTYPES).asText();
                        values.put("data23", embedTypes);

                        String source = jn.at("/" + KEY_SOURCE).asText();
                        values.put("data5", source);

                        String sourceId = jn.at("/" + KEY_SOURCE_ID).asText();
                        values.put("data6", sourceId);

                        String flag = jn.at("/" + KEY_FLAG).asText();
                        values.put("data15", flag);

                        // Use the last (lowest in the hierarchy) category
                        int categoriesSize = jn.at("/" + KEY_JUSTCATEGORY).size() - 1;
                        String recentCat = jn.at("/" + KEY_CATEGORY.replace("0", String.valueOf(categoriesSize))).asText();
                        values.put("data10", recentCat);

                        String orderLineupIdNews = jn.at("/" + KEY_CATEGORY_ORDERLINEUPID_NEWS.replace("0", String.valueOf(categoriesSize))).asText();
                        values.put("data22", orderLineupIdNews);

                        String catId = jn.at("/" + KEY_CATEGORY_ID.replace("0", String.valueOf(categoriesSize))).asText();
                        values.put("data11", catId);

                        String adHierarchy = jn.at("/" + KEY_CATEGORY_AD_HIERARCHY).asText();
                        values.put("ad_hierarchy", adHierarchy);

                        String imgSmall = jn.at("/" + KEY_IMG_SMALL).asText();
                        values.put("data13", imgSmall);

                        String imgLarge = jn.at("/" + KEY_IMG_LARGE).asText();
                        values.put("data12", imgLarge);

                        String updatedAt = jn.at("/" + KEY_UPDATED).asText();
                        values.put("data14", updatedAt);

                        // Every row from one call gets the same requested id in data1.
                        values.put("data1", id);

                        // putAll replaces any keys already put with the same name; the content
                        // type is passed as the fixed value "lineup", with empty strings in three
                        // positions.
                        values.putAll(TrackingHandler.getTrackingContentValues(trContentArea, trContentType, id, subsection1,
                                subsection2, subsection3, "lineup", trUrl, "", trPublishedAt, trUpdatedAt, ""));
                        // The scoreline branch below puts sh_summary afterwards, so for scoreline
                        // items its value wins over any sh_summary from this call.
                        values.putAll(SharingHandler.getSharingContentValues(title, description, url));

                        // For scoreline items this stream type is overwritten by the away score.
                        values.put("data18", jn.at("/" + KEY_MEDIA_STREAM_TYPE).asText());

                        JsonNode typeAttributes = jn.at("/" + KEY_TYPE_ATTRIBUTES);
                        // type comes from asText and so is never null. Scoreline rows reuse
                        // columns: away and home images replace data13 and data12, home alias
                        // replaces the flag in data15, home score replaces the duration in data17,
                        // away score replaces data18, and game state replaces updatedAt in data14.
                        if (type != null && type.equals(TYPE_SCORELINE)) {
                            JsonNode jnAwayTeam;

                            String gameStartTime = typeAttributes.at("/" + KEY_GAME_START_TIME).asText();
                            values.put("data19", gameStartTime);

                            jnAwayTeam = typeAttributes.at("/" + KEY_AWAY_TEAM);
                            // The team alias, not the "name" field, is what is stored as the team
                            // name and used in the summary.
                            String awyTeamName = jnAwayTeam.at("/" + KEY_TEAM_ALIAS).asText();
                            values.put("data16", awyTeamName);

                            String awyTeamImage = jnAwayTeam.at("/" + KEY_TEAM_IMAGE).asText();
                            values.put("data13", awyTeamImage);

                            String awyTeamColor = jnAwayTeam.at("/" + KEY_TEAM_COLOUR).asText();
                            values.put("data21", awyTeamColor);

                            String awyTeamScore = jnAwayTeam.at("/" + KEY_SCORE).asText();
                            values.put("data18", awyTeamScore);

                            JsonNode jnHomeTeam = typeAttributes.at("/" + KEY_HOME_TEAM);
                            String homeTeamName = jnHomeTeam.at("/" + KEY_TEAM_ALIAS).asText();
                            values.put("data15", homeTeamName);

                            String homeTeamImage = jnHomeTeam.at("/" + KEY_TEAM_IMAGE).asText();
                            values.put("data12", homeTeamImage);

                            String homeTeamColor = jnHomeTeam.at("/" + KEY_TEAM_COLOUR).asText();
                            values.put("data20", homeTeamColor);

                            String homeTeamScore = jnHomeTeam.at("/" + KEY_SCORE).asText();
                            values.put("data17", homeTeamScore);

                            String gameState = typeAttributes.at("/" + KEY_GAME_STATE).asText();
                            String gameStateUpperCase = gameState.toUpperCase();
                            values.put("data14", gameState);

                            // With away "TOR" score 3, home "MTL" score 2 and state "final", this
                            // gives "Score: TOR 3, MTL 2 - FINAL".
                            String sharingSummary =
                                    "Score: " + awyTeamName + " " + awyTeamScore + ", " +
                                            homeTeamName + " " + homeTeamScore + " - " + gameStateUpperCase;
                            values.put("sh_summary", sharingSummary);
                        }

                        // toString keeps the components as JSON text; asText would give an empty
                        // string for an object or array node.
                        values.put("data24", jn.at("/" + KEY_CONTENT_PACKAGE_COMPONENTS).toString());

                        values.put("data25", jn.at("/" + KEY_PUBLISHED_AT).asText());

                        contentList.add(values);
                    }

                    return contentList;
                } else {
                    LogUtils.LOGE(TAG, "Error fetching JSON: " + jnError.asText());
                    // Returning null rather than an empty list lets callers tell an error response
                    // apart from a feed with no items.
                    return null;
                }

            } catch (JsonProcessingException e) {
                LogUtils.LOGI(TAG, "JsonProcessingException: " + e);
                e.printStackTrace();
            }
            // Reached only after a JsonProcessingException; the error has already been logged.
            return null;
        }

        /**
         * Returns the title of the content, extracting from the
         * contextualHeadlines array if present
         */
        private String parseTitle(JsonNode jn, String contentId) {
            String title = "";

            // If the item has no contextual headlines, the pointer resolves to a missing node,
            // which has no elements, so the loop is skipped.
            Iterator<JsonNode> iterator =
                    jn.at("/" + KEY_CONTEXTUAL_HEADLINES).elements();

            while (iterator.hasNext()) {
                JsonNode currentNode = iterator.next();
                String contextId =
                        currentNode.at("/" + KEY_CONTEXTUAL_HEADLINE_CONTEXT_ID).asText();

                // contentId must be non-null when headlines exist, since equals is called on it;
                // contextId is "" when absent and so never matches a non-empty id.
                if(contentId.equals(contextId)) {
                    title =
                            currentNode.at("/" + KEY_CONTEXTUAL_HEADLINE_HEADLINE).asText();

                    // Only the first headline whose contextId matches is used.
                    break;
                }
            }

            // Falls back to the plain title both when no headline matches and when the matching
            // headline is empty.
            if(TextUtils.isEmpty(title)) {
                title = jn.at("/" + KEY_TITLE).asText();
            }

            return title;
        }
    }
}
