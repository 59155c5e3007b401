/*
 * Describes one photo entry so it can pass between components as a Parcelable. Its URI, file name
 * and id are written and read back in one fixed order.
 */
package com.velradex.pic.frames.collage.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable photo entry: content URI, file name and MediaStore row id.
 */
public class Media implements Parcelable {


    private String uri;
    private String fileName;
    /**
     * Boxed so an entry can exist without an id.
     */
    private Long id;


    /**
     * Reads in the same order as writeToParcel: URI, file name, then id, which may be null.
     */
    public Media(Parcel in) {
        this.uri = in.readString();
        this.fileName = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    public Long getId() {
        return id;
    }

    /**
     * Fields stay null until the setters fill them.
     */
    public Media() {
    }

    public String getUri() {
        return uri;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uri);
        parcel.writeString(this.fileName);
        // writeValue tags the type and allows null, which readValue in the parcel constructor
        // undoes, so a missing id round-trips.
        parcel.writeValue(this.id);
    }
}
