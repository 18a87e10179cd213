package app.dialogs

import android.content.DialogInterface

/**
 * The dialog a permission handler is showing; it is forgotten once that dialog closes.
 */
class DialogObserver(val dialog: DialogInterface)
