/*
 * Builds a bottom popup entirely in code: three NumberPicker wheels under a cancel/confirm row,
 * configured through Builder. The constructor parses builder.dateChose to find the starting date
 * and clamps its year to minYear..maxYear. It also wires the year and month wheels to fitDays, so
 * the day wheel's upper bound follows the chosen month. Confirm reads the three wheels, passes
 * them with a zero-padded "yyyy-MM-dd" string to the builder's listener, and dismisses. showPopWin
 * anchors the popup to the bottom of the activity's window.
 */
package rw.afrikastream.afrikastream.views.customdatepicker.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker shown from the bottom of the screen: year, month and day wheels between minYear
 * and maxYear, with cancel and confirm buttons. Confirm hands the date, also as "yyyy-MM-dd", to
 * the listener.
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    private final NumberPicker yearPicker, monthPicker, dayPicker;

    private DatePickerPopWin(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        Calendar chosen = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so a month or day out of range rolls into
            // the next month or year instead of failing. A null string throws
            // NullPointerException, which is caught the same way.
            chosen.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(builder.dateChose));
        } catch (ParseException | NullPointerException e) {
            // An unreadable date leaves today chosen.
        }
        yearPicker = picker(context, builder.minYear, builder.maxYear,
                Math.max(builder.minYear, Math.min(builder.maxYear, chosen.get(Calendar.YEAR))));
        // Calendar months count from 0, while the wheel shows 1 to 12.
        monthPicker = picker(context, 1, 12, chosen.get(Calendar.MONTH) + 1);
        // The day wheel starts at 31 so that any day can be set first; fitDays then lowers the
        // maximum, and NumberPicker pulls a larger current value down to the new maximum.
        dayPicker = picker(context, 1, 31, chosen.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> fitDays();
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);
        // Value-change listeners fire only on later changes, so this call fits the day wheel to
        // the starting month.
        fitDays();

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // Chooses the wheel order: day-month-year when set, otherwise year-month-day.
        if (builder.showDayMonthYear) {
            wheels.addView(dayPicker);
            wheels.addView(monthPicker);
            wheels.addView(yearPicker);
        } else {
            wheels.addView(yearPicker);
            wheels.addView(monthPicker);
            wheels.addView(dayPicker);
        }
        Button cancel = button(context, builder.textCancel, builder.colorCancel, builder.btnTextSize);
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = button(context, builder.textConfirm, builder.colorConfirm, builder.btnTextSize);
        confirm.setOnClickListener(v -> {
            int year = yearPicker.getValue(), month = monthPicker.getValue(), day = dayPicker.getValue();
            // %02d pads the month and day, so month 3 and day 7 give "-03-07" after the year.
            builder.listener.onDatePickCompleted(year, month, day,
                    String.format(Locale.US, "%d-%02d-%02d", year, month, day));
            dismiss();
        });
        LinearLayout buttons = new LinearLayout(context);
        // A width of 0 with weight 1 on each button splits the row into equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(buttons);
        content.addView(wheels);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A focusable popup takes key events, so the back key can close it.
        setFocusable(true);
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Without wrapping, scrolling past the last value stops there instead of jumping back to
        // the first.
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private static Button button(Context context, String text, int color, int textSize) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(textSize);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /** The day wheel offers only the days of the chosen month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        // Setting day 1 keeps the calendar from rolling into the next month. For example, the 31st
        // moved to a 30-day month would overflow. getActualMaximum then gives 28, 29, 30 or 31 for
        // that year and month.
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void showPopWin(Activity activity) {
        // Anchoring to the decor view places the popup, at full width, along the bottom of the
        // whole window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm, textCancel, dateChose;
        private int btnTextSize = 16, colorCancel = Color.GRAY, colorConfirm = Color.BLACK;
        /**
         * maxYear defaults to the current year at the moment the Builder is created.
         */
        private int minYear = 1900, maxYear = Calendar.getInstance().get(Calendar.YEAR);
        /**
         * False by default, so the wheels read year, month, day unless this is set.
         */
        private boolean showDayMonthYear;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /** The date first shown, as "yyyy-MM-dd". */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public Builder showDayMonthYear(boolean showDayMonthYear) {
            this.showDayMonthYear = showDayMonthYear;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
