/*
 * Shows a full-screen dialog with an error message taken from its navigation arguments, plus
 * controls to close it or to request the bundles page. Android creates the borderless Dialog in
 * onCreateDialog, inflates the layout in onCreateView, then onViewCreated wires the views through
 * bindUI. The activate-plan button does not navigate by itself; it sets a flag on a ViewModel
 * scoped to the activity, so other components of that activity can see and act on it. onResume
 * widens the window to match the parent each time the dialog comes back to the foreground.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import com.google.android.material.button.MaterialButton

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.ui.menu.NavActionsSharedViewModel

class ShareOptionsErrorFragment : DialogFragment() {

    /**
     * Resolved lazily from the fragment's arguments on first access inside bindUI; msg fills the
     * error text view.
     */
    val args: ShareOptionsErrorFragmentArgs by navArgs()
    /**
     * Scoped to the host activity, so this fragment and others in the same activity share one
     * instance and its navigateToBundlesPage value.
     */
    val navActionsSharedViewModel: NavActionsSharedViewModel by activityViewModels()

    /**
     * Must run only after onCreateView has returned a view, because requireView throws otherwise;
     * that is why it is called from onViewCreated. The safe calls skip any view id missing from
     * the layout instead of failing.
     */
    private fun bindUI() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_earn_error_text)?.text = args.msg
        requireView().findViewById<AppCompatImageView>(R.id.iv_close)?.setThrottleOnClickListener {
            dismiss()
        }
        // The back view is a second dismiss target alongside the close icon, so either one closes
        // the dialog.
        requireView().findViewById<View>(R.id.vw_back)?.setThrottleOnClickListener {
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.btn_activate_plan)?.setThrottleOnClickListener {
            // Only sets the shared flag to true; the dialog stays open unless whatever reads the
            // flag dismisses it or navigates away.
            navActionsSharedViewModel.navigateToBundlesPage.value = true
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.SinglePlayerDialog)
            .also { dialog ->
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Requests a full-size window as soon as the dialog is built; onResume applies the
                // same size again later.
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_dialog_share_error,
        container,
        false
    )

    override fun onResume() {
        super.onResume()
        // If the dialog or its window is null, let is skipped and nothing changes; otherwise the
        // attributes are set back on the window so the new width and height take effect.
        val windowParams = dialog?.window?.attributes
        windowParams?.let { params ->
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }
}
