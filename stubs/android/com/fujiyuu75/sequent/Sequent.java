/*
 * Stand-in for the Sequent library (com.fujiyuu75.sequent), which is not served from Maven
 * Central. Plays an entry animation on the children of a view group, one after another: each
 * child runs for `duration` ms and starts `delay` ms after the one before it.
 */
package com.fujiyuu75.sequent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Sequent {
    private final ViewGroup origin;
    private int duration = 500;
    private int delay = 0;
    private float riseDistance = 0;
    private Animation animation = Animation.FADE_IN_UP;

    private Sequent(ViewGroup origin) {
        this.origin = origin;
    }

    public static Sequent origin(ViewGroup origin) {
        return new Sequent(origin);
    }

    public Sequent duration(int ms) {
        duration = ms;
        return this;
    }

    public Sequent delay(int ms) {
        delay = ms;
        return this;
    }

    public Sequent anim(Context context, Animation animation) {
        this.animation = animation;
        // FADE_IN_UP rises by 24dp.
        riseDistance = 24 * context.getResources().getDisplayMetrics().density;
        return this;
    }

    public Sequent start() {
        for (int i = 0; i < origin.getChildCount(); i++) {
            View child = origin.getChildAt(i);
            if (animation == Animation.FADE_IN_UP) {
                child.setAlpha(0f);
                child.setTranslationY(riseDistance);
                child.animate().alpha(1f).translationY(0f)
                        .setDuration(duration).setStartDelay((long) i * delay).start();
            }
        }
        return this;
    }
}
