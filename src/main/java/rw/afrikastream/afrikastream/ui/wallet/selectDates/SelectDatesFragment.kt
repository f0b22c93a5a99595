/*
 * Lets the user pick a date range and hands it back to the previous screen through a view model
 * shared across the activity. onCreate loads any saved range into a fragment-scoped view model,
 * where all edits are made, and onViewCreated sets up the toolbar before bindUI wires the controls
 * and shows the current dates. Both date rows open the same kind of range picker, limited to today
 * and earlier. They differ in which end is always taken from the picker and how a single-day
 * selection is reconciled. Only the search button copies the working dates back, into the pair of
 * shared fields chosen by args.type, and then navigates up.
 */
package rw.afrikastream.afrikastream.ui.wallet.selectDates

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.android.synthetic.main.fragment_select_period.*
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import java.util.Calendar
import java.util.Date

class SelectDatesFragment: BaseFragment<SelectDatesViewModel, SelectDatesFragment.Events>() {

    /**
     * Declares no constants; it only fills the event type parameter of BaseFragment.
     */
    enum class Events {

    }

    /**
     * Scoped to this fragment, so dates chosen here reach the shared model only through the search
     * button.
     */
    override val viewModel: SelectDatesViewModel by viewModels {
        InjectorUtils.provideSelectDatesViewModelFactory()
    }

    /**
     * Scoped to the activity, so its values outlive this fragment and are read by whichever screen
     * opened it; dates are kept there as epoch milliseconds.
     */
    private val sharedViewModel: SelectDatesSharedViewModel by activityViewModels {
        InjectorUtils.provideSelectDatesSharedViewModelFactory()
    }

    /**
     * type picks which pair of shared fields is read and written, and title sets the toolbar text.
     */
    private val args: SelectDatesFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Type 0 uses startDate/endDate and type 1 uses the ViewCount pair; any other type leaves
        // both local dates null. A null shared value leaves the local date as it was.
        when(args.type){
            0 ->{
                sharedViewModel.startDate?.let {
                    viewModel.startDate = Date(it)
                }
                sharedViewModel.endDate?.let {
                    viewModel.endDate = Date(it)
                }
            }
            1 ->{
                sharedViewModel.startDateViewCount?.let {
                    viewModel.startDate = Date(it)
                }
                sharedViewModel.endDateViewCount?.let {
                    viewModel.endDate = Date(it)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUI()
    {

        // Opens the range picker preselected with the current dates; when both are null, both ends
        // default to now.
        cl_select_start_date?.setThrottleOnClickListener {

            // One calendar for both ends: a missing end date falls back to the start date
            val calendar = Calendar.getInstance()
            // Example: start 3 March, end null gives the selection 3 March–3 March.
            viewModel.startDate?.let { calendar.time = it }
            val selectionStart = calendar.timeInMillis
            viewModel.endDate?.let { calendar.time = it }
            val selectionEnd = calendar.timeInMillis

            // setEnd stops the month view at the current month, and the validator disables days
            // after now.
            val constraintsBuilder = CalendarConstraints.Builder()
                .setEnd(System.currentTimeMillis())
                .setValidator(DateValidatorPointBackward.now()).build()

            val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
                .setSelection(
                    Pair(selectionStart, selectionEnd)
                ).setCalendarConstraints(constraintsBuilder)
                .setTheme(R.style.selectDatePickerTheme)
                .build()


            // From this row the picker's first value always replaces the start date; the end is
            // reconciled below.
            dateRangePicker.addOnPositiveButtonClickListener {

                val colorStateList = ContextCompat.getColor(requireContext(), R.color.white)

                val calendar = Calendar.getInstance()
                val startDate = it.first ?: 0L
                val endDate = it.second ?: 0L
                calendar.timeInMillis = startDate
                viewModel.startDate = calendar.time
                // Read after the start was replaced, so this is still the previous end date.
                val currentEndDate = viewModel.endDate?.time


                // Different ends: both are taken from the picker. Equal ends, a single day: the
                // old end is kept unless it now lies before the new start.
                if(startDate != endDate)
                {
                    calendar.timeInMillis = endDate
                    viewModel.endDate = calendar.time
                    tv_select_end_date?.text = DateUtils.convertTimeStampToDDMMYYYY(endDate)
                    tv_select_end_date?.setTextColor(colorStateList)
                }
                else{
                    // Example: old end 5 March, picked 10–10 March, so the end moves to 10 March;
                    // with an old end of 20 March it stays, giving 10–20 March.
                    if ((currentEndDate != null) && (currentEndDate < startDate)){
                        // calendar still holds startDate here, so the end snaps to the start.
                        viewModel.endDate = calendar.time
                        tv_select_end_date?.text = DateUtils.convertTimeStampToDDMMYYYY(startDate)
                        tv_select_end_date?.setTextColor(colorStateList)
                    }

                }



                // Re-checked after both ends may have changed.
                btn_search_period?.isEnabled = viewModel.checkDatesSelected()

                tv_select_start_date?.text = DateUtils.convertTimeStampToDDMMYYYY(startDate)
                tv_select_start_date?.setTextColor(colorStateList)
            }
            dateRangePicker.show(childFragmentManager, "startDatePickerDialog")

        }


        // Mirror of the start row: the picker's second value always replaces the end date.
        cl_select_end_date?.setThrottleOnClickListener {

            // One calendar for both ends: a missing end date falls back to the start date
            val calendar = Calendar.getInstance()
            viewModel.startDate?.let { calendar.time = it }
            val selectionStart = calendar.timeInMillis
            viewModel.endDate?.let { calendar.time = it }
            val selectionEnd = calendar.timeInMillis

            val constraintsBuilder = CalendarConstraints.Builder()
                .setEnd(System.currentTimeMillis())
                .setValidator(DateValidatorPointBackward.now()).build()

            val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
                .setSelection(
                    Pair(selectionStart, selectionEnd)
                ).setCalendarConstraints(constraintsBuilder)
                .setTheme(R.style.selectDatePickerTheme)
                .build()


            dateRangePicker.addOnPositiveButtonClickListener {

                val colorStateList = ContextCompat.getColor(requireContext(), R.color.white)
                val calendar = Calendar.getInstance()

                val startDate = it.first ?: 0L
                val endDate = it.second ?: 0L

                calendar.timeInMillis = endDate
                viewModel.endDate = calendar.time
                // Read after the end was replaced, so this is still the previous start date.
                val currentStartDate = viewModel.startDate?.time

                if(startDate != endDate)
                {
                    calendar.timeInMillis = startDate
                    viewModel.startDate = calendar.time
                    tv_select_start_date?.text = DateUtils.convertTimeStampToDDMMYYYY(startDate)
                    tv_select_start_date?.setTextColor(colorStateList)
                }
                else {

                    // Example: old start 15 March, picked 10–10 March, so the start moves back to
                    // 10 March; an old start of 1 March stays.
                    if ((currentStartDate != null) && (endDate < currentStartDate))
                    {
                        // calendar still holds endDate here, so the start snaps to the end.
                        viewModel.startDate = calendar.time
                        tv_select_start_date?.text = DateUtils.convertTimeStampToDDMMYYYY(endDate)
                        tv_select_start_date?.setTextColor(colorStateList)
                    }

                }

                btn_search_period?.isEnabled = viewModel.checkDatesSelected()

                tv_select_end_date?.text = DateUtils.convertTimeStampToDDMMYYYY(endDate)
                tv_select_end_date?.setTextColor(colorStateList)
            }
            dateRangePicker.show(childFragmentManager, "startDatePickerDialog")

        }


        // Commits the working dates to the shared fields for this type; a null local date leaves
        // the shared value unchanged.
        btn_search_period?.setThrottleOnClickListener {

            when(args.type)
            {
                0->{
                    viewModel.startDate?.let {
                        sharedViewModel.startDate = it.time
                    }
                    viewModel.endDate?.let {
                        sharedViewModel.endDate = it.time
                    }

                }
                1->{
                    viewModel.startDate?.let {
                        sharedViewModel.startDateViewCount = it.time
                    }
                    viewModel.endDate?.let {
                        sharedViewModel.endDateViewCount = it.time
                    }

                }
            }

            // Returns to the previous screen, which reads the range from the shared view model.
            findNavController().navigateUp()
        }


        // Initial render of the dates loaded in onCreate, before any picker is used.
        btn_search_period?.isEnabled = viewModel.checkDatesSelected()

        viewModel.startDate?.let {

            val timeStamp = it.time
            tv_select_start_date?.text = DateUtils.convertTimeStampToDDMMYYYY(timeStamp)
            val colorStateList = ContextCompat.getColor(requireContext(), R.color.white)
            tv_select_start_date?.setTextColor(colorStateList)
        }

        viewModel.endDate?.let {

            val timeStamp = it.time
            tv_select_end_date?.text = DateUtils.convertTimeStampToDDMMYYYY(timeStamp)
            val colorStateList = ContextCompat.getColor(requireContext(), R.color.white)
            tv_select_end_date?.setTextColor(colorStateList)
        }

    }

    /**
     * Inflates the layout whose synthetic view properties bindUI uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.fragment_select_period, container, false)

    /**
     * bindUI runs here rather than in onCreate because the synthetic view properties need the
     * inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setToolbarTitle(args.title)
        bindUI()
    }
}
