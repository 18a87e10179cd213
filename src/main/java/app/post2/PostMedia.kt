/*
 * Models a post's media as an image, as a video with a first-frame preview and an optional stream,
 * or as an invalid placeholder.
 */
package app.post2

public sealed interface PostMedia {
    public data class ImageEntity(public val url: String, public val height: Int, public val width: Int) : PostMedia

    public object InvalidMediaEntity : PostMedia {
        override fun equals(other: Any?): Boolean {
            return other is InvalidMediaEntity
        }

        /**
         * A fixed constant, so every InvalidMediaEntity hashes alike, matching equals.
         */
        override fun hashCode(): Int {
            return -1368188747
        }

        public override fun toString(): String = "Invalid"
    }

    public data class VideoEntity(
        public val firstFrameUrl: String,
        public val firstFrameHash: String?,
        public val height: Int,
        public val width: Int,
        public val streamId: String?,
    ) : PostMedia
}
