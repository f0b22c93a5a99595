/*
 * Lets the user enter a new phone number, checks it and asks a view model to change it, then
 * passes the full number to the host activity. onViewCreated sets up the toolbar and calls bindUI,
 * which loads the current country, shows its phone prefix and restores the last typed number from
 * Paper storage. The button click opens a yes/no dialog, and only "yes" calls sendCode. sendCode
 * checks the number, then observes the view model's result and error streams before it calls
 * changeNumber. The host activity must implement onActionListener, which onAttach enforces and
 * onDetach clears.
 */
package rw.afrikastream.afrikastream.fragments.change_number

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.android.material.button.MaterialButton

import io.paperdb.Paper

import java.util.regex.Pattern

import rw.afrikastream.afrikastream.BaseActivity
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.models.Country
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.util.AppThemeUtility

class ChangeNumberFragment:
        BaseFragment<ChangeNumberFragmentViewModel, ChangeNumberFragment.Events>(),
        View.OnClickListener{

    /**
     * The factory gets requireContext(), so the view model must not be read before the fragment is
     * attached.
     */
    override val viewModel: ChangeNumberFragmentViewModel by viewModels { InjectorUtils.provideChangeNumberFragmentViewModelFactory(requireContext())}

    val TAG: String = ChangeNumberFragment::class.java.simpleName

    private var toolbar: androidx.appcompat.widget.Toolbar? = null

    var prefs: SharedPreferences? = null

    var mAttachedActivity: Activity? = null

    /**
     * Set in bindUI and read by sendCode for both the prefix and the operator regex; it stays null
     * if Country.getCurrent returns null.
     */
    var selectedCountry: Country? = null

    private var mListener: onActionListener? = null

    /**
     * sendCode only starts a request while this is false.
     */
    var sending_code: Boolean = false

    enum class Events {}

    //for the parent activity to listen to the events of this fragment
    interface onActionListener {
        /**
         * Receives the full number, with the country prefix, once the view model reports that the
         * request was submitted.
         */
        fun onVerifyNewNumber(newNumber: String?);
    }

    private fun bindUI(){
        // Uses mAttachedActivity, so this must run after onAttach has set it; onViewCreated calls
        // bindUI, which keeps that order.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.mAttachedActivity)
        selectedCountry = Country.getCurrent(mAttachedActivity)


        toolbar?.setNavigationOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.frame_container).navigateUp()
        }

        if (selectedCountry != null){
            view?.findViewById<TextView>(R.id.phone_prefix)?.text = selectedCountry?.phone_prefix
        }
        setPreviousNumber()
    }

    private fun setPreviousNumber(){
        // If nothing is stored yet this is null and the number field is left as the layout defines
        // it.
        val prefNumber: String? = Paper.book().read("previous_number")
        prefNumber?.let{
            view?.findViewById<EditText>(R.id.new_phone_number)?.setText(it)
        }
    }

    private fun showPopup(msg: String){
        val builder = MaterialDialog.Builder(requireActivity())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            val font = requireContext().getFont(
                R.font.mtnbrightersans_regular
            )
            val bold = requireContext().getFont(
                R.font.mtnbrightersans_bold
            )
            // In the dark theme the text is white, otherwise dark grey, to match the confirmation
            // dialog in onClick.
            builder.typeface(font, bold)
            .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
            .content(msg)
            .positiveText(getString(R.string.ok))
            .onPositive { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    //Over-ridden Methods

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement onActionListener fails at once, so later
        // code can expect a listener while the fragment is attached.
        if (context is onActionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnActionListener")
        }

        // Cached so bindUI can read preferences and the current country without calling
        // requireActivity again.
        mAttachedActivity = getActivity()

    }

    override fun onClick(v: View) {
        when(v.id){
            // This id is read from a different R class than the listener set in onViewCreated, and
            // it must resolve to the same button id for the dialog to appear.
            com.afrikastream.mtnrw.R.id.send_verification_code -> {
                BaseActivity.consoleLog("sending_code_listener", "sending")

                    MaterialDialog.Builder(requireContext())
                        .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                        .let {builder ->
                        val font = requireContext().getFont(
                            R.font.mtnbrightersans_regular
                        )
                        val bold = requireContext().getFont(
                            R.font.mtnbrightersans_bold
                        )
                        builder.typeface(font, bold)
                            .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                            .title(getString(R.string.change_no_popup_title))
                            .content(getString(R.string.change_no_popup_msg))
                            .negativeText(getString(R.string.no))
                            .onNegative { dialog, _ ->
                                dialog.dismiss()
                            }
                            .positiveText(getString(R.string.yes)).onPositive { dialog, _ ->
                                dialog.dismiss()
                                // The dialog is dismissed first, so any popup that sendCode shows
                                // is not stacked under it.
                                sendCode()
                            }.show()
                    }
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_change_number, container, false)

    }


    override fun onDetach() {
        // The listener is dropped so that a late view-model emission does not call back into an
        // activity that has gone.
        mListener = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        BaseActivity.consoleLog("changeNumber", "pause")

    }

    override fun onResume() {
        super.onResume()
        BaseActivity.consoleLog("changeNumber", "resumed")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setToolbarTitle(getString(R.string.change_number))

        bindUI()

        // The fragment is the click handler, and onClick tells clicks apart by view id.
        view.findViewById<MaterialButton>(R.id.send_verification_code)
            ?.setOnClickListener(this)

    }

    //Class methods

    fun sendCode(){

        val selected_country_prefix = selectedCountry?.phone_prefix
        val phone_number: EditText? = view?.findViewById<EditText>(R.id.new_phone_number)
        // The prefix and the typed text are joined with no separator, so prefix "+1" and text
        // "234" give "+1234". This full string is what the regex, the same-number check and the
        // view model all receive.
        val new_number = "$selected_country_prefix${phone_number?.text}"
        val network_regex = selectedCountry?.mobile_operator?.regex
        // With no country or operator regex, nothing can be checked, so the field only gets the
        // alert icon and no request is sent.
        if (network_regex == null) {
            phone_number?.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_wrong_number_alert,0)
            return
        }
        val regex: Pattern = Pattern.compile(network_regex)
        // matches() must match the whole joined string, so the operator regex has to accept the
        // prefix as well.
        val matcher = regex.matcher(new_number)

        val user: User? = User.get()

        // Entering the user's current number shows an error popup and stops before the regex
        // check.
        if((user != null) && (new_number == user.mobile_number)){
            val msg = getString(R.string.error_msg_change_no)
            showPopup(msg)
            return
        }

        if (!matcher.matches()){

            view?.findViewById<EditText>(R.id.new_phone_number)
                ?.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_wrong_number_alert,0)
        } else {
            if (!sending_code){
                this.view?.findViewById<ProgressBar>(R.id.send_code_loading)
                    ?.let { it.visible() }
                this.view?.findViewById<MaterialButton>(R.id.send_verification_code)?.isEnabled = false
                BaseActivity.smsRecieverClient(getActivity())
                // Only the typed text is stored, without the prefix, because setPreviousNumber
                // puts it back into the same field.
                Paper.book().write("previous_number", "${this.view?.findViewById<EditText>(R.id.new_phone_number)?.text}")
                // Old observers from an earlier send are removed first. Otherwise each send would
                // add another observer, and one result would notify the listener several times,
                // some of them with older numbers.
                viewModel.onRequestSubmit.removeObservers(viewLifecycleOwner)
                viewModel.changeNumberErrorMsg.removeObservers(viewLifecycleOwner)
                // LiveData gives a new observer its latest value right away when the lifecycle is
                // active. This flag makes both observers ignore that replayed value, so only
                // results after this send are handled.
                var attaching = true


                viewModel.onRequestSubmit.observe(viewLifecycleOwner, Observer { success ->
                    if (attaching) return@Observer
                    this.view?.findViewById<ProgressBar>(R.id.send_code_loading)?.let{ it.gone() }
                    this.view?.findViewById<MaterialButton>(R.id.send_verification_code)?.isEnabled = true
                    // The emitted value is not checked: any emission after the request counts as a
                    // go-ahead to verify new_number.
                    mListener?.onVerifyNewNumber(new_number)

                })


                // An error turns the button back on but leaves the progress bar showing here;
                // setLoading(false) is what hides it.
                viewModel.changeNumberErrorMsg.observe(viewLifecycleOwner, Observer { msg ->
                    if (attaching) return@Observer
                    this.view?.findViewById<MaterialButton>(R.id.send_verification_code)?.isEnabled = true
                    // An empty or null message turns the button back on without showing a popup.
                    if(!TextUtils.isEmpty(msg)){
                        showPopup(msg!!)
                    }
                })
                attaching = false
                // Called only after both observers are in place and the flag is cleared, so a
                // result that arrives straight away is still handled.
                viewModel.changeNumber(new_number)

            }

        }

    }

    fun setListener(activity: Activity?){
        // A null activity clears the listener. A non-null activity that does not implement
        // onActionListener makes the cast throw.
        mListener = activity as onActionListener?
    }

    override fun setLoading(state: Boolean) {
        // Only the stop state does anything here; sendCode itself shows the progress bar when a
        // request starts.
        if (!state){
            view?.findViewById<ProgressBar>(R.id.send_code_loading)?.let{ it.gone() }
        }
    }


}
