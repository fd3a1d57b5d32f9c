/*
 * Watches a text field and, on each change, passes its whole-number value to
 * AddIxmevanActivity.addMonthsToEndDate.
 */
package app.ixmevan.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import ir.lornelix.core.activities.addpayman.AddIxmevanActivity;

public class IxmevanAmountWatcher implements TextWatcher {
    public final AddIxmevanActivity activity;

    public IxmevanAmountWatcher(AddIxmevanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field is skipped, so clearing the field leaves the end date as it was.
        if (s == null || s.toString().isEmpty()) {
            return;
        }
        try {
            // Text "12" passes 12. Text such as "1a", or a number beyond int range, throws
            // NumberFormatException, and that change is dropped.
            int value = Integer.valueOf(s.toString());
            AddIxmevanActivity.addMonthsToEndDate(activity,value);
        } catch (NumberFormatException ignored) {
            // ignore invalid input
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // not used
    }
}
