/*
 * Builds a full-screen loading view: a transparent layer the size of its parent that centers a
 * vertical stack with a logo above a text line. Because the root has CENTER gravity, the
 * wrap-content stack needs no rule of its own to sit in the middle.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.layout.LayoutUtils;
import app.common.util.ErrorUtils;
import ir.lornelix.core.R;

public class ProgressView implements ViewFactory
{
    @Override
    public View buildView(final Context context)
    {
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(R.id.progressLayout);

        // With a transparent background, whatever lies beneath stays visible while this
        // MATCH_PARENT layer covers it.
        relativeLayout.setBackgroundResource(R.color.transparent);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        /*Create LinearLayout*/
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.id.llProgress);
        linearLayout.setGravity(Gravity.CENTER);
        // Vertical orientation stacks the children in the order they are added, so the logo sits
        // above the text.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        linearLayout.setLayoutParams(layoutParams);

        /*Create Logo ImageView*/
        ImageView imgProgress = new ImageView(context);
        imgProgress.setId(R.id.imgProgress);
        imgProgress.setImageResource(R.drawable.ic_logo);
        // The logo has a fixed size from the w_48 and h_48 dimensions, converted to pixels.
        LinearLayout.LayoutParams linLayParms = new LinearLayout.LayoutParams(LayoutUtils.dimenToPx(context, R.dimen.w_48), LayoutUtils.dimenToPx(context, R.dimen.h_48));
        imgProgress.setLayoutParams(linLayParms);
        linearLayout.addView(imgProgress);

        /*Create TextView*/
        TextView txtProgress = new TextView(context);
        txtProgress.setTextSize(ErrorUtils.getDimension(context, R.dimen.progress_text));
        txtProgress.setId(R.id.txtProgress);
        txtProgress.setText(R.string.progress);
        txtProgress.setTextColor(ErrorUtils.getColor(context, R.color.progress));
        // A new params object is needed here, because reusing the logo's would give the text the
        // same 48 size.
        linLayParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtProgress.setLayoutParams(linLayParms);
        linearLayout.addView(txtProgress);

        relativeLayout.addView(linearLayout);

        return relativeLayout;
    }
}
