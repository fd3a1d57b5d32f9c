/*
 * Static helpers for views built in code: they turn dimension resources into whole pixels, set
 * text sizes together with layout params, add RelativeLayout rules, and join strings in a
 * StringBuilder.
 */
package app.ui.layout;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;

public class LayoutUtils {

    /**
     * getDimension already scales by screen density, and the float is rounded to the nearest
     * pixel. At density 2.625, 8dp gives 21.0 and so 21, and 24dp gives 63.
     */
    public static int dimenToPx(Context context, int dimenResId) {
        return Math.round(context.getResources().getDimension(dimenResId));
    }

    /**
     * The overloads that take an activity type compute the same result as the Context version and
     * differ only in the argument type.
     */
    public static int dimenToPx(FailedResultActivity context, int dimenResId) {
        return Math.round(context.getResources().getDimension(dimenResId));
    }

    public static int dimenToPx(SelectionActivity context, int dimenResId) {
        return Math.round(context.getResources().getDimension(dimenResId));
    }

    public static int dimenToPx(SuccessResultActivity context, int dimenResId) {
        return Math.round(context.getResources().getDimension(dimenResId));
    }

    /**
     * The text size is set on the view, but the params are only returned; the caller must attach
     * them.
     */
    public static LinearLayout.LayoutParams createTextParams(TextView textView, float textSize, int width, int height) {
        textView.setTextSize(textSize);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static StringBuilder newBuilder(String tail) {
        return new StringBuilder().append(tail);
    }

    /**
     * Appends left, then the separator, then right; "a", '-', "b" adds "a-b". The same builder is
     * returned so calls can be chained.
     */
    public static StringBuilder appendJoined(StringBuilder builder, String left, char separator, String right) {
        return builder.append(left).append(separator).append(right);
    }

    /**
     * The rules go on params, while imageParams is what gets attached. The rules reach the image
     * only when both arguments are the same object, as in BankListAdapter.
     */
    public static void placeRelative(RelativeLayout.LayoutParams params, int firstRule, int secondRule, ImageView imageView, RelativeLayout.LayoutParams imageParams) {
        params.addRule(firstRule);
        params.addRule(secondRule);
        imageView.setLayoutParams(imageParams);
    }

    /**
     * Unlike createTextParams, this attaches fresh LinearLayout params straight to the view, so it
     * fits a view inside a LinearLayout.
     */
    public static void setTextSizeAndParams(TextView target, float textSize, int width, int height) {
        target.setTextSize(textSize);
        target.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * A RelativeLayout version that takes one rule with no anchor view.
     */
    public static void setTextSizeWithRule(TextView target, float textSize, int width, int height, int rule) {
        target.setTextSize(textSize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        target.setLayoutParams(params);
    }
}
