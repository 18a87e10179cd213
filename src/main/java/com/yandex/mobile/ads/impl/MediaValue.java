package com.yandex.mobile.ads.impl;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The value of a native ad's "media" asset: its own content and its video content, if it has them, and its images.
 * Java, so that Kotlin callers may read the images both as {@code images} and as {@code getImages()}.
 */
public class MediaValue {

    @Nullable
    private final NativeMedia contentInfo;
    @Nullable
    private final Video videoContent;
    @Nullable
    private final List<ImageValue> images;

    MediaValue(@Nullable Video videoContent) {
        this(videoContent, null);
    }

    MediaValue(@Nullable Video videoContent, @Nullable List<ImageValue> images) {
        this(null, videoContent, images);
    }

    MediaValue(@Nullable NativeMedia contentInfo, @Nullable Video videoContent, @Nullable List<ImageValue> images) {
        this.contentInfo = contentInfo;
        this.videoContent = videoContent;
        this.images = images;
    }

    /** The media's own content (an HTML media), if it has one. */
    @Nullable
    NativeMedia getContentInfo() {
        return contentInfo;
    }

    @Nullable
    Video getVideoContent() {
        return videoContent;
    }

    /** The media's images (a video's preview, or the picture that stands for the media). */
    @Nullable
    public List<ImageValue> getImages() {
        return images;
    }
}
