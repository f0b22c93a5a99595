/*
 * Shows a confirmation dialog for a profile edit and reports the user's choice to a listener
 * registered on the instance. onCreateView inflates the layout and sends the save, cancel and
 * continue buttons to onClick. onClick passes 1 for save or 2 for cancel through the callback and
 * then dismisses, while continue only dismisses. The window background is cleared in
 * onCreateDialog, onCreateView and onResume, and onResume also fixes the width.
 */
package rw.afrikastream.afrikastream.ui.profile.editProfile

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.databinding.FragmentDialogConfirmEditBinding

class ConfirmEditDialogFragment : DialogFragment(), View.OnClickListener {
    private val TAG = ConfirmEditDialogFragment::class.java.simpleName
    private var binding: FragmentDialogConfirmEditBinding? = null

    /**
     * Stays null until confirmEditDialogCallback is called; while it is null, save and cancel
     * still dismiss the dialog but notify nobody.
     */
    private var confirmEditDialogCallback: ConfirmEditDialogCallback? = null

    interface ConfirmEditDialogCallback {
        fun onClickConfirmEdit(itemId: Int?)
    }

    fun confirmEditDialogCallback(confirmEditDialogCallback: ConfirmEditDialogCallback) {
        this.confirmEditDialogCallback = confirmEditDialogCallback
    }

    /**
     * A member function, so an existing instance is needed to call it; it builds a new fragment
     * whose arguments are the given bundle, which this class never reads.
     */
    fun newInstance(bundle: Bundle?): ConfirmEditDialogFragment {
        val f: ConfirmEditDialogFragment = ConfirmEditDialogFragment()
        f.arguments = bundle
        return f
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no button and falls into the early return, so
        // the dialog stays open.
        val id: Int? = v?.id
        if (id == R.id.txt_save_profile) {
            confirmEditDialogCallback?.onClickConfirmEdit(1)
        } else if (id == com.afrikastream.mtnrw.R.id.txt_cancel) {
            confirmEditDialogCallback?.onClickConfirmEdit(2)
        } else if (id != R.id.txt_continue) {
            // Only the three dialog buttons close the dialog; "continue" closes it without a callback
            return
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_confirm_edit, null, false)

        binding?.txtSaveProfile?.setOnClickListener(this)
        binding?.txtCancel?.setOnClickListener(this)
        binding?.txtContinue?.setOnClickListener(this)

        getDialog()?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        return binding!!.root
    }
    override fun onResume() {
        super.onResume()

        // Width comes from a dimension resource and height wraps the content; both are applied
        // again on every resume.
        val dialogWidth = resources.getDimensionPixelSize(R.dimen.width_create_menu_dialog)
        val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        getDialog()?.window?.setLayout(dialogWidth, dialogHeight)

        // below line is to make our background transparent.
        if (getDialog()?.window != null) {
            getDialog()?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }
    }

}
