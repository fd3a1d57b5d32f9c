/*
 * A click listener that dismisses the AlertDialog given at construction.
 */
package app.web.bridge;

import android.app.AlertDialog;
import android.view.View;

import ir.lornelix.core.activities.web.LorneLixWebActivity;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(LorneLixWebActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
