package app.playback

import java.lang.reflect.Type

/** Turns the player's models into JSON and back. */
internal interface JsonCodec {
    fun <T> toJson(model: T): String

    /** Null for empty input. */
    fun <T> fromJson(json: String, type: Type): T?
}
