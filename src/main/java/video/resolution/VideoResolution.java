/*
 * Immutable width and height pair whose equality, hashing and text form all use both dimensions.
 */
package video.resolution;

import org.jetbrains.annotations.NotNull;

public final class VideoResolution {
    public final int width;
    public final int height;

    public VideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof VideoResolution)) {
            return false;
        }
        VideoResolution other = (VideoResolution) obj;
        return this.width == other.width && this.height == other.height;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself; for example, 1920 by 1080 hashes to 1920*31 +
        // 1080 = 60600.
        return (Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height);
    }

    @Override
    @NotNull
    public final String toString() {
        // For example, width 1280 and height 720 prints as DivVideoResolution(width=1280,
        // height=720).
        StringBuilder sb = new StringBuilder();
        sb.append("DivVideoResolution(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(')');
        return sb.toString();
    }
}
