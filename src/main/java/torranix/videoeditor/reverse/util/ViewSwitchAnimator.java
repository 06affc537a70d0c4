/*
 * Switches between two views with paired animations, hiding one and showing the other. Each half
 * runs only when its view is not already in the target state, so repeated calls neither replay the
 * animations nor switch back.
 */
package torranix.videoeditor.reverse.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import torranix.videoeditor.reverse.R;

public class ViewSwitchAnimator {

    public static void animateToSecond(Context context, View first, View second) {
        // Clearing first cancels any animation still running from an earlier switch.
        first.clearAnimation();
        second.clearAnimation();

        if (first.getVisibility() == View.VISIBLE) {
            Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_exit_with_alpha_anim);
            first.startAnimation(outAnim);
            // Visibility changes as soon as the animation starts, so the view's state is already
            // final when the method returns.
            first.setVisibility(View.GONE);
        }

        if (second.getVisibility() != View.VISIBLE) {
            Animation inAnim =  AnimationUtils.loadAnimation(context, R.anim.top_enter_alpha_anim);
            second.startAnimation(inAnim);
            second.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parameters come in the order second, then first, the reverse of animateToSecond. Here second
     * exits with the top-exit animation and first enters with the bottom-enter one.
     */
    public static void animateToFirst(Context context, View second, View first) {
        second.clearAnimation();
        first.clearAnimation();

        if (second.getVisibility() == View.VISIBLE) {
            Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.top_exit_alpha_anim);
            second.startAnimation(outAnim);
            second.setVisibility(View.GONE);
        }

        if (first.getVisibility() != View.VISIBLE) {
            Animation inAnim =  AnimationUtils.loadAnimation(context, R.anim.bottom_enter_with_alpha_anim);
            first.startAnimation(inAnim);
            first.setVisibility(View.VISIBLE);
        }
    }
}
