/*
 * Puts the price label in its starting state: placed over the thumb the same way the seek bar
 * listener does, and showing 50, the value that listener shows at progress 0.
 */
package app.ixmevan.listeners;

import app.common.util.ErrorUtils;

import ir.lornelix.core.activities.addpayman.AddIxmevanActivity;

public class IxmevanUpdateTask implements Runnable {
    public final AddIxmevanActivity activity;

    public IxmevanUpdateTask(AddIxmevanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While the label has not been measured its width is 0, so no shift is subtracted.
        activity.priceIndicatorLayout.setX(activity.thumbOffset(activity.priceSeekBar)
                - activity.priceIndicatorLayout.getWidth() / 7);
        activity.priceText.setText(ErrorUtils.toPersianDigits("50"));
    }
}
