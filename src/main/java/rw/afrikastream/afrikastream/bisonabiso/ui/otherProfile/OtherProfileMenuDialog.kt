/*
 * Shows a bottom sheet menu with share, copy-link and cancel entries. onCreateView inflates the
 * layout and sends all three clicks to onClick, which reports 0 for share or 1 for copy link to
 * the registered MenuDialogCallback and then dismisses. The callback must be set through
 * menuDialogCallback before a click, otherwise the sheet just closes without reporting. The window
 * background is made transparent when the dialog is created, when the view is built and on each
 * resume.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.databinding.FragmentDialogOtherProfileBinding

class OtherProfileMenuDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private val TAG = OtherProfileMenuDialog::class.java.simpleName
    private var binding: FragmentDialogOtherProfileBinding? = null
    /**
     * Kept only in this field, not in arguments, so a new instance starts without one.
     */
    private var menuDialogCallback: MenuDialogCallback? = null

    fun menuDialogCallback(menuDialogCallback: MenuDialogCallback) {
        this.menuDialogCallback = menuDialogCallback
    }

    /**
     * Creates a separate fragment with the bundle as its arguments; the receiver's callback is not
     * copied to it.
     */
    fun newInstance(bundle: Bundle?): OtherProfileMenuDialog {
        val fragment = OtherProfileMenuDialog()
        fragment.arguments = bundle
        return fragment
    }

    override fun onClick(p0: View?) {
        // menu item ids passed to the callback: 0 = share, 1 = copy link
        when (p0?.id) {
            // Each choice is reported before dismiss, so the callback runs while the sheet is
            // still shown.
            R.id.txt_share -> {
                menuDialogCallback?.onClickMenu(0)
                dismiss()
            }

            R.id.txt_copy_link -> {
                menuDialogCallback?.onClickMenu(1)
                dismiss()
            }

            com.afrikastream.mtnrw.R.id.txt_cancel -> {
                dismiss()
            }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with this fragment's theme, and its window is made transparent at once.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), this.theme)
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No parent is passed; the root returned below becomes the sheet's content.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_other_profile, null, false)
        binding?.txtShare?.setOnClickListener(this)
        binding?.txtCopyLink?.setOnClickListener(this)
        binding?.txtCancel?.setOnClickListener(this)

        // transparent background behind the sheet
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * On every resume the window is set to full width and content height, then made transparent
     * again.
     */
    override fun onResume() {
        super.onResume()
        val desiredWidth =
            resources.getDimensionPixelSize(R.dimen.width_create_menu_dialog)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }


    /**
     * A simple callback that can receive from this fragment.
     */
    interface MenuDialogCallback {
        /**
         * Called when an item of the menu is clicked. The argument gives the
         * identifier of the item that the user has clicked.
         */
        fun onClickMenu(meuItemId: Int?)
    }
}
