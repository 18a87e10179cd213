package app.files

/**
 * Kinds of files the file chooser may offer, by the mime type it is given.
 */
enum class FileTypes(val mimeType: String) {
    IMAGES("image/*"),
    ALL("*/*"),
}
