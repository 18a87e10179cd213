package items

import app.recyclerview.DisplayableItem

/**
 * A row of a business list (subscriptions, business search): a business or a status row.
 */
interface ListItem : DisplayableItem
