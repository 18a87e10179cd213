/*
 * Carries an item string together with an Entity.Position so the pair can travel through a Parcel,
 * for example inside a saved-state Bundle. writeToParcel stores the string and then the four
 * position floats, and CREATOR reads them back in that same order. Equality and hashing use both
 * fields.
 */
package com.yandex.attachments.common.ui

import android.os.Parcel
import android.os.Parcelable

import com.yandex.attachments.imageviewer.editor.Entity

class EntityState(
    @JvmField val item: String,
    @JvmField val position: Entity.Position
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The field order here is the wire format, so any change to it, or any added field, must be
     * mirrored in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(item)
        position.apply {
            dest.writeFloat(x)
            dest.writeFloat(y)
            dest.writeFloat(scale)
            dest.writeFloat(rotate)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityState) return false

        if (item != other.item) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "EntityState(item=$item, position=$position)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntityState> = object : Parcelable.Creator<EntityState> {
            override fun createFromParcel(source: Parcel): EntityState {
                val item = source.readString() as String
                // The four floats go to the constructor positionally, in the order they were
                // written: x, y, scale, rotate.
                val position = Entity.Position(
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat())
                return EntityState(item, position)
            }

            override fun newArray(size: Int): Array<EntityState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
