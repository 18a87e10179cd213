/*
 * Sealed exception family for download directory failures; the three subclasses carry no message,
 * so callers tell them apart by type alone.
 */
package ru.yandex.video.offline

sealed class DownloadDirectoryException : Exception() {

    class StorageChangeAtDownloadingException : DownloadDirectoryException()

    class StorageMountedException : DownloadDirectoryException()

    class StorageLowSpaceException : DownloadDirectoryException()

}
