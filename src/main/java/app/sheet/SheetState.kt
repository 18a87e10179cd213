package app.sheet

import app.sheet.content.SheetContent

/** What a bottom sheet shows and whether it can go back or is already closed. */
interface SheetState {

    val isDismissed: Boolean

    val hasBackStack: Boolean

    val content: SheetContent
}
