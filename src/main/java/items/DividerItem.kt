package items

import app.recyclerview.DisplayableItem

/**
 * A thin line between two list rows.
 */
class DividerItem : DisplayableItem
