package ca.cyletra.android.data.contract;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns shared by every provider table: the row id, the generic data1..dataN slots, and the
 * optional offline, sharing, ads and tracking columns. ProjBuilder lists a table's columns with
 * their SQL types, in the same order.
 */
public class BaseContract {

    protected interface BaseColumns {
        String _ID = "_id";
    }

    protected interface DataColumns {
        String DATA = "data";
        String OFFLINE = "offline";
    }

    public static final class ProjBuilder {
        private final List<String> mProj = new ArrayList<>();
        private final List<String> mType = new ArrayList<>();

        private ProjBuilder() {
            add(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT");
        }

        public static ProjBuilder init() {
            return new ProjBuilder();
        }

        /**
         * Columns data1 to data{count}.
         */
        public ProjBuilder withData(int count) {
            for (int i = 1; i <= count; i++) {
                add(DataColumns.DATA + i, "TEXT");
            }
            return this;
        }

        public ProjBuilder withOffline() {
            return add(DataColumns.OFFLINE, "INTEGER DEFAULT 0");
        }

        /**
         * The columns SharingHandler writes.
         */
        public ProjBuilder withSharing() {
            return add("sh_title", "TEXT").add("sh_url", "TEXT").add("sh_summary", "TEXT");
        }

        public ProjBuilder withAds() {
            return add("ad_hierarchy", "TEXT");
        }

        /**
         * The columns TrackingHandler writes.
         */
        public ProjBuilder withTracking() {
            for (String column : TRACKING_COLUMNS) {
                add(column, "TEXT");
            }
            return this;
        }

        public String[] buildProj() {
            return mProj.toArray(new String[0]);
        }

        public String[] buildType() {
            return mType.toArray(new String[0]);
        }

        private ProjBuilder add(String column, String type) {
            mProj.add(column);
            mType.add(type);
            return this;
        }
    }

    public static final String[] TRACKING_COLUMNS = {
            "tr_content_area", "tr_content_type", "tr_content_id", "tr_subsection1",
            "tr_subsection2", "tr_subsection3", "tr_page_type", "tr_url", "tr_keywords",
            "tr_pub_date", "tr_last_updated", "tr_authors"
    };
}
