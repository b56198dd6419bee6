/*
 * Defines the lineup content provider's authority, columns and URI shapes. There are 43 columns:
 * _id, data1 to data25, offline, three sharing columns, ad_hierarchy and the twelve tracking
 * columns, in that order. TYPE gives each column's SQL type at the same index. Each build method
 * puts one path keyword after the table segment, then the ids, and the get methods read the ids
 * back by segment index.
 */
package ca.cyletra.android.data.contract;

import android.net.Uri;

public class LineupContract extends BaseContract {
    public final static String AUTHORITY = "ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.lineup";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static final class Lineup implements BaseColumns, DataColumns {
        public static final String TABLE_NAME = "lineup";
        /**
         * Example: PROJ[0] is "_id" and TYPE[0] is "INTEGER PRIMARY KEY AUTOINCREMENT"; PROJ and
         * TYPE both hold 43 entries.
         */
        private static final ProjBuilder sProjBuilder = ProjBuilder.init()
                .withData(25)
                .withOffline()
                .withSharing()
                .withAds()
                .withTracking();
        public static final String[] PROJ = sProjBuilder.buildProj();
        public static final String[] TYPE = sProjBuilder.buildType();
        /**
         * Segment 0 of every lineup URI is the table name.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        public static final String PATH_LINEUP = "lineup";
        public static final String PATH_CATEGORY = "category";
        public static final String PATH_ITEM = "item";
        public static final String PATH_SOURCE_ID = "source_id";
        public static final String PATH_LINEUP_ID_ITEM_ID = "lineup_id_item_id";
        public static final String PATH_LINEUP_ID_SOURCE_ID = "lineup_id_source_id";
        public static final String PATH_LINEUP_IDS_NOT = "lineup_ids_not";

        private Lineup() {
        }

        /**
         * The table name and this keyword are both "lineup": buildLineupUri("abc") has segments
         * lineup, lineup, abc. appendPath encodes each id, and getPathSegments decodes it again,
         * so an id containing "/" survives the round trip.
         */
        public static Uri buildLineupUri(String lineupId) {
            return CONTENT_URI.buildUpon().appendPath(PATH_LINEUP).appendPath(lineupId).build();
        }

        public static Uri buildLineupUriCategory(String lineupId) {
            return CONTENT_URI.buildUpon().appendPath(PATH_CATEGORY).appendPath(lineupId).build();
        }

        public static Uri buildLineupItemUri(String itemId) {
            return CONTENT_URI.buildUpon().appendPath(PATH_ITEM).appendPath(itemId).build();
        }

        public static Uri buildLineupSourceUri(String sourceId) {
            return CONTENT_URI.buildUpon().appendPath(PATH_SOURCE_ID).appendPath(sourceId).build();
        }

        /**
         * Segments are lineup, lineup_id_item_id, lineupId, itemId, so getLineupId reads the
         * lineup id and getItemIdForLineupId reads the item id.
         */
        public static Uri buildLineupIdItemIdUri(String lineupId, String itemId) {
            return CONTENT_URI.buildUpon().appendPath(PATH_LINEUP_ID_ITEM_ID)
                    .appendPath(lineupId).appendPath(itemId).build();
        }

        public static Uri buildLineupIdSourceIdUri(String lineupId, String sourceId) {
            return CONTENT_URI.buildUpon().appendPath(PATH_LINEUP_ID_SOURCE_ID)
                    .appendPath(lineupId).appendPath(sourceId).build();
        }

        public static Uri buildLineupIdNotUri(String lineupId) {
            return CONTENT_URI.buildUpon().appendPath(PATH_LINEUP_IDS_NOT).appendPath(lineupId).build();
        }

        /**
         * The lineup id of every lineup URI; for the item and source-id URIs, the item or source id.
         */
        public static String getLineupId(Uri uri) {
            // Index 2 is the first id after the keyword in every URI built here. A URI with fewer
            // than three segments throws IndexOutOfBoundsException.
            return uri.getPathSegments().get(2);
        }

        public static String getLineupItemId(Uri uri) {
            // Same index as getLineupId. On an item URI, segment 2 holds the item id.
            return uri.getPathSegments().get(2);
        }

        /**
         * Only the two-id URIs have a segment 3; on the others this throws
         * IndexOutOfBoundsException.
         */
        public static String getItemIdForLineupId(Uri uri) {
            return uri.getPathSegments().get(3);
        }

        public static String getSourceIdForLineupId(Uri uri) {
            // Reads the same position as getItemIdForLineupId, which on a lineup-and-source URI
            // holds the source id.
            return uri.getPathSegments().get(3);
        }

        /**
         * Only stories can be saved for offline reading (ItemHelper fetches story content only).
         */
        public static boolean checkIfOfflineSupported(String type) {
            // Exact, case-sensitive match; a null type gives false.
            return "story".equals(type);
        }
    }
}
