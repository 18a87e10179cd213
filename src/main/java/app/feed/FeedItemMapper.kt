package app.feed

import com.yandex.rhythm.network.model.feed.SizedContentDto
import feed.model.ContentEntry

internal val contentEntryKey = { entry: ContentEntry -> entry.key }

/**
 * The match is case-sensitive, since ignoreCase is false.
 */
internal val isGridContent = { dto: SizedContentDto -> dto.alias.startsWith("grid", false) }

/** Возвращает значение как Int либо разбирает его строковое представление. */
internal val intValueParser: Any.() -> Int = { this as? Int ?: toString().toInt() }
