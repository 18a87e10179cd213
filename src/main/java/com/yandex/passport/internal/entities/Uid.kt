/*
 * Identifies an account by an Environment and a positive numeric value. It converts to and from a
 * Parcel, a Bundle under the passport-uid key, a string of the form environment-integer:value, and
 * the public AccountUid interface. The init check makes every construction path, including parcel
 * reads, reject values of zero or below. Equality and hashing use both environment and value, so
 * the same number in two environments gives two different Uids.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import com.yandex.passport.api.AccountUid
import com.yandex.passport.common.account.AccountInfo
import com.yandex.passport.common.account.Environment2
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.util.PassportUtils
import kotlinx.serialization.Serializable

@Serializable(with = UidSerializer::class)
class Uid(
    private val environment: Environment,
    private val value: Long
) : AccountUid, AccountInfo, Parcelable {

    init {
        if (value <= 0L) {
            throw IllegalArgumentException("uid value must be a positive number")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(environment, flags)
        out.writeLong(value)
    }

    class Creator : Parcelable.Creator<Uid> {
        override fun createFromParcel(parcel: Parcel): Uid {
            // The environment is read as a Parcelable with this class's loader, matching
            // writeToParcel's order of environment then value; a non-positive value read here
            // throws from init.
            val env = parcel.readParcelable<Environment>(Uid::class.java.classLoader)
            val value = parcel.readLong()
            return Uid(env!!, value)
        }

        override fun newArray(size: Int): Array<Uid?> {
            return arrayOfNulls(size)
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("passport-uid", this)
        return bundle
    }

    override fun getValue(): Long = value

    override fun getUidValue(): Long = value

    override fun getEnvironment(): Environment2 {
        val env = environment
        // Maps the internal Environment onto the public Environment2 one constant at a time; any
        // environment outside these five throws IllegalStateException.
        return when {
            env == Environment.PRODUCTION -> Environment2.PRODUCTION
            env == Environment.TESTING -> Environment2.TESTING
            env == Environment.RC -> Environment2.RC
            env == Environment.TEAM_PRODUCTION -> Environment2.TEAM_PRODUCTION
            env == Environment.TEAM_TESTING -> Environment2.TEAM_TESTING
            else -> throw IllegalStateException("Unknown env: $environment")
        }
    }

    override fun getEnvironment2(): Environment = environment

    fun toSerializedString(): String {
        // Example: a Uid whose environment integer is 1 and whose value is 42 serializes to 1:42,
        // the form that parse reads back.
        return "${environment.integer}:$value"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uid) return false
        return environment == other.environment && value == other.value
    }

    override fun hashCode(): Int {
        val env = environment.integer
        // Combines the environment's integer with the Long hash of the value, so that two Uids
        // that are equal by both fields hash alike.
        return 31 * env + value.hashCode()
    }

    override fun toString(): String {
        return "Uid(environment=$environment, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Uid> = Creator()

        @JvmStatic
        fun fromPassportUid(passportUid: AccountUid): Uid {
            val env = Environment.from(passportUid.getEnvironment2())
            val value = passportUid.getValue()
            return Uid(env, value)
        }

        @JvmStatic
        fun from(passportUid: AccountUid): Uid = fromPassportUid(passportUid)

        @JvmStatic
        fun from(environment: Environment, value: Long): Uid = create(environment, value)

        @JvmStatic
        fun fromBundle(bundle: Bundle): Uid {
            return readFromBundle(bundle)
                ?: throw ParcelFormatException("Invalid parcelable Uid in the bundle")
        }

        @JvmStatic
        fun create(environment: Environment, value: Long): Uid {
            return Uid(environment, value)
        }

        @JvmStatic
        fun parse(serializedString: String): Uid? {
            val index = serializedString.indexOf(':', 0)
            // Rejects a missing colon (index -1), an empty environment part such as :42 (index 0)
            // and an empty value part such as 1: (colon last).
            if (index < 1 || index == serializedString.length - 1) {
                return null
            }

            val first = serializedString.substring(0, index)
            val second = serializedString.substring(index + 1)

            val value = try {
                val parsed = second.toLong()
                // Non-positive and non-numeric values return null here instead of reaching the
                // constructor, which would throw; 1:2:3 also returns null because the value part
                // 2:3 is not a number.
                if (parsed <= 0L) return null
                parsed
            } catch (e: NumberFormatException) {
                return null
            }

            // A numeric key with no entry in ENVIRONMENTS also leaves this PRODUCTION default in
            // place instead of failing.
            var env = Environment.PRODUCTION
            try {
                val key = first.toInt()
                val resolved = Environment.ENVIRONMENTS[key]
                if (resolved != null) {
                    env = resolved
                }
            } catch (ignored: NumberFormatException) {
                // a non-numeric environment keeps the production default
            }
            return create(env, value)
        }

        @JvmStatic
        fun readFromBundle(bundle: Bundle): Uid? {
            // The loader is set before getParcelable so the bundle can resolve the Uid class while
            // unparcelling; a missing key yields null, which fromBundle turns into
            // ParcelFormatException.
            bundle.classLoader = PassportUtils::class.java.classLoader
            return bundle.getParcelable<Uid>("passport-uid")
        }
    }
}
