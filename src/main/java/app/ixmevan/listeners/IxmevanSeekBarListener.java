/*
 * Keeps the price label on AddIxmevanActivity over the seek bar thumb and shows the chosen value
 * in Persian digits.
 */
package app.ixmevan.listeners;

import android.widget.SeekBar;

import app.common.util.ErrorUtils;

import ir.lornelix.core.activities.addpayman.AddIxmevanActivity;

public class IxmevanSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AddIxmevanActivity activity;

    public IxmevanSeekBarListener(AddIxmevanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // The label's x is the thumb offset minus a seventh of the label's width, using integer
        // division; a width of 70 moves it 10 px left.
        activity.priceIndicatorLayout.setX(activity.thumbOffset(activity.priceSeekBar)
                - activity.priceIndicatorLayout.getWidth() / 7);
        // The shown value is progress plus 50, so progress 0 shows 50 and progress 25 shows 75.
        activity.priceText.setText(ErrorUtils.toPersianDigits(String.valueOf(progress + 50)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
