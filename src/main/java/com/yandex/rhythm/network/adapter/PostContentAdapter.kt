/*
 * Moshi adapter that decodes polymorphic post content. It reads the JSON object into a map,
 * decodes the map's type field into PostContentType, and then hands the whole map to the Image or
 * Video adapter.
 */
package com.yandex.rhythm.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.yandex.rhythm.network.model.feed.PostContentDto
import com.yandex.rhythm.network.model.feed.PostContentType

import javax.inject.Provider

public class PostContentAdapter(
    private val moshi: Provider<Moshi>,
) : JsonAdapter<PostContentDto>() {

    override fun fromJson(reader: JsonReader): PostContentDto? {
        // Anything other than an object, or a type field that is missing or not a string, yields
        // null.
        val contentMap = reader.readJsonValue() as? Map<*, *> ?: return null
        val type = (contentMap["type"] as? String) ?: return null
        val contentType = moshi.get().adapter(PostContentType::class.java).fromJsonValue(type) ?: return null
        // The when expression must cover every PostContentType entry, so a new content type needs
        // its own branch here.
        return when (contentType) {
            PostContentType.IMAGE -> moshi.get().adapter(PostContentDto.Image::class.java)
                .fromJsonValue(contentMap)
            PostContentType.VIDEO -> moshi.get().adapter(PostContentDto.Video::class.java)
                .fromJsonValue(contentMap)
        }
    }

    // Serialization is not supported; a null value is always written.
    override fun toJson(writer: JsonWriter, value: PostContentDto?) {
        writer.nullValue()
    }
}
