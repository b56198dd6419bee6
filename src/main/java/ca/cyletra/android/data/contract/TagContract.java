/*
 * Defines the content-provider contract for tags and alerts under its own authority. It provides
 * aliases over the generic dataN columns, the tag table URI, and builders that append a keyword
 * and one value under it. Every getter reads that value back from path segment 2 without checking
 * the keyword. Alert only adds column names and two integer constants on top of the tag columns,
 * and declares no table or URI of its own.
 */
package ca.cyletra.android.data.contract;

import android.net.Uri;

public class TagContract extends BaseContract {
    public final static String AUTHORITY = "ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.tag";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    protected interface TagColumns extends DataColumns {
        String ITEM_ID = "data1";
        String ITEM_NAME = "data2";
        String ITEM_DESCRIPTION = "data3";
        String SET_ID = "data4";
        String ITEM_TYPE = "data6";
    }

    /**
     * Alert columns reuse slots. CATEGORY shares data3 with ITEM_DESCRIPTION, and SUBSCRIPTION
     * takes data5, the one slot TagColumns leaves unnamed. An alert row's data3 is therefore read
     * as a category rather than a description.
     */
    protected interface AlertColumns extends DataColumns, TagColumns {
        String CATEGORY = "data3";
        String SUBSCRIPTION = "data5";
    }

    public static final class Tag implements BaseColumns, TagColumns {
        public static final String TABLE_NAME = "tag";
        /**
         * Configured with withData(6) and withOffline only; unlike the category contract, it adds
         * no sharing, ads or tracking options.
         */
        private static final ProjBuilder sProjBuilder = ProjBuilder.init()
                .withData(6)
                .withOffline();
        public static final String[] PROJ = sProjBuilder.buildProj();
        public static final String[] TYPE = sProjBuilder.buildType();
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);
        public static final Uri URI = CONTENT_URI;

        public static final String PATH_SET = "set";
        public static final String PATH_ID = "id";
        public static final String PATH_ALERT_SET_SUBSCRIPTIONS = "alert_subscriptions";
        public static final String PATH_CATEGORY = "category";

        private Tag() {
        }

        public static Uri buildTagIdUri(String tagId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_ID)
                    .appendPath(tagId).build();
        }

        /**
         * Reads segment 2 of tag/id/<tagId>. Like every getter here it works by position alone, so
         * getIdForSet on the same URI returns the same value.
         */
        public static String getIdForTag(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static Uri buildSetUri(String tagId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_SET)
                    .appendPath(tagId).build();
        }

        public static String getIdForSet(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Produces tag/alert_subscriptions/<setId>, which getSetIdForAlertSubscriptions reads back
         * from segment 2.
         */
        public static Uri buildAlertSetSubscriptionUri(String setId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_ALERT_SET_SUBSCRIPTIONS)
                    .appendPath(setId).build();
        }

        public static String getSetIdForAlertSubscriptions(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Produces tag/category/<category>, which getAlertCategory reads back from index 2.
         */
        public static Uri buildAlertCategoryUri(String category) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_CATEGORY)
                    .appendPath(category).build();
        }

        public static String getAlertCategory(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    public static final class Alert implements BaseColumns, TagColumns, AlertColumns {
        public static final String PATH_SUBSCRIPTION = "subscription";

        public static final int SUBCRIPTION_OFF = 0;
        public static final int SUBCRIPTION_ON = 1;

        private Alert() {
        }

    }
}
