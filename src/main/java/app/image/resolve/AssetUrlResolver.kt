package app.image.resolve

internal class AssetUrlResolver : ImageUrlResolver {

    // Maps divkit-asset URLs onto the bundled asset folder.
    override fun resolve(imageUrl: String): String {
        return if (imageUrl.startsWith("divkit-asset")) {
            "file:///android_asset/divkit/${imageUrl.substringAfter("divkit-asset://")}"
        } else {
            imageUrl
        }
    }
}
