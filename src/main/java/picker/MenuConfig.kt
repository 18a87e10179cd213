package picker

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/** The chooser menu: its layout, its title and the ids of its items. */
class MenuConfig(builder: Builder) {
    @LayoutRes
    val menuRes: Int = builder.menuRes

    @StringRes
    val titleRes: Int = builder.titleRes

    val itemIds: List<Int?> = builder.itemIds

    class Builder {
        var menuRes: Int = 0
        var titleRes: Int = 0
        var itemIds: List<Int?> = emptyList()
    }
}
