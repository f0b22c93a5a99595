/*
 * A stateless dialog button callback. It only dismisses the dialog it receives and ignores the
 * action.
 */
package rw.afrikastream.afrikastream.fragments

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object ErrorSecondaryDismissCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }

}
