/*
 * Shows a centered confirmation dialog with cancel and OK buttons and reports the tapped button to
 * a registered ConfirmDeleteDialogCallback as code 1 or 2. The caller creates it with newInstance,
 * registers the callback with confirmDeleteDialogCallback, then shows it. onCreateDialog builds a
 * plain Dialog with a transparent window, onCreateView inflates the bound layout and wires both
 * buttons to onClick, and onResume sizes the window. Each handled tap runs the callback first and
 * then dismisses the dialog.
 */
package rw.afrikastream.afrikastream.ui.profile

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
import rw.afrikastream.afrikastream.databinding.FragmentDialogConfirmDeleteBinding

class ConfirmDeleteDialogFragment : DialogFragment(), View.OnClickListener {

    private val TAG = ConfirmDeleteDialogFragment::class.java.simpleName
    /**
     * Set only through confirmDeleteDialogCallback and not stored in the arguments, so while it is
     * null a button tap only dismisses the dialog.
     */
    private var confirmdeleteDialogCallback : ConfirmDeleteDialogCallback? = null

    private var binding: FragmentDialogConfirmDeleteBinding? = null

    fun confirmDeleteDialogCallback(confirmdeleteDialogCallback: ConfirmDeleteDialogCallback) {
        this.confirmdeleteDialogCallback = confirmdeleteDialogCallback
    }

    /**
     * Builds a separate fragment instead of configuring this one, so it has to be called on some
     * existing instance; the bundle becomes the new fragment's arguments as given.
     */
    fun newInstance(bundle: Bundle?): ConfirmDeleteDialogFragment {
        val frag = ConfirmDeleteDialogFragment()
        frag.arguments = bundle
        return frag
    }

    /**
     * Cancel sends 1 and OK sends 2; a tap on any other view returns early and leaves the dialog
     * open.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.confirm_cancel_btn -> {
                when(confirmdeleteDialogCallback ){ null -> {} else ->
                    confirmdeleteDialogCallback?.onClickConfirmDeleteMenu(1) }
            }
            R.id.confirm_ok_btn -> {
                when(confirmdeleteDialogCallback) {
                    null -> {}
                    else ->
                    confirmdeleteDialogCallback?.onClickConfirmDeleteMenu(2)
                }
            }
            else -> return
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView( inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates with no parent and attach set to false; the returned root becomes the fragment
        // view that DialogFragment places inside the dialog.
        binding = DataBindingUtil.inflate<FragmentDialogConfirmDeleteBinding?>(
            inflater,
            R.layout.fragment_dialog_confirm_delete, null, false ).let {
                binding = it
            binding
        }

        binding?.confirmCancelBtn?.setOnClickListener (this)
        binding?.confirmOkBtn?.setOnClickListener (this)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // The width comes from a dimension resource and the height wraps the content. It is
        // applied here because DialogFragment shows the dialog in onStart, so the window is
        // already on screen by onResume.
        val width = resources.getDimensionPixelSize(R.dimen.width_create_menu_dialog)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    interface ConfirmDeleteDialogCallback {
        /**
         * Act on item selected on the menu dialog
         * @param meuItemId menu to perform and action on
         */
        fun onClickConfirmDeleteMenu(meuItemId: Int?)
    }
}
