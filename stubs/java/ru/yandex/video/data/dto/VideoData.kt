// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.data.dto

/** What the player knows of one video before it plays: where its manifest is. */
interface VideoData {
    val manifestUrl: String
}
