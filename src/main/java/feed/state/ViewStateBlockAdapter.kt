package feed.state

import debugpanel.PanelAction

// kind 0 runs a state update block and hands the state back; any other kind wraps a copied url into a panel action.
public class ViewStateBlockAdapter(
    public val kind: Int,
    public val block: (Any?) -> Any?,
) : Function1<Any?, Any?> {
    /**
     * Casts are unchecked against kind; a wrong argument type throws ClassCastException at the
     * cast.
     */
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            block.invoke(it as ViewState)
            it
        }
        else -> {
            val url = it as String
            block.invoke(PanelAction.BottomSheetAction.CopyUrlButtonClick(url = url))
            Unit
        }
    }
}
