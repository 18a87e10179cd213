package com.yandex.passport.internal.stash

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Per-account key/value data, stored in the account row as a JSON object (stash_body).
 */
data class Stash(val storage: Map<String, String>) : Parcelable {

    operator fun get(key: StashKey): String? = storage[key.value]

    /**
     * A copy with the key set; a null value removes the key when [nullsNallowed], else leaves the
     * stash as it is.
     */
    fun with(key: StashKey, value: String?, nullsNallowed: Boolean = false): Stash = when {
        value != null -> Stash(storage + (key.value to value))
        nullsNallowed -> Stash(storage - key.value)
        else -> this
    }

    fun withValue(key: StashKey, value: String?, nullsNallowed: Boolean = false): Stash = with(key, value, nullsNallowed)

    fun serialize(): String? = if (storage.isEmpty()) null else JSONObject(storage).toString()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(storage.size)
        for ((key, value) in storage) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    companion object {
        /** The stash of a stash_body; a missing or unreadable body is an empty stash. */
        @JvmStatic
        fun from(body: String?): Stash {
            if (body.isNullOrEmpty()) return Stash(emptyMap())
            return try {
                val json = JSONObject(body)
                Stash(json.keys().asSequence().associateWith { json.getString(it) })
            } catch (e: org.json.JSONException) {
                Stash(emptyMap())
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Stash> {
            override fun createFromParcel(parcel: Parcel): Stash {
                val size = parcel.readInt()
                val map = LinkedHashMap<String, String>(size)
                repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
                return Stash(map)
            }

            override fun newArray(size: Int) = arrayOfNulls<Stash>(size)
        }
    }
}
