/*
 * Models a media item as either a locally picked file or an already uploaded entry, and gives
 * callers one uri, width and height for both. Local takes all its values from a FileInfo and sorts
 * it into image or video when built. Uploaded takes its values from a MediaInfo and parses its
 * URL. Each variant parcels only the object it wraps, and rebuilds the derived fields through its
 * constructor when read back.
 */
package com.yandex.rhythm.core.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.media.MediaType
import com.yandex.attachments.base.FileInfo

sealed interface MediaItem : Parcelable {

    val uri: Uri
    val width: Int
    val height: Int

    data class Local(
        val fileInfo: FileInfo,
    ) : MediaItem {
        override val uri: Uri = fileInfo.uri
        val type: MediaType
        override val width: Int = fileInfo.width
        override val height: Int = fileInfo.height

        /**
         * This init block runs on every construction, including createFromParcel. A FileInfo that
         * is neither image nor video throws IllegalStateException. isImage is tested first, so a
         * file flagged as both counts as an image.
         */
        init {
            type = when {
                fileInfo.isImage -> MediaType.IMAGE
                fileInfo.isVideo -> MediaType.VIDEO
                else -> error("Wrong media type")
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only fileInfo is written, because uri, size and type are recomputed from it by the
            // constructor on read.
            dest.writeParcelable(
                fileInfo,
                flags,
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Local> {
            override fun createFromParcel(parcel: Parcel): Local {
                // The class loader of Local is passed so the FileInfo class can be resolved. A
                // null result throws through !!.
                return Local(
                    fileInfo = parcel.readParcelable<FileInfo>(
                        Local::class.java.classLoader,
                    )!!,
                )
            }

            override fun newArray(size: Int): Array<Local?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Uploaded(
        val mediaInfo: MediaInfo,
    ) : MediaItem {
        override val uri: Uri = Uri.parse(mediaInfo.url)
        override val width: Int = mediaInfo.width
        override val height: Int = mediaInfo.height

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // MediaInfo's fields are written straight into this parcel with no wrapper, so reading
            // must call MediaInfo.CREATOR directly, not readParcelable.
            mediaInfo.writeToParcel(
                dest,
                flags,
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Uploaded> {
            override fun createFromParcel(parcel: Parcel): Uploaded {
                return Uploaded(
                    mediaInfo = MediaInfo.CREATOR.createFromParcel(
                        parcel,
                    ),
                )
            }

            override fun newArray(size: Int): Array<Uploaded?> {
                return arrayOfNulls(size)
            }
        }
    }

}
