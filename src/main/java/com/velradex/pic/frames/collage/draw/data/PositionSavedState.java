/*
 * Carries a row, column and frame index across a view's state save and restore. It appends them as
 * three ints after the base saved state in the parcel, and reads them back from there.
 */
package com.velradex.pic.frames.collage.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state holding a row index, a column index and a frame index.
 */
public class PositionSavedState extends View.BaseSavedState {
    private int rowIndex, columnIndex, frameIndex;

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setFrameIndex(int position) {
        frameIndex = position;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base state goes first because BaseSavedState(Parcel) reads it first; the private
        // constructor then reads the ints in the same row, column, frame order.
        super.writeToParcel(out, flags);
        out.writeInt(rowIndex);
        out.writeInt(columnIndex);
        out.writeInt(frameIndex);
    }

    /**
     * The platform uses this to rebuild the state from a parcel; it delegates to the private
     * constructor.
     */
    public static final Parcelable.Creator<PositionSavedState> CREATOR =
            new Parcelable.Creator<PositionSavedState>() {
                @Override
                public PositionSavedState createFromParcel(Parcel in) {
                    return new PositionSavedState(in);
                }

                @Override
                public PositionSavedState[] newArray(int size) {
                    return new PositionSavedState[size];
                }
            };

    /**
     * Used when saving: it wraps the superclass state, and all three indexes stay 0 until the
     * setters run.
     */
    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    private PositionSavedState(Parcel in) {
        super(in);
        rowIndex = in.readInt();
        columnIndex = in.readInt();
        frameIndex = in.readInt();
    }
}
