/*
 * Holds an AlertDialog.Builder created for the given Activity.
 */
package ui.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

public class DialogBuilderHolder(ctx: Activity) {
    public val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
}
