/*
 * Holds an account's partitions and converts them to and from two wire forms. Both forms carry
 * only each partition's code name: a Parcel string list and a JSON string array. Reading rebuilds
 * a PassportPartition from every name in order. writeToParcel and CREATOR must therefore agree on
 * that single-list layout.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportPartition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The partitions of an account; in JSON a list of code names.
 */
@Serializable(with = Partitions.Serializer::class)
data class Partitions(val partitions: List<PassportPartition>) : Iterable<PassportPartition>, Parcelable {

    /**
     * Iterating a Partitions walks the wrapped list directly.
     */
    override fun iterator() = partitions.iterator()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one string list of code names, such as ["default"]. CREATOR reads exactly that
        // back.
        out.writeStringList(partitions.map { it.codeName })
    }

    object Serializer : KSerializer<Partitions> {
        private val list = ListSerializer(String.serializer())
        /**
         * The descriptor is borrowed from the string list, so in JSON the value is a plain array
         * of names.
         */
        override val descriptor: SerialDescriptor = list.descriptor
        override fun deserialize(decoder: Decoder) = Partitions(list.deserialize(decoder).map { PassportPartition(it) })
        override fun serialize(encoder: Encoder, value: Partitions) = list.serialize(encoder, value.partitions.map { it.codeName })
    }

    companion object {
        /** Accounts that the backend names no partition for are in "default". */
        @JvmStatic
        fun createDefault() = Partitions(listOf(PassportPartition("default")))

        @JvmField
        val CREATOR = object : Parcelable.Creator<Partitions> {
            // readStringList fills the fresh ArrayList. An empty parcel list gives a Partitions
            // with no entries, not the default partition.
            override fun createFromParcel(parcel: Parcel) =
                Partitions(ArrayList<String>().apply { parcel.readStringList(this) }.map { PassportPartition(it) })

            override fun newArray(size: Int) = arrayOfNulls<Partitions>(size)
        }
    }
}
