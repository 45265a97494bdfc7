/*
 * A Dialog whose content is the given binding's root, set once at construction. setup fills in the
 * texts and colours and wires the three callbacks, so it has to run before the buttons do
 * anything. Both buttons share one background colour and one text colour.
 */
package app.program

import android.app.Dialog
import android.content.Context
import app.binding.PopupDialogBinding

/** The popup that asks before a mandatory session is added to or removed from the schedule. */
class SessionPopupDialog(context: Context, private val binding: PopupDialogBinding) : Dialog(context) {

    init {
        setContentView(binding.root)
    }

    /**
     * Neither button dismisses the dialog here; onDismiss runs on any dismissal, whether it comes
     * from the caller or from a back press.
     */
    fun setup(
        title: String,
        description: String,
        okText: String,
        cancelText: String,
        titleColor: Int,
        textColor: Int,
        buttonColor: Int,
        buttonTextColor: Int,
        onOk: () -> Unit,
        onCancel: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        binding.title.text = title
        binding.title.setTextColor(titleColor)
        binding.description.text = description
        binding.description.setTextColor(textColor)
        binding.okButton.text = okText
        binding.cancelButton.text = cancelText
        listOf(binding.okButton, binding.cancelButton).forEach {
            it.setBackgroundColor(buttonColor)
            it.setTextColor(buttonTextColor)
        }
        binding.okButton.setOnClickListener { onOk() }
        binding.cancelButton.setOnClickListener { onCancel() }
        setOnDismissListener { onDismiss() }
    }
}
