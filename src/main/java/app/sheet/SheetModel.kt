package app.sheet

/** A bottom sheet with its own back stack of contents. */
interface SheetModel {

    /** Shows the previous content of the back stack. */
    fun goBack()

    /** Closes the sheet. */
    fun dismiss()
}
