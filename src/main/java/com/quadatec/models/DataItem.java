/*
 * Holds one stream entry decoded from JSON, with each field bound to a snake_case key through
 * @SerializedName. It can be passed between Android components as a Parcelable or through Java
 * serialization. The Parcel constructor reads back, in the same fixed sequence, the ten values
 * that writeToParcel writes, so the two methods must change together. The nested
 * SourceConnectionInformation travels inside the same parcel as a Parcelable of its own.
 */
package com.quadatec.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataItem implements Parcelable, Serializable {

    /**
     * A primitive int, so a missing user_stream_id leaves the value at 0 rather than null.
     */
    @SerializedName("user_stream_id")
    private int userStreamId;

    @SerializedName("player_hls_playback_url")
    private String playerHlsPlaybackUrl;

    @SerializedName("source_connection_information")
    private SourceConnectionInformation sourceConnectionInformation;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("status")
    private String status;

    @SerializedName("video_stored")
    private String videoStored;

    @SerializedName("total_comments")
    private String totalComments;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("username")
    private String username;

    /**
     * Reads an int, a string, a parcelable, then seven strings, in exactly the order writeToParcel
     * wrote them. A field added on one side only would shift every later value into the wrong
     * field.
     */
    protected DataItem(Parcel in) {
        userStreamId = in.readInt();
        playerHlsPlaybackUrl = in.readString();
        // The class loader of SourceConnectionInformation is passed so the parcel can find that
        // type's CREATOR when it rebuilds the nested object.
        sourceConnectionInformation = in.readParcelable(SourceConnectionInformation.class.getClassLoader());
        id = in.readString();
        title = in.readString();
        status = in.readString();
        videoStored = in.readString();
        totalComments = in.readString();
        thumb = in.readString();
        username = in.readString();
    }

    /**
     * Android looks up this public static field, named exactly CREATOR, to rebuild DataItem from a
     * Parcel; createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            // Only allocates: newArray(3) yields an array of three null slots for the framework to
            // fill.
            return new DataItem[size];
        }
    };

    public void setUserStreamId(int userStreamId) {
        this.userStreamId = userStreamId;
    }

    public int getUserStreamId() {
        return userStreamId;
    }

    public void setPlayerHlsPlaybackUrl(String playerHlsPlaybackUrl) {
        this.playerHlsPlaybackUrl = playerHlsPlaybackUrl;
    }

    public String getPlayerHlsPlaybackUrl() {
        return playerHlsPlaybackUrl;
    }

    public void setSourceConnectionInformation(SourceConnectionInformation sourceConnectionInformation) {
        this.sourceConnectionInformation = sourceConnectionInformation;
    }

    public SourceConnectionInformation getSourceConnectionInformation() {
        return sourceConnectionInformation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(String totalComments) {
        this.totalComments = totalComments;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor mirrors; flags are passed on
        // to the nested parcelable write.
        dest.writeInt(userStreamId);
        dest.writeString(playerHlsPlaybackUrl);
        dest.writeParcelable(sourceConnectionInformation, flags);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(videoStored);
        dest.writeString(totalComments);
        dest.writeString(thumb);
        dest.writeString(username);
    }

    public String getVideoStored() {
        return videoStored;
    }

    public void setVideoStored(String videoStored) {
        this.videoStored = videoStored;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
