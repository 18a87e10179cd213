/*
 * Internal AndroidX FileProvider subclass that adds no behaviour of its own.
 */
package com.yandex.rhythm.feed.impl

import androidx.core.content.FileProvider

internal class FeedFileProvider : FileProvider()
