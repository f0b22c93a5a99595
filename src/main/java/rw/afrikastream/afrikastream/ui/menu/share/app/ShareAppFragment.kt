/*
 * Shows a screen where the user enters a phone number and asks the view model whether it is
 * eligible. The view model reports back through Events, and onEvent opens either the success or
 * the error dialog with the view model's response message. onViewCreated calls bindUI and then
 * setupLiveData, and bindUI wires the buttons. The phoneNumber field links the check request to
 * its result, and setLoading shows or hides the progress overlay.
 */
package rw.afrikastream.afrikastream.ui.menu.share.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import io.paperdb.Paper

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay

class ShareAppFragment : BaseFragment<ShareAppViewModel, ShareAppFragment.Events>() {

    /**
     * checkNumber writes this on each press and onEvent reads it. The success dialog therefore
     * gets the number that was submitted, even if the field has been edited since.
     */
    private var phoneNumber = ""

    override val viewModel by viewModels<ShareAppViewModel> {
        InjectorUtils.provideShareAppViewModelFactory(
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_share_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindUI()
        setupLiveData()
    }

    private fun bindUI() = requireView().run {
        // The instruction text comes from the Paper book "app_messages". When no value is stored
        // under "eligibility_check", the null becomes an empty string.
        findViewById<AppCompatTextView>(R.id.tv_instructions) ?.text =
            Paper.book("app_messages").read<CharSequence>("eligibility_check") ?: ""
        findViewById<AppCompatImageView>(R.id.back_arrow) ?.setThrottleOnClickListener { findNavController().navigateUp() }
        findViewById<MaterialButton>(R.id.btn_verified_contacts) ?.setThrottleOnClickListener { findNavController().navigate(R.id.fragment_verified_contacts) }
        findViewById<MaterialButton>(R.id.btn_check_number) ?.setThrottleOnClickListener {
            checkNumber()
        }
    }

    private fun checkNumber() {
        phoneNumber = requireView()
            .findViewById<TextInputEditText>(R.id.phone_number_et)
            .text
            .toString()
            .trim()

        // The number is trimmed first, so input of only spaces such as "   " also lands here. The
        // dialog appears and no eligibility request is sent.
        if(phoneNumber.isEmpty()) {
            Utils.showDialog(requireContext(), getString(R.string.enter_phone_number), false) { dialog, _ -> dialog.dismiss() }
            return
        }

        viewModel.checkPhoneNumberEligibility(phoneNumber)
    }

    private fun setupLiveData() = viewModel.run {}

    override fun onEvent(event: Events) {
        when(event) {
            // The single number is wrapped as a one-element ContactArray for the success dialog.
            // Both branches pass the same eligibilityResponseMsg, whatever the outcome.
            Events.ELIGIBILITY_SUCCESS -> findNavController().navigate(
                NavGraphDirections.actionGlobalFragmentSuccessDialog(
                    viewModel.eligibilityResponseMsg,
                    ContactArray(arrayOf(phoneNumber))
                )
            )
            Events.NOT_ELIGIBLE -> findNavController().navigate(
                NavGraphDirections.actionGlobalFragmentErrorDialog(viewModel.eligibilityResponseMsg)
            )
        }
    }

    override fun setLoading(show: Boolean) {
        when(show) {
            true -> requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay) ?.visible()
            else -> requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay) ?.gone()
        }
    }

    /**
     * onEvent maps each of these two outcomes to one dialog destination.
     */
    enum class Events { ELIGIBILITY_SUCCESS, NOT_ELIGIBLE }
}
