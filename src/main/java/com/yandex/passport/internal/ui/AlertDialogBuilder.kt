/*
 * Collects a dialog's texts, listeners and cancel flags in mutable fields, set directly or through
 * chaining setters that return the builder, and turns them into an AppCompatDialog only in create.
 * Nothing is read before create runs, so the setters can be called in any order, and fields
 * changed after create do not affect a dialog already built.
 */
package com.yandex.passport.internal.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.stickers.ClickHandler

/**
 * Builds the login screens' alert dialogs: a title, a message and up to two buttons. The positive
 * button calls its listener with BUTTON_POSITIVE and then dismisses the dialog (ClickHandler kind 3).
 */
class AlertDialogBuilder @JvmOverloads constructor(
    val context: Context,
    val theme: Int = 0,
) {
    /**
     * A null leaves the title out of the dialog, and the same holds for the message and both
     * button texts, so a builder with nothing set gives an empty vertical layout.
     */
    var title: CharSequence? = null
    var message: CharSequence? = null
    var positiveButtonText: CharSequence? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeButtonText: CharSequence? = null
    var negativeButtonListener: DialogInterface.OnClickListener? = null
    var cancelable: Boolean = true
    var canceledOnTouchOutside: Boolean = true
    /**
     * Installed only when non-null, so a null leaves the dialog without a cancel listener from
     * this builder.
     */
    var onCancelListener: DialogInterface.OnCancelListener? = null

    fun setTitle(title: CharSequence?): AlertDialogBuilder = apply { this.title = title }

    fun setTitle(titleRes: Int): AlertDialogBuilder = apply { title = context.getText(titleRes) }

    fun setMessage(message: CharSequence?): AlertDialogBuilder = apply { this.message = message }

    fun setMessage(messageRes: Int): AlertDialogBuilder = apply { message = context.getText(messageRes) }

    fun setCancelable(cancelable: Boolean): AlertDialogBuilder = apply { this.cancelable = cancelable }

    fun setCanceledOnTouchOutside(cancel: Boolean): AlertDialogBuilder =
        apply { canceledOnTouchOutside = cancel }

    fun setPositiveButton(textRes: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder = apply {
        positiveButtonText = context.getText(textRes)
        positiveListener = listener
    }

    fun setNegativeButton(textRes: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder = apply {
        negativeButtonText = context.getText(textRes)
        negativeButtonListener = listener
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): AlertDialogBuilder =
        apply { onCancelListener = listener }

    /**
     * Views are added top to bottom in a fixed order (title, message, positive button, negative
     * button), whatever order the setters were called in.
     */
    fun create(): AppCompatDialog {
        val dialog = AppCompatDialog(context, theme)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        title?.let { content.addView(TextView(context).apply { text = it }) }
        message?.let { content.addView(TextView(context).apply { text = it }) }
        positiveButtonText?.let {
            val button = Button(context)
            button.text = it
            // Inside this let block, this is the builder, so the handler gets the builder and the
            // new dialog rather than the listener itself.
            button.setOnClickListener(ClickHandler(this, 3, dialog))
            content.addView(button)
        }
        negativeButtonText?.let {
            val button = Button(context)
            button.text = it
            button.setOnClickListener(View.OnClickListener {
                // A null listener still closes the dialog. The listener runs before dismiss, so it
                // sees the dialog still showing.
                negativeButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            })
            content.addView(button)
        }
        dialog.setContentView(content)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        onCancelListener?.let { dialog.setOnCancelListener(it) }
        return dialog
    }

    /**
     * Each call builds and shows a fresh dialog, so calling it twice opens two.
     */
    fun show(): AppCompatDialog = create().also { it.show() }
}
