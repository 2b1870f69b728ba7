/*
 * Shows a list of payment channels as a panel that slides up from the bottom of an activity's
 * content and slides back down when closed. show stores the selection callback, adds the inflated
 * view to the activity, fills the adapter and starts the slide-in, waiting for the first layout
 * pass if the panel's height is not yet known. Tapping a channel reports it to the callback but
 * leaves the panel open; the close icon and the select button both dismiss it, and the slide-out
 * then detaches the view and drops the callback. One shared instance is reused through
 * getInstance.
 */
package com.alnevex.rentwallet.paydialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.rentwallet.R2;
import com.alnevex.rentwallet.Tool.GciTextView;
import com.alnevex.rentwallet.Tool.OnItemActionListener;
import com.alnevex.rentwallet.channel.ui.ChannelAdapter;
import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;

import java.util.ArrayList;

public class PayMethodPanel {

    /**
     * Shared instance built from the first context passed to getInstance; later contexts are
     * ignored, so the inflated view keeps that first context.
     */
    private static PayMethodPanel instance = null;

    private View mView = null;
    private LinearLayout panelLayout = null;
    private GciTextView closeView = null;
    private ListView methodListView = null;
    private TextView selectButton = null;

    private ChannelAdapter adapter = null;

    private ChannelSelectListener listener = null;

    /**
     * Measured height of panelLayout in pixels; 0 means not yet measured, and once recorded it is
     * reused for every later slide.
     */
    private int panelHeight = 0;

    public PayMethodPanel(Context context) {
        mView = LayoutInflater.from(context).inflate(R2.Layout.view_pay_method, null);
        
        panelLayout = (LinearLayout) mView.findViewById(R2.Id.layout_panel);
        closeView = (GciTextView) mView.findViewById(R2.Id.tv_close);
        methodListView = (ListView) mView.findViewById(R2.Id.lv_method);
        adapter = new ChannelAdapter(methodListView, context);

        selectButton = (TextView) mView.findViewById(R2.Id.tv_select_btn);

        bindListeners();
    }

    public static PayMethodPanel getInstance(Context context) {
        if (instance == null) {
            instance = new PayMethodPanel(context);
        }
        return instance;
    }

    private void bindListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        adapter.addItemListener(new OnItemActionListener<ChannelInfo>() {
            @Override
            public void onItemClick(int position, ChannelInfo item) {
                onChannelClicked(position, item);
            }

            @Override
            public void onItemLongClick(int position, ChannelInfo item) {
                onChannelLongClicked(position, item);
            }

            // Only the click path forwards anything; if no callback is set, for example after a
            // slide-out cleared it, the tap does nothing.
            public void onChannelClicked(int position, ChannelInfo item) {
                if (listener != null) {
                    listener.onChannelSelected(item);
                }
            }

            public void onChannelLongClicked(int position, ChannelInfo item) {
            }
        });

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(Activity activity, ArrayList<ChannelInfo> items, ChannelSelectListener listener) {
        this.listener = listener;

        // Before the first layout the panel has no height, so the slide waits for a global layout
        // pass; the listener removes itself on its first call, so it runs once.
        if (panelHeight == 0) {
            panelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    panelLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = panelLayout.getHeight();
                    slideIn();
                }
            });
        } else {
            slideIn();
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is added at full size on top of the activity content; the layout pass that
        // follows is what triggers a pending slide-in.
        activity.addContentView(mView, params);

        adapter.setItems(items);
    }


    private void slideIn() {
        final int viewHeight = mView.getHeight();
        // Resetting the margin first makes the translation offsets count from the top of mView.
        setPanelTopMargin(0);

        AnimationSet animationSet = new AnimationSet(true);
        // Moves the panel from just below the bottom edge up to its resting spot: with mView 1920
        // px tall and the panel 600 px, it travels from y 1920 to 1320.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, viewHeight, viewHeight - panelHeight);
        translateAnimation.setDuration(150);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                panelLayout.clearAnimation();
                // The animation is cleared and the same offset becomes a real top margin, so the
                // panel stays at 1320 in the example and its touch area matches what is drawn.
                setPanelTopMargin(viewHeight - panelHeight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animationSet.addAnimation(translateAnimation);
        panelLayout.startAnimation(animationSet);
    }

    private void setPanelTopMargin(int margin) {
        if (panelLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) panelLayout.getLayoutParams()).topMargin = margin;
        } else if (panelLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) panelLayout.getLayoutParams()).topMargin = margin;
        }

        // Setting the same params object again makes the view request a new layout so the margin
        // change is applied; params of any other layout type keep their margin.
        panelLayout.setLayoutParams(panelLayout.getLayoutParams());
    }

    private void slideOut() {
        final int viewHeight = mView.getHeight();
        setPanelTopMargin(0);

        AnimationSet animationSet = new AnimationSet(true);
        // Reverse of slideIn: from the resting offset down to the bottom edge over 150 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, viewHeight - panelHeight, viewHeight);
        translateAnimation.setDuration(150);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                panelLayout.clearAnimation();
                ViewGroup parent = ((ViewGroup) mView.getParent());
                if (parent != null) {
                    parent.removeView(mView);
                }
                // Dropping the callback after detaching means no later channel tap reaches the
                // previous caller.
                listener = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        panelLayout.startAnimation(animationSet);
    }

    public void dismiss() {
        // Nothing happens if the view is not attached, and any exception is swallowed.
        try {
            final ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                slideOut();
            }
        } catch (Exception e) {
        }
    }

    public interface ChannelSelectListener {
        void onChannelSelected(ChannelInfo info);
    }
}
