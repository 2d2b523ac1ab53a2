/*
 * Holds a live-stream source's connection settings as read by Gson, and can also be passed between
 * Android components as a Parcel. The Parcel constructor and writeToParcel must handle the same
 * five strings in the same order, and CREATOR is what Android uses to rebuild the object from a
 * Parcel.
 */
package com.quadatec.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where a live stream is published (DataItem's source_connection_information). primaryServer is
 * "rtmp://host/application"; callers split it on "/". Parcelable and Serializable like DataItem,
 * which carries it.
 */
public class SourceConnectionInformation implements Parcelable, Serializable {

    @SerializedName("primary_server")
    @Expose
    private String primaryServer;

    @SerializedName("host_port")
    @Expose
    private String hostPort;

    @SerializedName("stream_name")
    @Expose
    private String streamName;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SourceConnectionInformation(Parcel in) {
        // Parcel strings carry no names, so reading out of order would silently put, say, the host
        // port into primaryServer; a new field has to be added at the same place in both methods.
        primaryServer = in.readString();
        hostPort = in.readString();
        streamName = in.readString();
        username = in.readString();
        password = in.readString();
    }

    /**
     * Required by Parcelable: the framework looks up this static field by name to rebuild
     * instances and to create arrays of them.
     */
    public static final Creator<SourceConnectionInformation> CREATOR = new Creator<SourceConnectionInformation>() {
        @Override
        public SourceConnectionInformation createFromParcel(Parcel in) {
            return new SourceConnectionInformation(in);
        }

        @Override
        public SourceConnectionInformation[] newArray(int size) {
            return new SourceConnectionInformation[size];
        }
    };

    public String getPrimaryServer() {
        return primaryServer;
    }

    public String getHostPort() {
        return hostPort;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(primaryServer);
        dest.writeString(hostPort);
        dest.writeString(streamName);
        dest.writeString(username);
        dest.writeString(password);
    }
}
