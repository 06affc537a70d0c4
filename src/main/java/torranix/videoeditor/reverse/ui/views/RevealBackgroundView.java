/*
 * Draws nothing until it is started, then a circle that a ValueAnimator grows, then a full
 * rectangle. Each state change is reported to the optional listener once.
 */
package torranix.videoeditor.reverse.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills itself with the fill colour as a circle growing from its centre until it covers the view.
 * States: 0 not started, 1 filling, 2 finished.
 */
public class RevealBackgroundView extends View {

    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NOT_STARTED;
    private int currentRadius;
    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setFillPaintColor(int color) {
        fillPaint.setColor(color);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void startAnimation() {
        changeState(STATE_FILL_STARTED);
        // The radius runs from 0 to the view's diagonal, measured when the animation starts. A
        // 300x400 view goes to 500 while its corners lie 250 from the centre, so the circle covers
        // it halfway through. Before layout the width and height are 0, so the radius stays 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentRadius = (Integer) animation.getAnimatedValue();
                // Each new radius needs a redraw, or the circle would stay at its old size.
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Switches onDraw from the circle to the full rectangle.
                changeState(STATE_FINISHED);
            }
        });
        animator.start();
    }

    public void showImmediately() {
        // Skips the animation, so the rectangle is drawn on the next draw pass.
        changeState(STATE_FINISHED);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else if (state == STATE_FILL_STARTED) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentRadius, fillPaint);
        }
    }

    private void changeState(int state) {
        // A repeated state is dropped, so listeners never hear the same state twice in a row; for
        // example, showImmediately after the animation has ended reports nothing.
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }
}
