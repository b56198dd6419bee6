/*
 * Carries one audio or video item to the player and across process boundaries as a Parcelable.
 * Within this class, new instances come only from fromLiveRadioUrl; the Parcel constructor,
 * reached through CREATOR, rebuilds one from a parcel. writeToParcel and the Parcel constructor
 * handle the same fields in the same order, with session last, so a new field must go at the same
 * position in both or every later field reads wrong. Every field but session is final. isAudio,
 * isLive and isLiveRadio work the item's kind out of mediaType and streamType, ignoring letter
 * case.
 */
package ca.cyletra.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.cyletra.analytics.FeatureName;

/**
 * An audio or video item handed to the player. mediaType is "audio", "video" or "radio" (live
 * radio); streamType "live" marks a live stream.
 */
public class MediaItem implements Parcelable {

    private final String contentUrl;
    private final String title;
    private final FeatureName featureName;
    private final String description;
    private final String thumbnailUrl;
    private final String mediaType;
    private final double duration;
    private final String showName;
    private final String genre;
    private final String mediaId;
    private final String sourceId;
    private final String streamType;
    private final String type;
    /**
     * The only mutable field. It is set after construction, yet it still travels in the parcel.
     */
    private String session;

    private MediaItem(String contentUrl, String title, FeatureName featureName, String description,
                      String thumbnailUrl, String mediaType, double duration, String showName,
                      String genre, String mediaId, String sourceId, String streamType, String type) {
        this.contentUrl = contentUrl;
        this.title = title;
        this.featureName = featureName;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
        this.mediaType = mediaType;
        this.duration = duration;
        this.showName = showName;
        this.genre = genre;
        this.mediaId = mediaId;
        this.sourceId = sourceId;
        this.streamType = streamType;
        this.type = type;
    }

    /**
     * A live radio stream; it has no source id.
     */
    public static MediaItem fromLiveRadioUrl(String contentUrl, String title, FeatureName featureName,
                                             String description, String thumbnailUrl, String mediaType,
                                             double duration, String showName, String genre,
                                             String mediaId, String streamType, String type) {
        // Passes null as sourceId, so getSourceId returns null for every item built here.
        return new MediaItem(contentUrl, title, featureName, description, thumbnailUrl, mediaType,
                duration, showName, genre, mediaId, null, streamType, type);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a Parcel has no field names to match on.
     */
    protected MediaItem(Parcel in) {
        contentUrl = in.readString();
        title = in.readString();
        // FeatureName's own class loader lets the parcel find that class when it is unparcelled in
        // another process.
        featureName = in.readParcelable(FeatureName.class.getClassLoader());
        description = in.readString();
        thumbnailUrl = in.readString();
        mediaType = in.readString();
        duration = in.readDouble();
        showName = in.readString();
        genre = in.readString();
        mediaId = in.readString();
        sourceId = in.readString();
        streamType = in.readString();
        type = in.readString();
        // Read last because writeToParcel writes it last; it may be null when no session was set.
        session = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentUrl);
        dest.writeString(title);
        dest.writeParcelable(featureName, flags);
        dest.writeString(description);
        dest.writeString(thumbnailUrl);
        dest.writeString(mediaType);
        dest.writeDouble(duration);
        dest.writeString(showName);
        dest.writeString(genre);
        dest.writeString(mediaId);
        dest.writeString(sourceId);
        dest.writeString(streamType);
        dest.writeString(type);
        dest.writeString(session);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks for this static field to rebuild a MediaItem, which it does through the Parcel
     * constructor.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            // The array holds size nulls; the Parcel fills its slots.
            return new MediaItem[size];
        }
    };

    public String getContentUrl() {
        return contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * In seconds; negative for live streams.
     */
    public double getDuration() {
        return duration;
    }

    public String getShowName() {
        return showName;
    }

    public String getGenre() {
        return genre;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getType() {
        return type;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public boolean isLive() {
        // A null streamType gives false, since equalsIgnoreCase(null) is false; "LIVE" gives true.
        return "live".equalsIgnoreCase(streamType);
    }

    public boolean isAudio() {
        // Live radio counts as audio, so mediaType "Radio" gives true through isLiveRadio.
        return "audio".equalsIgnoreCase(mediaType) || isLiveRadio();
    }

    public boolean isLiveRadio() {
        return "radio".equalsIgnoreCase(mediaType);
    }
}
