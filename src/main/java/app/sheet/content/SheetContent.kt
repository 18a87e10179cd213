package app.sheet.content

/** One content of a bottom sheet; [Root] is the one the sheet opened with. */
interface SheetContent {

    interface Root : SheetContent
}
