/*
 * Maps content URIs for the tag table to filtered selections on top of BaseProvider, which owns
 * the URI matcher, open helper and query handling. The static block registers five paths under the
 * tag authority, and buildSelectionBuilder turns each match into the tag table plus at most one
 * filter, throwing for unknown URIs.
 */
package ca.cyletra.android.data.provider;

import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.data.contract.TagContract;
import ca.cyletra.android.data.db.TagDatabase;
import ca.cyletra.android.utils.SelectionBuilder;

public class TagProvider extends BaseProvider {
    /**
     * Match codes paired with the paths registered below and the branches of
     * buildSelectionBuilder.
     */
    private static final int TAGS = 100;
    private static final int TAG_ID = 110;
    private static final int SET_ID = 120;
    private static final int ALERT_SUBCRIPTIONS = 130;
    private static final int CATEGORY = 140;

    static {
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.tag", "tag", TAGS);
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.tag", "tag/id/*", TAG_ID);
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.tag", "tag/set/*", SET_ID);
        // The single wildcard holds the set id whose alert-enabled tags are wanted.
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.tag", "tag/alert_subscriptions/*", ALERT_SUBCRIPTIONS);
        sUriMatcher.addURI("ca.cyletra.mobile.android.cbcnewsandroidwebview.provider.tag", "tag/category/*", CATEGORY);
    }

    @Override
    protected SQLiteOpenHelper sqLiteOpenHelper() {
        return new TagDatabase(getContext());
    }

    @Override
    protected SelectionBuilder buildSelectionBuilder(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        int match = sUriMatcher.match(uri);
        switch (match) {
            case TAGS:
                return builder.table("tag");
            case TAG_ID: {
                String id = TagContract.Tag.getIdForTag(uri);
                return builder.table("tag")
                        .where("data1=?", id);
            }
            case SET_ID: {
                String set = TagContract.Tag.getIdForSet(uri);
                return builder.table("tag")
                        .where("data4=?", set);
            }
            case ALERT_SUBCRIPTIONS: {
                // Tags in the given set which have alerts enabled (column 'data5' == '1')
                String set = TagContract.Tag.getSetIdForAlertSubscriptions(uri);
                // Passed as a bound argument next to the set id, so the two "?" placeholders are
                // filled in order.
                String enabledColumn = "1";
                return builder.table("tag")
                        .where("data4=? AND data5=?", set, enabledColumn);
            }
            // The wildcard segment is compared to data3 as a title string, not as a numeric id.
            case CATEGORY: {
                String categoryTitle = TagContract.Tag.getAlertCategory(uri);
                return builder.table("tag")
                        .where("data3=?", categoryTitle);
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    protected String type(Uri uri) {
        // One directory MIME type is returned for all tag URIs.
        return "vnd.android.cursor.dir/vnd.ca.cbc.mobile.android.cbcnewsandroidwebview.provider.tag.tag";
    }
}
