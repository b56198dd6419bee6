/*
 * Gallery provider's authority, columns and URIs, with the shared column layout using data1 to
 * data10, which makes 28 columns. Gallery URIs have no path keyword: the id follows the table
 * segment directly.
 */
package ca.cyletra.android.data.contract;

import android.net.Uri;

public class PhotoGalleryContract extends BaseContract {
    public final static String AUTHORITY = "ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.photogallery";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static final class PhotoGallery implements BaseColumns, DataColumns {
        public static final String TABLE_NAME = "photogallery";
        private static final ProjBuilder sProjBuilder = ProjBuilder.init()
                .withData(10)
                .withOffline()
                .withSharing()
                .withAds()
                .withTracking();
        public static final String[] PROJ = sProjBuilder.buildProj();
        public static final String[] TYPE = sProjBuilder.buildType();
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        private PhotoGallery() {
        }

        public static Uri buildGalleryUri(String galleryId) {
            return CONTENT_URI.buildUpon().appendPath(galleryId).build();
        }

        public static String getGalleryId(Uri uri) {
            // Reads segment 1, the id after "photogallery"; a URI without it throws
            // IndexOutOfBoundsException.
            return uri.getPathSegments().get(1);
        }
    }
}
