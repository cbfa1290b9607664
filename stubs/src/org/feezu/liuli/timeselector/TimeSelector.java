// Stand-in for TimeSelector's org.feezu.liuli.timeselector.TimeSelector (a plain stand-in, not the library):
// Android's own DatePickerDialog (then TimePickerDialog when the mode shows the time) between start and end,
// handing "yyyy-MM-dd HH:mm" to the ResultHandler.
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Uses the platform date and time dialogs, where the library shows its own scrolling picker
 * dialog.
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final int MODE_TIME = 2;

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start, end, selected;
    private final int mode;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate,
                        String selectedDate, int mode) {
        this.context = context;
        this.handler = resultHandler;
        this.start = parse(startDate);
        this.end = parse(endDate);
        this.selected = parse(selectedDate);
        this.mode = mode;
    }

    // 宽松解析 "y-M-d H:m"，超出范围的时分顺延
    private static Calendar parse(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("y-M-d H:m", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            selected.set(year, month, day);
            if (mode == MODE_TIME) {
                new TimePickerDialog(context, (v, hour, minute) -> {
                    selected.set(Calendar.HOUR_OF_DAY, hour);
                    selected.set(Calendar.MINUTE, minute);
                    handOver();
                }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true).show();
            } else {
                handOver();
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        // Only the date is bounded, so the time dialog accepts any hour and minute, whereas the
        // library keeps the whole chosen time between start and end.
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
    }

    private void handOver() {
        handler.handle(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(selected.getTime()));
    }
}
