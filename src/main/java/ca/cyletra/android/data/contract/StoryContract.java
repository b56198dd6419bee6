/*
 * Story provider's authority, columns and URI shapes: 33 columns, namely _id, data1 to data15,
 * offline, sharing, ads and tracking. Story URIs run table, keyword, then ids, so the story id
 * sits at segment 2. The nested classes read the ids of embedded-document URIs, whose second
 * keyword sits at segment 3 and second id at segment 4.
 */
package ca.cyletra.android.data.contract;

import android.net.Uri;

/**
 * A story is stored as one row per attribute: data1 the story id, data2 the attribute name and
 * data3 its value.
 */
public class StoryContract extends BaseContract {
    public final static String AUTHORITY = "ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.story";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static final class Story implements BaseColumns, DataColumns {
        public static final String TABLE_NAME = "story";
        private static final ProjBuilder sProjBuilder = ProjBuilder.init()
                .withData(15)
                .withOffline()
                .withSharing()
                .withAds()
                .withTracking();
        public static final String[] PROJ = sProjBuilder.buildProj();
        public static final String[] TYPE = sProjBuilder.buildType();
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        public static final String PATH_ID = "id";
        public static final String PATH_OFFLINE = "offline";
        public static final String PATH_NOT_OFFLINE = "not_offline";
        public static final String PATH_DOCUMENT_CLOUD_ID = "document_cloud_id";

        private Story() {
        }

        public static Uri buildStoryUri(String storyId) {
            // buildStoryUri("42") gives segments story, id, 42, so getStoryId returns 42.
            return CONTENT_URI.buildUpon().appendPath(PATH_ID).appendPath(storyId).build();
        }

        public static String getStoryId(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * The saved and not-saved URIs carry no id; getStoryId on them throws
         * IndexOutOfBoundsException.
         */
        public static Uri buildStoriesSavedUri() {
            return CONTENT_URI.buildUpon().appendPath(PATH_OFFLINE).build();
        }

        public static Uri buildStoriesNotSavedUri() {
            return CONTENT_URI.buildUpon().appendPath(PATH_NOT_OFFLINE).build();
        }

        /**
         * Built on buildStoryUri, so the segments are story, id, storyId, document_cloud_id,
         * documentCloudId, matching the indexes StoryEmbeddedDocumentCloud reads.
         */
        public static Uri buildUpdateDocumentCloudUri(String storyId, String documentCloudId) {
            return buildStoryUri(storyId).buildUpon()
                    .appendPath(PATH_DOCUMENT_CLOUD_ID).appendPath(documentCloudId).build();
        }
    }

    /**
     * story/id/{storyId}/document_cloud_id/{documentCloudId}
     */
    public static final class StoryEmbeddedDocumentCloud {
        private StoryEmbeddedDocumentCloud() {
        }

        public static String getStoryId(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static String getDocumentCloudId(Uri uri) {
            // Segment 4 holds the second id; the keyword at segment 3 is not checked.
            return uri.getPathSegments().get(4);
        }
    }

    /**
     * story/id/{storyId}/card_carousel_id/{carouselCardId}
     */
    public static final class StoryEmbeddedCardCarousel {
        private StoryEmbeddedCardCarousel() {
        }

        public static String getStoryId(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static String getCarouselCardId(Uri uri) {
            // Same positions as the document-cloud reader. Neither getter checks the keyword, so
            // each returns ids from any URI with at least five segments.
            return uri.getPathSegments().get(4);
        }
    }
}
