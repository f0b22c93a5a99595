/*
 * Shows a full-screen dialog with an HTML-formatted message and a title chosen by how many phone
 * numbers came in the navigation arguments. On confirm, it asks the view model to send invitations
 * to those numbers. The view model's outcome comes back as an Events value in onEvent. There the
 * dialog dismisses itself and navigates to the confirm-share or error dialog, passing the view
 * model's responseMsg.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.android.synthetic.main.fragment_dialog_success.*
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseDialogFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils

class SuccessDialogFragment : BaseDialogFragment<SuccessDialogViewModel, SuccessDialogFragment.Events>() {

    enum class Events {
        SEND_INVITATION_SUCCESS, SEND_INVITATION_FAIL
    }

    /**
     * Parsed lazily from the fragment's arguments bundle on first access, so it must only be read
     * once arguments have been set, as in bindUI.
     */
    val args by navArgs<SuccessDialogFragmentArgs>()

    /**
     * The factory lambda runs only when the view model is first created, and it needs a context,
     * so it cannot be invoked before the fragment is attached.
     */
    override val viewModel by viewModels<SuccessDialogViewModel> {
        InjectorUtils.provideSuccessDialogViewModelFactory(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.SinglePlayerDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The window may still resize when content is set, so onResume applies the same
            // full-screen size again.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_success, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Without a dialog window there is nothing to size, so the method returns early.
        val params = dialog?.window?.attributes ?: return
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // Changes to the attributes object only take effect once it is assigned back to the
        // window.
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    private fun bindUI() {
        tv_success_text?.text = HtmlCompat.fromHtml(args.msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val contactArray = args.contactArray
        // Only a list of exactly one number picks the single-number title; a null contactArray, a
        // null list, or zero or two or more numbers all pick the multiple-number title.
        val txtTitleMessage = if(contactArray?.phoneNumbers?.size == 1){
            R.string.txt_one_number_success_title_msg
        }else{
            R.string.txt_multiple_number_success_title_msg
        }
        tv_success_title_text.text = getString(txtTitleMessage)
        iv_close?.setThrottleOnClickListener {
            dismiss()
        }
        vw_back?.setThrottleOnClickListener {
            dismiss()
        }
        btn_confirm?.setThrottleOnClickListener {
            // With no contactArray argument, confirm does nothing and no event follows.
            contactArray?.let {
                viewModel.sendInvitation(it.phoneNumbers)
            }
        }
    }

    override fun onEvent(event: Events) {
        // Both branches dismiss before navigating, and responseMsg is read at event time, so it
        // must be set before the event is sent.
        when(event){
            Events.SEND_INVITATION_SUCCESS -> {
                dismiss()
                findNavController().navigate(NavGraphDirections.actionGlobalFragmentConfirmShareDialog(
                    viewModel.responseMsg))
            }
            Events.SEND_INVITATION_FAIL -> {
                dismiss()
                findNavController().navigate(NavGraphDirections.actionGlobalFragmentErrorDialog(
                    viewModel.responseMsg))
            }
        }
    }
}
