/*
 * Shows an error message in a dialog sized to fill the screen, taking the text from the msg
 * navigation argument. Lifecycle order matters: onCreateDialog builds a titleless dialog,
 * onCreateView inflates the layout, onViewCreated binds the text and click handlers, and onResume
 * re-applies the full size. Tapping either the close icon or the background view dismisses the
 * dialog.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener

class ErrorDialogFragment : DialogFragment() {

    /**
     * Read lazily from the fragment's arguments on first access, which happens in bindUI after the
     * view exists.
     */
    private val args by navArgs<ErrorDialogFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext(), R.style.SinglePlayerDialog).apply {
            // The no-title feature is requested before any content is attached, which is when it
            // can still take effect.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_dialog_error, container, false
        )
    }

    /**
     * Width and height are reset to MATCH_PARENT on every resume, and reassigning attributes
     * pushes the changed values back to the window.
     */
    override fun onResume() {
        super.onResume()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.apply {
            attributes?.apply {
                this.width = width
                this.height = height
                dialog?.window?.attributes = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    /**
     * Views are looked up as nullable, so a view missing from the layout is skipped instead of
     * throwing; requireView is valid here because this runs from onViewCreated.
     */
    private fun bindUI() {
        val tvErrorText=requireView().findViewById<AppCompatTextView?>(R.id.tv_error_text)
        tvErrorText?.text= args.msg
        val ivClose=requireView().findViewById<AppCompatImageView?>(R.id.iv_close)
        ivClose?.setThrottleOnClickListener {
                dismiss()
            }

        val vwBack: View? = requireView().findViewById<View?>(R.id.vw_back)
        vwBack?.setThrottleOnClickListener {

            dismiss()
        }
    }
}
