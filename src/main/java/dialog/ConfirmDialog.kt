/*
 * Builds a one-button message dialog in code, with no layout file. The Builder collects message,
 * button text and listener in any order. show creates the dialog, lays out a vertical panel with
 * the message above the button, colours it from its arguments, sets it as content and shows it at
 * once. The private constructor means dialogs come only from Builder.show.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.util.dp

/** A dialog with a message and one button. */
class ConfirmDialog private constructor(context: Context) : Dialog(context) {

    fun interface OnButtonClickListener {
        fun onClick()
    }

    class Builder(private val context: Context) {
        private var message: String? = null
        private var buttonText: String? = null
        private var listener: OnButtonClickListener? = null

        fun setMessage(message: String?) = apply { this.message = message }

        fun setButton(text: String?, listener: OnButtonClickListener) = apply {
            buttonText = text
            this.listener = listener
        }

        /** Shows the dialog; its button closes it and then calls the listener. */
        fun show(backgroundColor: Int, textColor: Int, buttonColor: Int): ConfirmDialog {
            val dialog = ConfirmDialog(context)
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Uses the dp extension for padding, so the 24 on three sides and 16 at the bottom
                // are in dp rather than raw pixels.
                setPadding(24.dp, 24.dp, 24.dp, 16.dp)
                setBackgroundColor(backgroundColor)
                addView(TextView(context).apply { text = message; setTextColor(textColor) })
                addView(Button(context).apply {
                    text = buttonText
                    // The button text takes the panel's background colour, set off against
                    // buttonColor as the button's fill.
                    setTextColor(backgroundColor)
                    setBackgroundColor(buttonColor)
                    setOnClickListener {
                        // Dismiss runs first, so the listener acts after this dialog is gone;
                        // without setButton the listener is null and a tap only closes.
                        dialog.dismiss()
                        listener?.onClick()
                    }
                })
            }
            dialog.setContentView(content)
            dialog.show()
            return dialog
        }
    }
}
