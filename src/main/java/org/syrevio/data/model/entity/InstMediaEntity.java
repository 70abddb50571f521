/*
 * Holds one media item and can pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the four fields in one shared order. toString chooses between the
 * video and image link by type.
 */
package org.syrevio.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.syrevio.app.Constants.InstMediaType;

/**
 * One photo (type 1), video (type 2) or ad page (type 3). Its string form is the media's link:
 * the download URL, or the local file once downloaded.
 */
public class InstMediaEntity implements Parcelable {
    private int type;
    private String imageLink;
    private String videoLink;
    private String media_id;

    public InstMediaEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int type, then imageLink, videoLink and
     * media_id. A field added to only one side shifts every later value.
     */
    protected InstMediaEntity(Parcel in) {
        type = in.readInt();
        imageLink = in.readString();
        videoLink = in.readString();
        media_id = in.readString();
    }

    /**
     * The framework uses this to rebuild entities from a Parcel, for example from Intent extras or
     * saved state.
     */
    public static final Creator<InstMediaEntity> CREATOR = new Creator<InstMediaEntity>() {
        @Override
        public InstMediaEntity createFromParcel(Parcel in) {
            return new InstMediaEntity(in);
        }

        @Override
        public InstMediaEntity[] newArray(int size) {
            return new InstMediaEntity[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    @Override
    public String toString() {
        // Any type other than TypeVideo, including 0 when never set, yields imageLink. The result
        // is null when the chosen link was never set.
        return type == InstMediaType.TypeVideo ? videoLink : imageLink;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(imageLink);
        dest.writeString(videoLink);
        dest.writeString(media_id);
    }
}
