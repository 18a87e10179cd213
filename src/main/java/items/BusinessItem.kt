package items

import subscription.ItemAnnotation

/**
 * A business row: name, verified badge, avatar, public id and the state of its subscribe button.
 */
data class BusinessItem(
    val businessId: String,
    val displayName: String,
    val verified: Boolean,
    val avatarUrl: String?,
    val subscribed: Boolean,
    val annotation: ItemAnnotation,
    val publicId: String,
) : ListItem
