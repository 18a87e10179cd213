package layoutdsl

import androidx.constraintlayout.widget.ConstraintSet as AndroidConstraintSet

/** How a chain built by [ConstraintSet.verticalChain] spreads its views. */
enum class ChainStyle(val value: Int) {
    SPREAD(AndroidConstraintSet.CHAIN_SPREAD),
    SPREAD_INSIDE(AndroidConstraintSet.CHAIN_SPREAD_INSIDE),
    PACKED(AndroidConstraintSet.CHAIN_PACKED),
}
