/*
 * Runs the screen where the user enters the SMS code that verifies a new phone number. onCreate
 * reads the number from the navigation arguments. While the fragment is resumed, a broadcast
 * receiver fills in and submits codes that arrive by SMS, and the verify button submits codes
 * typed by hand. verifyCodeEntered disables the button and asks the view model to verify. The
 * observers set up in setupLiveData then either store a replacement token, tell the listener and
 * pop back, or re-enable the button so the user can try again.
 */
package rw.afrikastream.afrikastream.fragments.verify_number

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation

import com.google.android.material.button.MaterialButton

import io.paperdb.Paper

import rw.afrikastream.afrikastream.BaseActivity
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.models.VerifyNumberResponse

class VerifyNumberFragment : BaseFragment<VerifyNumberFragmentViewModel, VerifyNumberFragment.Events>(), View.OnClickListener {

    override val viewModel: VerifyNumberFragmentViewModel by viewModels {
        InjectorUtils.provideVerifyNumberFragmentViewModelFactory(requireContext())
    }

    /**
     * A new receiver is created in each onResume and unregistered in onPause, so at most one is
     * registered while the screen is resumed.
     */
    var mBroadcastReceiver: BroadcastReceiver? = null
    val TAG = VerifyNumberFragment::class.java.simpleName
    var mContext: Context? = null
    var mNewNumber: String? = null
    var mlistener: ActionListener? = null
    var attachedActivity: Activity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context outlives the host activity and is used later by User.setToken.
        mContext = context.applicationContext
        attachedActivity = activity
        // If the host does not implement ActionListener, the listener stays null until setListener
        // is called, and every ?. call on it does nothing.
        if (attachedActivity is ActionListener) {
            mlistener = attachedActivity as ActionListener?
        }
    }

    fun setListener(activity: Activity?) {
        // Passing null clears the listener; an activity that does not implement ActionListener
        // makes this cast throw ClassCastException.
        mlistener = activity as ActionListener?
    }

    override fun onDetach() {
        mlistener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromBundle throws if "new_number" is missing or null; with no arguments at all,
        // mNewNumber stays null.
        arguments?.let {
            mNewNumber =
                VerifyNumberFragmentArgs.fromBundle(it).newNumber
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_verify_number, container, false)

    private fun bindUI() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.frame_container)
                .navigateUp()
        }

        val mResendCodeButton = view?.findViewById<TextView>(R.id.resend_code_button)
        mResendCodeButton?.setOnClickListener(this)
        val mVerifyCodeButton = view?.findViewById<MaterialButton>(R.id.verify_code_button)
        mVerifyCodeButton?.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(null, true)
        setToolbarTitle(getString(R.string.verify_your_number_title))

        // Both helpers look views up through view?, so they must run after the view exists.
        bindUI()
        setupLiveData()
    }

    private fun setupLiveData() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed.
        viewModel.verifyNumberResponse.observe(viewLifecycleOwner, { response: VerifyNumberResponse ->
            if (response.success) {
                BaseActivity.showMessage(activity, response.msg)
                // Only the "replace_token" action overwrites the stored token; any other
                // successful action keeps the current one.
                if (response.action == "replace_token") {
                    User.setToken(mContext, response.token)
                }
                mlistener?.onNewNumberVerified(true)
                // Pops destinations back to action_menu, which stays on the stack because
                // inclusive is false.
                Navigation.findNavController(requireActivity(), R.id.frame_container)
                    .popBackStack(R.id.action_menu, false)
            } else {
                // verifyCodeEntered disabled the button, so it is re-enabled here to let the user
                // retry.
                view?.findViewById<MaterialButton>(R.id.verify_code_button)?.isEnabled = true
                BaseActivity.showMessage(activity, response.msg)
            }
        })
        viewModel.verifyNumberError.observe(viewLifecycleOwner, { it: Boolean ->
            view?.findViewById<MaterialButton>(R.id.verify_code_button)?.isEnabled = true
        })
        viewModel.verifyNumberErrorMsg.observe(viewLifecycleOwner, {
            // TextUtils.isEmpty is true for null as well as "", so neither produces a toast.
            if (!TextUtils.isEmpty(it)) {
                toast(it)
            }
        })
    }

    override fun setLoading(show: Boolean) {
        if (show) view?.findViewById<ProgressBar>(R.id.loading)?.visible()
        else view?.findViewById<ProgressBar>(R.id.loading)?.gone()
    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when activity was null in onResume, so that case is
            // caught and logged.
            if (mBroadcastReceiver != null) activity?.unregisterReceiver(
                mBroadcastReceiver
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // Only broadcasts sent with exactly this action reach the receiver.
        val intentFilter = IntentFilter("SMSReceiver.intent.MAIN")

        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val code = intent.getStringExtra(NEW_CODE_KEY)
                // When the field holds the timeout text, the incoming code is neither entered nor
                // submitted.
                if ((view?.findViewById<EditText>(R.id.verification_code))?.text.toString() == getString(R.string.verify_code_timeout)) {
                    getString(R.string.verify_code_timeout)
                } else {
                    val codeInput = view?.findViewById<EditText>(R.id.verification_code)
                    codeInput?.setText(code)
                    // A code received by SMS is submitted straight away, with no button press.
                    verifyCodeEntered()
                }
            }
        }

        activity?.let {
            // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach the receiver.
            it.registerReceiver(
                mBroadcastReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            com.afrikastream.mtnrw.R.id.resend_code_button -> {
                BaseActivity.consoleLog(TAG, "resend code clicked")
                mlistener?.resendCode()
            }
            com.afrikastream.mtnrw.R.id.verify_code_button -> {
                // The trim drops every leading and trailing character at or below a space, so "  "
                // counts as empty and shows the message instead.
                if ((this.view?.findViewById<EditText>(R.id.verification_code))?.text.toString()
                        .trim { it <= ' ' }.isNotEmpty()
                ) {
                    verifyCodeEntered()
                } else {
                    BaseActivity.showMessage(
                        activity,
                        getString(R.string.verification_code_empty)
                    )
                }
            }
        }
    }

    /**
     * Sends the typed code untrimmed, together with the stored referral data, to the view model.
     */
    fun verifyCodeEntered() {
        //get referral id if any
        val installation_link: String? = Paper.book().read<String?>("installation_link")
        var referral: String? = Paper.book().read<String?>("referral")
        var gift_recipient_id = ""
        // The gift recipient is read only when there is no referral. For example, referral "abc"
        // sends ("abc", ""), while a null referral with recipient "42" sends ("", "42").
        if (referral == null || TextUtils.isEmpty(referral)) {
            val recipientUserId = Paper.book().read<String?>("recipient_user_id")
            if (recipientUserId != null) {
                gift_recipient_id = recipientUserId
            }
            referral = ""
        }
        //disable button
        view?.findViewById<MaterialButton>(R.id.verify_code_button)?.isEnabled = false
        // mNewNumber!! throws if the arguments carried no number.
        viewModel.verifyNumber(
            mNewNumber!!,
            (view?.findViewById<EditText>(R.id.verification_code))?.text.toString(),
            referral!!,
            gift_recipient_id
        )
    }

    /**
     * The host implements this; resendCode handles resend clicks, and onNewNumberVerified(true) is
     * called on success.
     */
    interface ActionListener {
        fun resendCode()
        fun onNewNumberVerified(verified: Boolean)
    }

    enum class Events {
    }

    companion object {
        /**
         * Name of the extra that holds the code in the SMS broadcast.
         */
        const val NEW_CODE_KEY = "verification_code"
    }
}
