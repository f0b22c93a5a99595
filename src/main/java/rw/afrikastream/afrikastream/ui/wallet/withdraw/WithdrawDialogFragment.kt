/*
 * Presents a full-screen withdrawal form in which the user types an amount and sends it from their
 * wallet to the mobile number shown on screen. The send button checks the amount against the
 * balance held in the activity-shared wallet view model, then opens a confirmation dialog whose
 * confirm button asks the fragment's own view model to withdraw. The outcome comes back through
 * onEvent as a success or error event, and the message shown is read from the view model's
 * responseMsg. Closing either result dialog sets the shared onUpdateEvent flag and dismisses this
 * fragment.
 */
package rw.afrikastream.afrikastream.ui.wallet.withdraw

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import io.paperdb.Paper

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseDialogFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.ui.wallet.tnnwallet.WalletInfoSharedViewModel
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.util.Utils
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay

/**
 * Its view model type and its event type are both passed to BaseDialogFragment, which hands events
 * to onEvent and loading changes to setLoading.
 */
class WithdrawDialogFragment :
    BaseDialogFragment<WithdrawViewModel, WithdrawDialogFragment.Events>() {

    /**
     * The two outcomes a withdrawal request can report, each mapped in onEvent to a result dialog.
     */
    enum class Events { WITHDRAW_SUCCESS, WITHDRAW_ERROR }

    override val viewModel by viewModels<WithdrawViewModel> {
        InjectorUtils.provideWithdrawViewModelFactory(requireContext())
    }

    /**
     * Scoped to the activity rather than this fragment, so wallet info and the onUpdateEvent flag
     * are shared with other fragments of the same activity.
     */
    val walletInfoViewModel by activityViewModels<WalletInfoSharedViewModel> {
        InjectorUtils.provideWalletInfoSharedViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_withdraw, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is set to MATCH_PARENT on the window here, before any content exists.
        return Dialog(requireContext(), R.style.SinglePlayerDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies full width and height once the dialog is showing, so its window fills the
        // screen.
        dialog?.window?.apply {
            val params = attributes
            if (params != null) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                dialog?.window?.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are bound first, then the two observers are added.
        bindUI()
        subscribeToUserInfo()
        subscribeToLiveData()
    }

    private fun bindUI() {
        view?.findViewById<ImageView>(R.id.iv_close)?.setThrottleOnClickListener {
            dismiss()
        }
        view?.findViewById<View>(R.id.vw_back)?.setThrottleOnClickListener {
            dismiss()
        }
        edit.filters = edit.filters.toMutableList().toTypedArray()

        requireView().findViewById<MaterialButton>(R.id.btn_send_to_account).setThrottleOnClickListener {
            // Dots are stripped before parsing, so "1.500" becomes 1500; text that still is not a
            // whole number, or an empty field, gives 0.
            val amount = edit.text.toString().replace(".", "")?.toLongOrNull() ?: 0L
            // With no wallet info loaded yet, the balance passed is 0.
            if (viewModel.checkWithdrawal(
                    amount,
                    walletInfoViewModel.walletInfoLiveData.value?.balance ?: 0L
                )) {
                showConfirmationDialog()
            } else {
                val errorMsg =
                    getString(R.string.wallet_withdrawal_error_msg)
                showErrorDialog(errorMsg)
            }
        }
        edit.addTextChangedListener(CurrencyTextWatcher(edit))
        // The field starts at "0" after the watcher is attached, so that text also passes through
        // the watcher.
        edit.setText("0")
        // The caret is moved to the end 50 ms later, after the text set above has been applied.
        edit.postDelayed({
            edit.setSelection(edit.text.toString().length)
        }, 50)
        view?.findViewById<AppCompatTextView>(R.id.tv_available_balance_value)?.apply {
            // Shows the balance known at bind time and the currency stored under "currency" in the
            // "wallet" Paper book, or an empty string if none is stored.
            text = "${Utils.formatCurrency(walletInfoViewModel.walletInfoLiveData.value?.balance
                ?: 0L)} ${Paper.book("wallet").read("currency", "") as String}"
        }
        edit.afterTextChanged {
            setWithdrawalButtonEnable()
        }
    }

    private fun setWithdrawalButtonEnable() {
    }

    private fun showErrorDialog(msg: String?) {
        // A null or empty message shows no dialog at all.
        if (msg == null || msg.isEmpty()) return
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
            .content(msg)
            .positiveText(getString(R.string.cancel))
            .negativeText(getString(R.string.try_again))
            .onPositive { dialog, _ ->
                dialog.dismiss()
                // The button labelled cancel sets the shared update flag and closes the whole
                // form, while try again only closes this message and leaves the form open for
                // another attempt.
                walletInfoViewModel.onUpdateEvent.value = true
                dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showSuccessDialog(msg: String?) {
        if (msg == null || msg.isEmpty()) return
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
            .content(msg)
            .positiveText(getString(R.string.ok))
            .onPositive { dialog, _ ->
                dialog.dismiss()
                // Acknowledging success also sets the shared update flag before the form is
                // closed.
                walletInfoViewModel.onUpdateEvent.value = true
                dismiss()
            }
            .show()
    }

    private fun showConfirmDialog() {
        val walletInfo = walletInfoViewModel.walletInfoLiveData.value
        val me = User.get()
        // The message is filled with the raw field text, the wallet currency and the user's mobile
        // number, each falling back to an empty string.
        val content = getString(
            R.string.wallet_withdrawal_confirm,
            edit.text.toString(), walletInfo?.currency ?: "",
            if (me?.mobile_number.isNullOrEmpty()) "" else me?.mobile_number
        )
        val currency = walletInfo?.currency ?: ""
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
            .content(content)
            .positiveText(getString(R.string.cancel))
            .negativeText(getString(R.string.confirm))
            .onPositive { dialog, _ ->
                dialog.dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
                // The amount is parsed again when Confirm is tapped, using the same dot-stripping
                // rule as the send button.
                val amount =
                    edit.text.toString().replace(".", "")?.toLongOrNull() ?: 0L
                viewModel.withdrawFundsFromWallet(amount, currency)
            }
            .show()
    }

    private fun showConfirmationDialog() {
        // Builds the confirmation from a custom layout instead of a MaterialDialog.
        val dialog = rw.afrikastream.afrikastream.bisonabiso.util.Utils.showCustomAlertDialog(
            requireContext(),
            R.layout.fragment_dialog_withdraw_confirmation
        )

        // The dialog's buttons are resolved from the flavour's resource class
        val btnConfirm = dialog.findViewById<Button>(com.afrikastream.mtnrw.R.id.btn_confirm)
        val btnCancel = dialog.findViewById<Button>(com.afrikastream.mtnrw.R.id.btn_cancel)
        val backView = dialog.findViewById<View>(com.afrikastream.mtnrw.R.id.vw_back)
        val close = dialog.findViewById<ImageView>(com.afrikastream.mtnrw.R.id.iv_close)

        val walletInfo = walletInfoViewModel.walletInfoLiveData.value

        val requestedAmount = edit.text.toString()
        // The currency sent with the request comes from the wallet info, while the currency in the
        // message comes from Paper storage.
        val currency = walletInfo?.currency ?: ""
        val confirmationMessage =
            getString(R.string.withdraw_confirmation_msg,
                "$requestedAmount ${Paper.book("wallet").read("currency", "") as String}"
            )

        val tvConfirmationText =
            dialog.findViewById<TextView>(R.id.tv_confirmation_text)
        tvConfirmationText?.text = confirmationMessage

        backView?.setThrottleOnClickListener { dialog.dismiss() }

        close?.setThrottleOnClickListener { dialog.dismiss() }

        btnConfirm?.setThrottleOnClickListener {
            dialog.dismiss()
            // Reads the field when Confirm is tapped, so the amount sent is whatever the field
            // holds at that moment.
            val amount = edit.text.toString().replace(".", "")?.toLongOrNull() ?: 0L
            viewModel.withdrawFundsFromWallet(amount, currency)
        }

        btnCancel?.setThrottleOnClickListener { dialog.dismiss() }
    }

    /**
     * Looked up on each access and forced non-null, so it throws if used while the fragment has no
     * view.
     */
    private val edit: TextInputEditText
        get() = view?.findViewById<TextInputEditText>(R.id.edit)!!

    override fun onEvent(event: Events) {
        when (event) {
            Events.WITHDRAW_ERROR -> {
                // Both branches read responseMsg, and nothing is shown when it is null or empty.
                showErrorDialog(viewModel.responseMsg)
            }
            Events.WITHDRAW_SUCCESS -> {
                showSuccessDialog(viewModel.responseMsg)
            }
        }
    }

    private fun bindMyUserInfo(user: UserEntity) {
        // A missing mobile number leaves the label empty.
        val accountNumber = requireView().findViewById<AppCompatTextView>(R.id.tv_withdraw_phone_number)
        accountNumber.text = user.mobileNumber ?: ""
    }

    override fun setLoading(show: Boolean) {
        if (show) {
            // The send button is hidden while a request is loading, so it cannot be tapped again
            // until loading ends.
            requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay).visible()
            requireView().findViewById<MaterialButton>(R.id.btn_send_to_account).gone()
        } else {
            requireView().findViewById<MaterialButton>(R.id.btn_send_to_account).visible()
            requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay).gone()
        }
    }

    private fun subscribeToUserInfo() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed; null users are
        // ignored.
        viewModel.myUser.observe(viewLifecycleOwner, Observer {
            it?.let { bindMyUserInfo(it) }
        })
    }


    private fun subscribeToLiveData() {
        // Every wallet info update calls setWithdrawalButtonEnable; the available-balance label is
        // set only once in bindUI and is not refreshed here.
        walletInfoViewModel.walletInfoLiveData.observe(viewLifecycleOwner, Observer {
            setWithdrawalButtonEnable()
        })
    }
}
