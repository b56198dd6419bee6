/*
 * Defines the content-provider contract for category and region data: one authority, a table name
 * and content URI per type, column aliases over the generic dataN columns, and helpers that build
 * URIs and read values back out. Each builder appends a fixed keyword and then the caller's value
 * or values under the table URI. The matching getter reads the value back by its position in
 * getPathSegments, so a getter must only be given a URI made by its paired builder. Category and
 * Region mirror each other, differing in table name, the keyword for single ids, and the withData
 * count given to their projection builders.
 */
package ca.cyletra.android.data.contract;

import android.net.Uri;

public class CategoryContract extends BaseContract {
    public final static String AUTHORITY = "ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.category";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Gives readable names to the generic dataN columns from DataColumns, so Category and Region
     * rows keep their fields in the same slots, such as item id in data1 and name in data2.
     */
    protected interface CategoryColumns extends DataColumns {
        String ITEM_ID = "data1";
        String ITEM_NAME = "data2";
        String ITEM_IMG = "data3";
        String SET_ID = "data4";
        String ORDERLINEUP_ID = "data5";
        String ORDERLINEUP_SLUG = "data6";
    }

    public static final class Category implements BaseColumns, CategoryColumns {
        public static final String TABLE_NAME = "category";
        /**
         * PROJ and TYPE are both produced from this one builder, configured with withData(6) and
         * the offline, sharing, ads and tracking options.
         */
        private static final ProjBuilder sProjBuilder = ProjBuilder.init()
                .withData(6)
                .withOffline()
                .withSharing()
                .withAds()
                .withTracking();
        public static final String[] PROJ = sProjBuilder.buildProj();
        public static final String[] TYPE = sProjBuilder.buildType();
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);
        public static final Uri URI = CONTENT_URI;

        public static final String PATH_SET = "set";
        public static final String PATH_CAT_ID = "cat_id";
        public static final String PATH_ROW_ID = "row_id";
        public static final String PATH_SET_A_AND_B_NOT_A = "setAAndBNotA";
        public static final String MY_CATEGORIES_ID = "my_cats";
        public static final String TOP_CATEGORIES_ID = "top_cats";

        private Category() {
        }

        /**
         * Applies no changes to the builder, so the result equals CONTENT_URI.
         */
        public static Uri buildCategoryUri() {
            return CONTENT_URI.buildUpon().build();
        }

        /**
         * Produces category/set/<catIds>. appendPath encodes the value and getPathSegments decodes
         * it, so a catIds string containing '/' stays one segment and comes back intact.
         */
        public static Uri buildCategorySetUri(String catIds) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_SET)
                    .appendPath(catIds)
                    .build();
        }

        public static String getIdForCategorySet(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Produces category/setAAndBNotA/<catSetA>/<catSetB>, keeping argument order: A lands at
         * segment 2 and B at segment 3.
         */
        public static Uri buildCategorySetAAndBNotAUri(String catSetA, String catSetB) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_SET_A_AND_B_NOT_A)
                    .appendPath(catSetA)
                    .appendPath(catSetB)
                    .build();
        }

        public static String getCategorySetA(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Index 3 is the second appended value, so .../setAAndBNotA/my_cats/top_cats gives
         * "top_cats". URIs from the other builders here have only three segments, so this throws
         * on them.
         */
        public static String getCategorySetB(Uri uri) {
            return uri.getPathSegments().get(3);
        }

        /**
         * Produces category/cat_id/<catId>, which getIdForCategory reads back.
         */
        public static Uri buildCategoryIdUri(String catId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_CAT_ID)
                    .appendPath(catId).build();
        }

        /**
         * Reads the same position as getIdForCategorySet and getIdForRow, so only the builder used
         * decides what segment 2 means.
         */
        public static String getIdForCategory(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Produces category/row_id/<rowId>. The row id travels as a string path segment rather
         * than a numeric id, and getIdForRow returns it as a String.
         */
        public static Uri buildRowIdUri(String rowId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_ROW_ID)
                    .appendPath(rowId).build();
        }

        public static String getIdForRow(Uri uri) {
            return uri.getPathSegments().get(2);
        }


    }

    public static final class Region implements BaseColumns, CategoryColumns {
        public static final String TABLE_NAME = "region";
        /**
         * Same option chain as Category's builder, except that it uses withData(5) instead of 6.
         */
        private static final ProjBuilder sProjBuilder = ProjBuilder.init()
                .withData(5)
                .withOffline()
                .withSharing()
                .withAds()
                .withTracking();
        public static final String[] PROJ = sProjBuilder.buildProj();
        public static final String[] TYPE = sProjBuilder.buildType();
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);
        public static final Uri URI = CONTENT_URI;

        public static final String PATH_SET = "set";
        public static final String PATH_REGION_ID = "region_id";
        public static final String PATH_ROW_ID = "row_id";
        public static final String PATH_SET_A_AND_B_NOT_A = "setAAndBNotA";
        public static final String MY_REGIONS_ID = "my_region";
        public static final String TOP_REGIONS_ID = "top_region";

        private Region() {
        }

        public static Uri buildRegionUri() {
            return CONTENT_URI.buildUpon().build();
        }

        /**
         * Produces region/set/<regionIds>, which getIdForRegionySet reads back from segment 2.
         */
        public static Uri buildRegionSetUri(String regionIds) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_SET)
                    .appendPath(regionIds)
                    .build();
        }

        public static String getIdForRegionySet(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Produces region/setAAndBNotA/<regionSetA>/<regionSetB>. getRegionSetA reads index 2 and
         * getRegionSetB reads index 3, so swapping the arguments swaps what those getters return.
         */
        public static Uri buildRegionSetAAndBNotAUri(String regionSetA, String regionSetB) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_SET_A_AND_B_NOT_A)
                    .appendPath(regionSetA)
                    .appendPath(regionSetB)
                    .build();
        }

        public static String getRegionSetA(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static String getRegionSetB(Uri uri) {
            return uri.getPathSegments().get(3);
        }

        /**
         * Uses the keyword region_id where Category uses cat_id, but the value still lands at
         * segment 2.
         */
        public static Uri buildRegionIdUri(String regionId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_REGION_ID)
                    .appendPath(regionId).build();
        }

        public static String getIdForRegion(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Has the same row_id layout as Category.buildRowIdUri; only segment 0, the table name,
         * tells the two apart.
         */
        public static Uri buildRowIdUri(String rowId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_ROW_ID)
                    .appendPath(rowId).build();
        }

        public static String getIdForRow(Uri uri) {
            return uri.getPathSegments().get(2);
        }

    }
}
