/*
 * Shows Android date-picker dialogs capped at the current moment and reports the chosen day to a
 * caller's listener as a "yyyy-MM-dd" string. It also splits such strings into a year/month part
 * and a day part. Each show method builds a DatePickerDialog whose callback goes to a private
 * dispatch method. That method rebuilds a Calendar from the picked fields and formats it, and the
 * two dispatch methods run the same steps.
 */
package net.dravator.mainclient.mvp.tools;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.blankj.utilcode.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerUtils {

    private static void dispatchDateSet(OnDateSelectedListener l, DatePicker view, int year, int month, int dayOfMonth) {
        Calendar tempCalendar = Calendar.getInstance();
        // set() changes only the date fields, and the time of day from getInstance() stays, which
        // does not matter since only the date is formatted. The month is zero-based both here and
        // in the dialog callback, so it passes through unchanged.
        tempCalendar.set(year, month, dayOfMonth);
        Date tempDate = tempCalendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        l.onDateSelected(dateFormat.format(tempDate));
    }

    private static void dispatchDateToday(OnDateSelectedListener l, DatePicker view, int year, int month, int dayOfMonth) {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(year, month, dayOfMonth);
        Date tempDate = tempCalendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        l.onDateSelected(dateFormat.format(tempDate));
    }

    public static void showDatePickerWithDate(Context context, Date initialDate, OnDateSelectedListener l) {

        Calendar calendar = Calendar.getInstance();
        // initialDate must be non-null, since Calendar.setTime reads it directly.
        calendar.setTime(initialDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year1, month1, dayOfMonth) -> dispatchDateSet(l, view, year1, month1, dayOfMonth), year, month, day);
        // The max date is set to now, so days after today cannot be picked in either dialog.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    public static void showDatePickerToday(Context context, OnDateSelectedListener l) {

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year1, month1, dayOfMonth) -> dispatchDateToday(l, view, year1, month1, dayOfMonth), year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    /**
     * Splits "a-b-c" into ["a/b", "c"]. Any other number of hyphen parts logs an error and falls
     * back to the current date, whose first element is formatted "yyyy-MM" with a hyphen rather
     * than a slash. A null input throws inside the try, is printed, and the method returns null.
     */
    public static String[] splitDateParts(String dateStr) {
        try {
            String[] dateParts = dateStr.split("-"); // 按横杠分割
            if (dateParts.length != 3) {
                LogUtils.e("日期格式不正确，应为 yyyy-MM-dd。默认返回当前日期");
                Calendar instance = Calendar.getInstance();
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd", Locale.getDefault());
                return new String[]{dateFormat2.format(instance.getTime()), dateFormat1.format(instance.getTime())};
            }
            String part1 = dateParts[0] + "/" + dateParts[1]; // 前两部分拼接
            String part2 = dateParts[2];
            return new String[]{part1, part2};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
