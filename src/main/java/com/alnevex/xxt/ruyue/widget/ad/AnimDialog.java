/*
 * Draws an overlay layer on top of an Activity's views. setContent picks the host container and
 * inflates a root layout holding a backdrop, an animated container with the caller's content, and
 * a close button. show applies the options, attaches that root to the host, and hands the dialog
 * to AnimDialogManager to reveal the animated container. dismiss also goes through the manager,
 * which removes the root from the host. The setters must be called before setContent or show,
 * whichever reads them.
 */
package com.alnevex.xxt.ruyue.widget.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnevex.xxt.ruyue.R;

public class AnimDialog {

    private Activity activity;
    private RelativeLayout backView;
    private RelativeLayout animContainer;
    private FrameLayout contentContainer;
    private ImageView closeButton;
    private ViewGroup container;
    private View rootView;
    private boolean shown = false;
    private boolean transparentBackground = false;
    private boolean showCloseButton = true;
    private View.OnClickListener closeListener = null;
    /**
     * Backdrop color used unless setBackgroundColor replaces it or the transparent flag sets it to
     * 0 in show.
     */
    private int backgroundColor = Color.parseColor("#bf000000");
    private boolean useDecorView = true;

    /**
     * Private, so create is the only way to obtain an instance.
     */
    private AnimDialog(Activity activity) {
        this.activity = activity;
    }

    public static AnimDialog create(Activity activity) {
        AnimDialog dialog = new AnimDialog(activity);
        return dialog;
    }

    /**
     * useDecorView is read here, so it must be set earlier; the decor view is the window's
     * top-level view, while android.R.id.content is the content frame inside it.
     */
    public AnimDialog setContent(View contentView) {

        if (useDecorView) {
            container = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            container = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        }

        rootView = LayoutInflater.from(activity).inflate(R.layout.anim_dialog_layout, null);
        rootView.setTag("AnimDialogTag");
        backView = (RelativeLayout) rootView.findViewById(R.id.anim_back_view);
        animContainer = (RelativeLayout) rootView.findViewById(R.id.anim_container);
        // Kept INVISIBLE so the content does not appear when the root is attached;
        // AnimDialogManager.show makes it visible with or without a fade.
        animContainer.setVisibility(View.INVISIBLE);

        contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_content_container);
        // Full width, wrapped height, so the content's own height (AdPopupDialog sets it in
        // updateHeight) decides the box size.
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(-1, -2);
        contentContainer.addView(contentView, contentParams);

        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);

        return this;
    }

    /**
     * Uses backView, closeButton, container and rootView created by setContent, so setContent must
     * already have run.
     */
    public void show(int animType) {
        if (transparentBackground) {
            // Transparency overwrites the field itself with 0, so a color set earlier through
            // setBackgroundColor is lost for this instance.
            backgroundColor = 0;
        }
        backView.setBackgroundColor(backgroundColor);

        if (showCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
            // The caller's listener runs first, then the overlay fades out and is removed through
            // dismiss with type 4.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                    // 4: 淡出关闭
                    dismiss(4);
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // The root fills the host container, with the backdrop covering the views beneath it.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        container.addView(rootView, params);
        AnimDialogManager.getInstance().show(animType, this);
        // Set at once, even while a fade-in is still running; the manager sets it again when the
        // animation ends.
        shown = true;
    }

    /**
     * Type 4 fades out over 500 ms before removal; any other value removes the root immediately.
     */
    public void dismiss(int animType) {
        AnimDialogManager.getInstance().dismiss(animType, this);
    }

    public AnimDialog setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AnimDialog setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public AnimDialog setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public AnimDialog setTransparentBackground(boolean transparent) {
        this.transparentBackground = transparent;
        return this;
    }

    public AnimDialog setUseDecorView(boolean useDecorView) {
        this.useDecorView = useDecorView;
        return this;
    }

    public RelativeLayout getAnimContainer() {
        return animContainer;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public View getRootView() {
        return rootView;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
