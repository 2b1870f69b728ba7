/*
 * Wraps an activity's Toolbar. Both constructors install it as the support action bar, after which
 * configureNavigation, the title setters and setCustomView change it. Titles may go to a separate
 * TextView and custom views to a RelativeLayout container. Either may be null; then titles fall
 * back to the toolbar's own title and custom views are dropped.
 */
package com.alnevex.xxt.ruyue.view.bar;

import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;

public final class MainToolbarController {

    private final Toolbar mToolbar;
    private final TextView mTitleTextView;
    private final RelativeLayout customViewContainer;
    private final AppCompatActivity activity;


    public MainToolbarController (AppCompatActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.mToolbar = toolbar;
        // Looks up both views in the activity layout. findViewById returns null when an id is
        // absent, and the null checks below handle that.
        mTitleTextView = (TextView) activity.findViewById(R.id.toolbar_title);
        customViewContainer = (RelativeLayout) activity.findViewById(R.id.toolbar_rela);
        setupToolbar();
    }

    public MainToolbarController (AppCompatActivity activity,
                                  Toolbar toolbar,
                                  TextView textView,
                                  RelativeLayout relativeLayout) {
        this.activity = activity;
        this.mToolbar = toolbar;
        this.mTitleTextView = textView;
        this.customViewContainer = relativeLayout;
        setupToolbar();
    }

    private void setupToolbar () {
        // Must run before configureNavigation, which reads getSupportActionBar().
        activity.setSupportActionBar(mToolbar);
    }

    /**
     * Always hides the default title. Offset 1 shows the up button with its default icon. Offset 2
     * also picks a back icon by roleType: 1 white, 2 black, 3 green, and any other value keeps the
     * default. Offset 3 shows the user icon, and any other Offset changes nothing more. For
     * example, (2, 3) gives the green back icon.
     */
    public void configureNavigation (int Offset, int roleType) {
        UiUtils.checkNotNull(activity.getSupportActionBar())
                .setDisplayShowTitleEnabled(false);
        switch (Offset) {
            case 1:
                UiUtils.checkNotNull(activity.getSupportActionBar())
                        .setDisplayHomeAsUpEnabled(true);

                break;
            case 2:
                UiUtils.checkNotNull(activity.getSupportActionBar())
                        .setDisplayHomeAsUpEnabled(true);
                if (roleType == 2) {
                    mToolbar.setNavigationIcon(R.drawable.back_black_24);
                } else if (roleType == 1) {
                    mToolbar.setNavigationIcon(R.drawable.back_white_24);
                } else if (roleType == 3) {
                    mToolbar.setNavigationIcon(R.drawable.back_green_24);
                }

                break;
            case 3:
                UiUtils.checkNotNull(activity.getSupportActionBar())
                        .setDisplayHomeAsUpEnabled(true);
                mToolbar.setNavigationIcon(R.drawable.user);
                break;
            default:

                break;
        }


    }

    public void setToolbarColor (@ColorInt int color) {
        mToolbar.setBackgroundColor(color);
    }

    public void setCustomView (View view) {
        if (customViewContainer != null)
            customViewContainer.addView(view);
    }

    public void setTitle (CharSequence s) {
        if (mTitleTextView == null)
            mToolbar.setTitle(s);
        else {
            // Clears the toolbar's own title so the text is not shown twice.
            mToolbar.setTitle(null);
            mTitleTextView.setText(s);
        }
    }


    public void setTitleWithTheme (CharSequence s, int theme) {
        setTitle(s);
        // Theme 1 colors the title white and theme 2 uses the black text color; both the toolbar
        // title and the separate TextView get the color. Any other value leaves colors unchanged.
        switch (theme) {
            case 1:
                mToolbar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.background_white));
                if (mTitleTextView != null)
                    mTitleTextView.setTextColor(App.getInstance().getResources().getColor(R.color.background_white));
                break;
            case 2:
                mToolbar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.txt_black_color));
                if (mTitleTextView != null)
                    mTitleTextView.setTextColor(App.getInstance().getResources().getColor(R.color.txt_black_color));
                break;
            default:

                break;

        }

    }

}
