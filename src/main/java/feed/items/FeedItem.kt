/*
 * Common type of the feed's rows; being sealed, all its implementations share this package and
 * module.
 */
package feed.items

import app.recyclerview.DisplayableItem

sealed interface FeedItem : DisplayableItem
