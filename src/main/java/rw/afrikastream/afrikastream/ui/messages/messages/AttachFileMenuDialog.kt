/*
 * Shows a bottom-sheet attach menu and reports the choice through a callback kept in a nullable
 * field. The field stays unset until menuDialogCallback is called. All three options are wired to
 * onClick in onViewCreated, and a chosen option is reported before the sheet dismisses.
 */
package rw.afrikastream.afrikastream.ui.messages.messages

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import rw.afrikastream.afrikastream.R

/**
 * Bottom sheet to pick what to attach: a photo reports 0, a video 1. Cancel only closes it.
 */
class AttachFileMenuDialog : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * While this is null, choices still close the sheet but nobody is told. It lives only in
     * memory, so a dialog that the framework re-creates comes back without it.
     */
    private var menuDialogCallback: AttachFileMenuDialogCallback? = null

    fun menuDialogCallback(menuDialogCallback: AttachFileMenuDialogCallback) {
        this.menuDialogCallback = menuDialogCallback
    }

    /**
     * Returns a new dialog with args attached. The callback set on this instance is not carried
     * over to it.
     */
    fun newInstance(args: Bundle?): AttachFileMenuDialog {
        val menuDialog = AttachFileMenuDialog()
        menuDialog.arguments = args
        return menuDialog
    }

    /**
     * A null view or any other id returns early and leaves the sheet open.
     */
    override fun onClick(anyView: View?) {
        when (anyView?.id) {
            R.id.txt_photo -> menuDialogCallback?.onClickAttachMenu(0)
            R.id.txt_video -> menuDialogCallback?.onClickAttachMenu(1)
            R.id.txt_cancel -> {
            }
            else -> return
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dialog_attach_files, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.txt_photo)?.setOnClickListener(this)
        view.findViewById<AppCompatTextView>(R.id.txt_video)?.setOnClickListener(this)
        view.findViewById<AppCompatTextView>(R.id.txt_cancel)?.setOnClickListener(this)
    }

    interface AttachFileMenuDialogCallback {
        /**
         * This dialog only ever passes 0 or 1, never null.
         */
        fun onClickAttachMenu(meuItemId: Int?)
    }
}
