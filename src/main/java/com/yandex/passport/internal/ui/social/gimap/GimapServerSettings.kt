/*
 * Holds one mail server's connection settings, with every field nullable, so partly filled forms
 * can be carried around. withDefaults fills the missing host, port and ssl from a hint while
 * keeping login and password. toJson and JsonFactory.fromJson round-trip everything except the
 * password, which comes back as null. writeToParcel and CREATOR must read and write the fields in
 * the same order.
 */
package com.yandex.passport.internal.ui.social.gimap

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class GimapServerSettings(
    val host: String?,
    val port: String?,
    val ssl: Boolean?,
    val login: String?,
    val password: String?
) : Parcelable {

    /**
     * Only null fields take the hint. For example, port null with a hint port of 993 becomes
     * "993", while an existing "465" is kept.
     */
    fun withDefaults(hint: GimapHints.Hint) = copy(
        host = host ?: hint.host,
        port = port ?: hint.port.toString(),
        ssl = ssl ?: hint.ssl
    )

    fun isComplete() = host != null && port != null && ssl != null && login != null && password != null

    /**
     * Each !! throws NullPointerException on a missing field, so call this only after isComplete()
     * is true. The password is not written.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("host", host!!)
        put("port", port!!)
        put("ssl", ssl!!)
        put("login", login!!)
    }

    object JsonFactory {
        @JvmStatic
        fun fromJson(json: JSONObject): GimapServerSettings = GimapServerSettings(
            host = json.getString("host"),
            port = json.getString("port"),
            ssl = json.getBoolean("ssl"),
            login = json.getString("login"),
            password = null
        )
    }

    override fun toString(): String {
        return "GimapServerSettings(" +
                "host=$host, " +
                "port=$port, " +
                "ssl=$ssl, " +
                "login=$login, " +
                "password=$password)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(host)
        dest.writeString(port)
        // A single 0 marks a missing ssl flag; otherwise 1 is followed by the flag itself.
        if (ssl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (ssl) 1 else 0)
        }
        dest.writeString(login)
        dest.writeString(password)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GimapServerSettings> {
            override fun createFromParcel(parcel: Parcel): GimapServerSettings {
                return GimapServerSettings(
                    host = parcel.readString(),
                    port = parcel.readString(),
                    ssl = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    login = parcel.readString(),
                    password = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GimapServerSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
