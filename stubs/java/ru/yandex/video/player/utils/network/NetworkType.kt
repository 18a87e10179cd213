// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.utils.network

/** The kind of network the device is on, as the player's bitrate estimate tells them apart. */
enum class NetworkType {
    NETWORK_TYPE_UNKNOWN,
    NETWORK_TYPE_WIFI,
    NETWORK_TYPE_2G,
    NETWORK_TYPE_3G,
    NETWORK_TYPE_4G,
    NETWORK_TYPE_5G_NSA,
    NETWORK_TYPE_5G_SA,
    NETWORK_TYPE_ETHERNET,
    TRANSPORT_ETHERNET,
    TRANSPORT_CELLULAR,
    TRANSPORT_WIFI,
}
