package chooser

/** A chooser list whose item holders handle their own clicks. */
interface ChooserBrick {

    /** One item's holder; it handles a click on its item. */
    interface ItemHolder {

        fun onItemClick()
    }
}
