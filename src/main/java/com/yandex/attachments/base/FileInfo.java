/*
 * Describes one attachable file as an immutable value that can be passed through a Parcel: its
 * uri, display name, byte size, kind, MIME type, pixel dimensions, date added and duration.
 * Identity rests on the uri alone. equals and hashCode ignore every other field, so two records
 * for the same uri with different metadata are equal and collapse to one in sets and map keys. The
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.yandex.attachments.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class FileInfo implements Parcelable {
    public final Uri uri;
    @Deprecated
    public final Uri previewUri;
    public final String displayName;
    public final long size;
    public final int type;
    public final String mimeType;
    public final int width;
    public final int height;
    public final long dateAdded;
    /** Length of a video or audio file in ms; 0 when unknown or for images. */
    public final long duration;

    /**
     * Delegates with a duration of 0, which the duration field documents as unknown.
     */
    public FileInfo(Uri uri, String displayName, long size, int type, String mimeType, int width, int height, long dateAdded) {
        this(uri, displayName, size, type, mimeType, width, height, dateAdded, 0L);
    }

    /**
     * previewUri is always null from this constructor; only the Parcel constructor can give it a
     * value.
     */
    public FileInfo(Uri uri, String displayName, long size, int type, String mimeType, int width, int height, long dateAdded, long duration) {
        this.uri = uri;
        this.previewUri = null;
        this.displayName = displayName;
        this.size = size;
        this.type = type;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.dateAdded = dateAdded;
        this.duration = duration;
    }

    /**
     * Builds a placeholder where only the uri is known: empty name, zero size and dimensions, type
     * 0 and a null MIME type. Type 0 answers false to isImage, isAudio and isVideo. It still
     * equals any full record for the same uri.
     */
    public static FileInfo fromUri(Uri uri) {
        return new FileInfo(uri, "", 0, 0, null, 0, 0, 0);
    }

    /**
     * Type codes checked here and below: 1 is image, 2 is audio and 3 is video. Any other value is
     * none of the three.
     */
    public final boolean isImage() {
        return 1 == type;
    }

    public final boolean isVideo() {
        return 3 == type;
    }

    public final boolean isAudio() {
        return 2 == type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileInfo fileInfo = (FileInfo) o;
        return uri.equals(fileInfo.uri);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(uri);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format and must match the Parcel constructor field for
        // field, including the possibly null previewUri.
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(previewUri, flags);
        dest.writeString(displayName);
        dest.writeLong(size);
        dest.writeInt(type);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(dateAdded);
        dest.writeLong(duration);
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    /**
     * Reads the same sequence that writeToParcel wrote; reordering either side shifts every later
     * field into the wrong slot.
     */
    public FileInfo(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        previewUri = in.readParcelable(Uri.class.getClassLoader());
        displayName = in.readString();
        size = in.readLong();
        type = in.readInt();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        dateAdded = in.readLong();
        duration = in.readLong();
    }
}
