/*
 * Runs show and hide transitions for AnimDialog instances through one lazily created shared
 * instance. show makes the dialog's animated container visible, fading its alpha from 0 to 1 over
 * 500 ms for type 2 and showing it at once otherwise. dismiss fades the container to 0 over 500 ms
 * for type 4 before removing the dialog's root view from its host, and removes it at once
 * otherwise. Both update the dialog's shown flag and return immediately for a null dialog. It
 * keeps no per-dialog state.
 */
package com.alnevex.xxt.ruyue.widget.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class AnimDialogManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static AnimDialogManager instance = null;

    public static AnimDialogManager getInstance() {
        if (instance == null) {
            instance = new AnimDialogManager();
        }
        return instance;
    }

    public void show(int animType, final AnimDialog dialog) {
        if (dialog == null) {
            return;
        }
        // 2: 淡入显示，其余直接显示
        if (animType == 2) {
            dialog.getAnimContainer().setVisibility(View.VISIBLE);
            // Starts from 0 so that each fade-in begins fully transparent.
            dialog.getAnimContainer().setAlpha(0);
            // AccelerateInterpolator makes the change slow at first and faster toward the end.
            dialog.getAnimContainer().animate()
                    .alpha(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dialog.setShown(true);
                        }
                    })
                    .setDuration(500)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        } else {
            dialog.getAnimContainer().setVisibility(View.VISIBLE);
            // Alpha is set back to 1 explicitly, since a type 4 dismiss leaves the container at
            // alpha 0.
            dialog.getAnimContainer().setAlpha(1);
            dialog.setShown(true);
        }
    }

    public void dismiss(int animType, final AnimDialog dialog) {
        if (dialog == null) {
            return;
        }
        // 4: 淡出后移除，其余直接移除
        if (animType == 4) {
            // The root view stays attached for the 500 ms fade and is removed only in
            // onAnimationEnd.
            dialog.getAnimContainer().animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dialog.getContainer().removeView(dialog.getRootView());
                            dialog.setShown(false);
                        }
                    })
                    .setDuration(500)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        } else {
            dialog.getContainer().removeView(dialog.getRootView());
            dialog.setShown(false);
        }
    }

}
