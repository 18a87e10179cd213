package com.yandex.passport.internal.network.response

import android.os.Parcel
import android.os.Parcelable

/**
 * What an external application asks of an account: its title and icon, the scopes it requests
 * and those the account already granted it, each scope with its permissions.
 */
data class ExternalApplicationPermissionsResult(
    val requestId: String,
    val title: String,
    val iconUrl: String?,
    val scopes: ArrayList<Scope>,
    val requestedScopes: ArrayList<Scope>,
    val alreadyGrantedScopes: ArrayList<Scope>,
    val forceConfirm: Boolean
) : Parcelable {

    /** A scope as the user sees it: a title over the permissions it grants. */
    data class Scope(
        @JvmField val title: String,
        @JvmField val permissions: List<Permission>
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeTypedList(permissions)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Scope> = object : Parcelable.Creator<Scope> {
                override fun createFromParcel(source: Parcel): Scope =
                    Scope(source.readString()!!, source.createTypedArrayList(Permission.CREATOR)!!)

                override fun newArray(size: Int): Array<Scope?> = arrayOfNulls(size)
            }
        }
    }

    /** One permission: [name] is the code sent to the backend, [title] the text shown. */
    data class Permission(
        @JvmField val name: String,
        @JvmField val title: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Permission> = object : Parcelable.Creator<Permission> {
                override fun createFromParcel(source: Parcel): Permission =
                    Permission(source.readString()!!, source.readString()!!)

                override fun newArray(size: Int): Array<Permission?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /** Fields go in constructor order; createFromParcel reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(title)
        dest.writeString(iconUrl)
        dest.writeTypedList(scopes)
        dest.writeTypedList(requestedScopes)
        dest.writeTypedList(alreadyGrantedScopes)
        dest.writeInt(if (forceConfirm) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalApplicationPermissionsResult> =
            object : Parcelable.Creator<ExternalApplicationPermissionsResult> {
                override fun createFromParcel(source: Parcel): ExternalApplicationPermissionsResult =
                    ExternalApplicationPermissionsResult(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.createTypedArrayList(Scope.CREATOR)!!,
                        source.createTypedArrayList(Scope.CREATOR)!!,
                        source.createTypedArrayList(Scope.CREATOR)!!,
                        source.readInt() != 0
                    )

                override fun newArray(size: Int): Array<ExternalApplicationPermissionsResult?> = arrayOfNulls(size)
            }
    }
}
