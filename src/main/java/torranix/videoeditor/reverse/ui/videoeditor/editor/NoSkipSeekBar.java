/*
 * A SeekBar that moves only when a touch starts on its thumb, and otherwise steps once toward a
 * tap. onTouchEvent records in isTracking whether the down event landed within isOnThumb's
 * enlarged area. Only then are move and up events passed to SeekBar, so a drag works. Other
 * touches are consumed, and on release moveByOffset turns them into one left or right key step.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import torranix.videoeditor.reverse.util.ScreenUtils;

/**
 * 不能点击跳转的Seekbar：只能拖动滑块，点击其他位置时按左右键单步移动
 */
public class NoSkipSeekBar extends SeekBar {
    /**
     * Set by a down event on the thumb and cleared on up or cancel; it decides whether move events
     * reach SeekBar.
     */
    private boolean isTracking;

    public NoSkipSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoSkipSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSkipSeekBar(Context context) {
        super(context);
    }

    /**
     * Enlarges the thumb's bounds by 10dp on every side and tests the touch point against them.
     * The bounds are copied into a new Rect, so the drawable's own bounds are not changed.
     */
    private boolean isOnThumb(MotionEvent event) {
        Rect rect = new Rect(getThumb().getBounds());
        rect.top -= ScreenUtils.dpToPx(getContext(), 10.0F);
        rect.left -= ScreenUtils.dpToPx(getContext(), 10.0F);
        rect.bottom += ScreenUtils.dpToPx(getContext(), 10.0F);
        rect.right += ScreenUtils.dpToPx(getContext(), 10.0F);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * Sends a synthetic d-pad key to SeekBar's key handling, which moves progress by its key
     * increment in that direction. Example: a thumb centred at x=200 and a release at x=150 give
     * offset -50, so progress steps once to the left.
     */
    private void moveByOffset(int offset) {
        if (offset != 0) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, offset < 0 ? KeyEvent.KEYCODE_DPAD_LEFT
                    : KeyEvent.KEYCODE_DPAD_RIGHT);
            onKeyDown(event.getKeyCode(), event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret;
        // Disabled bars and bars without a thumb keep SeekBar's own behaviour.
        if (!isEnabled() || getThumb() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // A down event off the thumb is consumed without reaching SeekBar, so the bar does not
            // jump there. Returning true still keeps the later move and up events coming to this
            // view.
            case MotionEvent.ACTION_DOWN:
                if (isOnThumb(event)) {
                    isTracking = true;
                    ret = super.onTouchEvent(event);
                } else {
                    ret = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isTracking = false;
                ret = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTracking) {
                    ret = super.onTouchEvent(event);
                } else {
                    ret = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag ends in SeekBar wherever it is released. Otherwise releasing away from the
                // thumb steps one increment toward the release point. Left of the thumb center
                // steps left, and exactly at the center does nothing.
                if (isTracking || isOnThumb(event)) {
                    ret = super.onTouchEvent(event);
                } else {
                    Rect thumbRect = getThumb().getBounds();
                    int offset = (int) event.getX() - (thumbRect.left + thumbRect.right) / 2;
                    moveByOffset(offset);
                    ret = true;
                }
                isTracking = false;
                break;
            default:
                ret = super.onTouchEvent(event);
        }
        return ret;
    }

}
