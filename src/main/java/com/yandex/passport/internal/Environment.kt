package com.yandex.passport.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.common.account.Environment2
import com.yandex.passport.api.Environment2 as PublicEnvironment

/**
 * The backend environment an account lives in, by its fixed integer code (the same codes as
 * [Environment2] and the public [PublicEnvironment]).
 */
class Environment private constructor(override val integer: Int) : PassportEnvironment, Parcelable {

    override val environment: PublicEnvironment
        get() = PublicEnvironment.values().first { it.integer == integer }

    fun isTeam(): Boolean = this == TEAM_PRODUCTION || this == TEAM_TESTING

    /** Team environments don't offer the login reminder. */
    fun isRestricted(): Boolean = isTeam()

    /** Team environments don't offer password restore. */
    fun isRestoreUnavailable(): Boolean = isTeam()

    fun isTesting(): Boolean = this == TESTING || this == TEAM_TESTING

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(integer)
    }

    override fun equals(other: Any?) = other is Environment && other.integer == integer

    override fun hashCode() = integer

    override fun toString(): String = when (integer) {
        1 -> "PRODUCTION"
        2 -> "TEAM_PRODUCTION"
        3 -> "TESTING"
        4 -> "TEAM_TESTING"
        5 -> "RC"
        else -> "Environment($integer)"
    }

    companion object {
        @JvmField val PRODUCTION = Environment(1)
        @JvmField val TEAM_PRODUCTION = Environment(2)
        @JvmField val TESTING = Environment(3)
        @JvmField val TEAM_TESTING = Environment(4)
        @JvmField val RC = Environment(5)

        /** No environment: not one of the backends, so it is not in [ENVIRONMENTS]. */
        @JvmField val EMPTY = Environment(0)

        @JvmField val DEFAULT = PRODUCTION

        /** Every environment by its integer code. */
        @JvmField
        val ENVIRONMENTS: Map<Int, Environment> =
            listOf(PRODUCTION, TEAM_PRODUCTION, TESTING, TEAM_TESTING, RC).associateBy { it.integer }

        /** Throws for a code that no environment has. */
        @JvmStatic
        fun from(integer: Int): Environment =
            requireNotNull(ENVIRONMENTS[integer]) { "Unknown environment integer $integer" }

        @JvmStatic
        fun fromInteger(integer: Int): Environment = from(integer)

        @JvmStatic
        fun from(environment: Environment2): Environment = from(environment.value)

        @JvmStatic
        fun from(environment: PassportEnvironment): Environment = from(environment.integer)

        @JvmField
        val CREATOR: Parcelable.Creator<Environment> = object : Parcelable.Creator<Environment> {
            override fun createFromParcel(source: Parcel) = from(source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Environment>(size)
        }
    }
}
