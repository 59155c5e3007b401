package com.velradex.pic.frames.collage.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable photo entry: display name, file path and the date it was added.
 */
public class Media implements Parcelable {


    private String displayName;
    private String filePath;
    private Long dateAdded;


    /**
     * Reads in the same order as writeToParcel: name, path, then dateAdded, which may be null.
     */
    public Media(Parcel in) {
        this.displayName = in.readString();
        this.filePath = in.readString();
        this.dateAdded = (Long) in.readValue(Long.class.getClassLoader());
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

    public Long getDateAdded() {
        return dateAdded;
    }

    public Media() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDateAdded(Long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }


    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order.
        parcel.writeString(this.displayName);
        parcel.writeString(this.filePath);
        parcel.writeValue(this.dateAdded);
    }
}
