/*
 * Two static helpers hide or show a floating action button by playing an animation the caller
 * supplies. Each one changes the button's clickability only when that animation ends. The listener
 * is attached to the Animation object itself, so passing the same instance again replaces the
 * earlier listener.
 */
package learn.java.programming;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

/**
 * Helpers that animate a FloatingActionButton in or out. In both methods i == 0 means leave the
 * button as it is.
 */
public class Animation
{
    /**
     * Static, so one value is shared by every caller in the process.
     */
    public static int lastExpandedGroupPosition;
    public static String Interestial_id = "ca-app-pub-0000000000000000/0000000000";
    public static boolean addmobe = true;

    /**
     * Runs only when the button is VISIBLE, and leaves an INVISIBLE or GONE button alone. The
     * button is set to GONE and made unclickable only in onAnimationEnd, so it stays tappable
     * while it animates out.
     */
    public static void closeanimation(final FloatingActionButton button, final android.view.animation.Animation animation, final int i) {
        if (i != 0) {
            if (button.getVisibility() == View.VISIBLE) {
                button.startAnimation(animation);
                // The listener is set right after startAnimation. This works because
                // startAnimation only schedules the animation, so the listener is in place before
                // the end callback fires.
                animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                    public void onAnimationEnd(final android.view.animation.Animation animation) {
                        button.setVisibility(View.GONE);
                        button.setClickable(false);
                    }

                    public void onAnimationRepeat(final android.view.animation.Animation animation) {
                    }

                    public void onAnimationStart(final android.view.animation.Animation animation) {
                    }
                });
            }
        }
    }

    /**
     * Runs only from GONE, so an INVISIBLE button is not shown. The button becomes VISIBLE before
     * the animation starts, so the animation is drawn. It becomes clickable only once the
     * animation ends.
     */
    public static void openanimation(final FloatingActionButton button, final android.view.animation.Animation animation, final int i) {
        if (i != 0) {
            if (button.getVisibility() == View.GONE) {
                button.setVisibility(View.VISIBLE);
                button.startAnimation(animation);
                animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                    public void onAnimationEnd(final android.view.animation.Animation animation) {
                        button.setClickable(true);
                    }

                    public void onAnimationRepeat(final android.view.animation.Animation animation) {
                    }

                    public void onAnimationStart(final android.view.animation.Animation animation) {
                    }
                });
            }
        }
    }

}
