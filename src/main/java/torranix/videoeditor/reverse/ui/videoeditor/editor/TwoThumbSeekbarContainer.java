/*
 * Splits touches between two SeekBars in this layout, seekbarStart and seekbarEnd, sending each
 * event toward the one whose thumb is nearer. Both handlers turn the touch x into a percent of the
 * screen width less two margins. They compare that percent with the start bar's progress and with
 * 100 minus the end bar's progress, treating both bars as ranging 0 to 100.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.util.ScreenUtils;

public class TwoThumbSeekbarContainer extends FrameLayout {

    public TwoThumbSeekbarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final SeekBar thumbStart = (SeekBar) findViewById(R.id.seekbarStart);
        final SeekBar thumbEnd = (SeekBar) findViewById(R.id.seekbarEnd);
        float x = ev.getX();
        // Example: a 1080px screen with 40px margins gives a width of 1000, so x=300 is 30. With
        // start progress 20 and end progress 30, the end position is 70, and 10 is less than 40,
        // so the start bar gets the event. Ties and all other cases go through normal dispatch,
        // and the choice is made anew for each event.
        int percent = (int) (100 * x / (ScreenUtils.getScreenWidth(getContext()) - 2 * getContext().getResources().getDimensionPixelSize(R.dimen.music_editor_seekbar_margin)));
        int progressStart = thumbStart.getProgress();
        int progressEnd = 100 - thumbEnd.getProgress();

        // the touch goes to the start thumb when it is nearer than the end thumb
        boolean result = true;
        if (Math.abs(percent - progressStart) < Math.abs(percent - progressEnd)) {
            thumbStart.dispatchTouchEvent(ev);
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final SeekBar thumbStart = (SeekBar) findViewById(R.id.seekbarStart);
        final SeekBar thumbEnd = (SeekBar) findViewById(R.id.seekbarEnd);
        float x = event.getX();
        int percent = (int) (100 * x / (ScreenUtils.getScreenWidth(getContext()) - 2 * getContext().getResources().getDimensionPixelSize(R.dimen.music_editor_seekbar_margin)));
        int progressStart = thumbStart.getProgress();
        int progressEnd = 100 - thumbEnd.getProgress();

        boolean result = true;
        if (Math.abs(percent - progressStart) < Math.abs(percent - progressEnd)) {
            thumbStart.onTouchEvent(event);
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }
}
