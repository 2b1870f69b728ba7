/*
 * Turns a view into a loading indicator and back again. show replaces the background with a
 * LoadingDrawable that wraps the old background, disables the view and clears an ImageView's image
 * or a TextView's text. hideLoading restores these. The image and text it puts back are the ones
 * captured in the constructor, so changes made between construction and show are not restored.
 */
package com.alnevex.xxt.ruyue.common;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.loading.LoadingDrawable;
import com.alnevex.xxt.ruyue.widget.loading.material.Options;

public class LoadingHelper {
    private View view;
    private Drawable originalDrawable;
    private LoadingDrawable loadingDrawable;
    private CharSequence text;

    public LoadingHelper(View view) {
        this.view = view;

        if (view instanceof ImageView) {
            originalDrawable = ((ImageView) view).getDrawable();
        }
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
        }
    }

    public void show(@ColorInt int color) {
        // The drawable is built only once and reused by later calls, which ignore new color or
        // size values. It wraps the background that was current at this first show.
        if (loadingDrawable == null) {
            Options.Builder builder = new Options.Builder(view.getContext());
            builder.setColor(color);
            loadingDrawable = new LoadingDrawable(builder.build());
            loadingDrawable.setBackgroundDrawable(view.getBackground());
        }
        view.setBackgroundDrawable(loadingDrawable);
        view.setEnabled(false);

        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }

        if (view instanceof TextView) {
            ((TextView) view).setText(null);
        }

        loadingDrawable.start();
    }

    public void show() {
        show(view.getResources().getColor(R.color.background_white));
    }

    /**
     * Same as show(color) but also sets the spinner size. The size applies only if this call
     * creates the drawable.
     */
    public void show(@ColorInt int color, int size) {
        if (loadingDrawable == null) {
            Options.Builder builder = new Options.Builder(view.getContext());
            builder.setColor(color);
            builder.setSize(size);
            loadingDrawable = new LoadingDrawable(builder.build());
            loadingDrawable.setBackgroundDrawable(view.getBackground());
        }
        view.setBackgroundDrawable(loadingDrawable);
        view.setEnabled(false);

        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }

        if (view instanceof TextView) {
            ((TextView) view).setText(null);
        }

        loadingDrawable.start();
    }

    /**
     * Returns true only when a running loading drawable was stopped. The text is put back only if
     * it is still empty, so text set while loading is kept.
     */
    public boolean hideLoading() {
        boolean result = false;
        if (loadingDrawable != null && loadingDrawable.isRunning()) {
            loadingDrawable.stop();
            view.setBackgroundDrawable(loadingDrawable.getBackground());
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(originalDrawable);
            }
            if (view instanceof TextView && TextUtils.isEmpty(((TextView) view).getText())) {
                ((TextView) view).setText(text);
            }
            view.setEnabled(true);
            result = true;
        }
        return result;
    }

    /**
     * Discards the drawable and sets the view background to null instead of restoring the
     * original. It does not re-enable the view, and a later show wraps the now-null background.
     */
    public void destroy() {
        if (loadingDrawable != null) {
            loadingDrawable.stop();
            loadingDrawable = null;
            view.setBackgroundDrawable(null);
        }
    }
}
