/*
 * Shows a list of ad entries as swipeable pages inside an AnimDialog overlay. show inflates the
 * content, binds a ViewPager through the inner adapter, sizes the box from the screen width, and
 * builds an AnimDialog from the option fields. It then displays that dialog one second later. Each
 * page is laid out by its entry's type and loads its image through Glide when the image view stays
 * visible. Each page also carries its entry as a tag, so the shared click handler can pass it to
 * the listener. Options other than the click listener are read only when show runs.
 */
package com.alnevex.xxt.ruyue.widget.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;

import java.util.List;

public class AdPopupDialog {

    private Activity activity;
    private ViewPager viewPager;
    private FlycoPageIndicaor pageIndicator;
    /**
     * getCount and instantiateItem read this list directly, so page N always shows ads.get(N).
     */
    List<AdInfoModel> ads;

    private AdPagerAdapter adapter;
    private View contentView;
    private RelativeLayout rootContent;
    private AnimDialog animDialog;

    /**
     * Reusable buffer that updateHeight fills with the current display metrics before each height
     * calculation.
     */
    private DisplayMetrics metrics = new DisplayMetrics();

    /**
     * Horizontal inset in dp on each side, doubled in updateHeight; widthRatio is the
     * width-to-height ratio the box height is derived from.
     */
    private int padding = 44;
    private float widthRatio = 0.75f;

    /**
     * These options are copied into the AnimDialog when show builds it, so later changes do not
     * reach a dialog already built.
     */
    private boolean transparentBackground = false;
    private boolean showCloseButton = true;
    private View.OnClickListener closeListener = null;
    private int backgroundColor = Color.parseColor("#66000000");
    private ViewPager.PageTransformer pageTransformer = null;
    private boolean useDecorView = true;

    private OnAdClickListener itemClickListener = null;
    /**
     * Shared by every page view; it reads the AdInfoModel that instantiateItem stored as the
     * view's tag and does nothing if either that tag or the listener is null, so the listener may
     * be set even after show.
     */
    private View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdInfoModel model = (AdInfoModel) v.getTag();
            if (model != null && itemClickListener != null) {
                itemClickListener.onAdClick(v, model);
            }
        }
    };

    public AdPopupDialog(Activity activity, List<AdInfoModel> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    /**
     * A null or empty list returns at once and no overlay appears; animType is passed through to
     * AnimDialogManager, where 2 fades in and any other value appears at once.
     */
    public void show(final int animType) {
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Inflated without a parent; AnimDialog.setContent later adds it to its own content
        // container.
        contentView = LayoutInflater.from(activity).inflate(R.layout.ad_dialog_content_layout, null);
        rootContent = (RelativeLayout) contentView.findViewById(R.id.ad_root_content);
        viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        pageIndicator = (FlycoPageIndicaor) contentView.findViewById(R.id.indicator);
        adapter = new AdPagerAdapter();
        viewPager.setAdapter(adapter);
        // The transformer is applied only when one was supplied; true reverses the drawing order
        // of pages.
        if (pageTransformer != null){
            viewPager.setPageTransformer(true, pageTransformer);
        }
        pageIndicator.setViewPager(viewPager);
        // The indicator is shown only when there is more than one page.
        updateIndicator();

        // setUseDecorView must come before setContent, because setContent reads that flag at call
        // time to choose the host container.
        animDialog = AnimDialog.create(activity)
                .setTransparentBackground(transparentBackground)
                .setShowCloseButton(showCloseButton)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(closeListener)
                .setUseDecorView(useDecorView)
                .setContent(contentView);

        // Needs rootContent from the inflation above, so it has to run after it.
        updateHeight();
        // new Handler() binds to the calling thread's Looper, so show must run on a thread that
        // has one; the content is built now and only attachment and animation wait 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animDialog.show(animType);
            }
        }, 1000);
    }

    /**
     * 计算并更新内容框的高度
     */
    private void updateHeight(){
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width minus both insets, divided by 0.75; for example, if dp2px returns 264 for 88 dp on
        // a 1080-pixel-wide screen, the height is (1080 - 264) / 0.75 = 1088.
        int height = (int) ((metrics.widthPixels - UiUtils.dp2px(activity, padding * 2)) / widthRatio);
        rootContent.getLayoutParams().height = height;
    }

    private void updateIndicator() {
        if (ads.size() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Each page is a freshly inflated view that also serves as its own key object, which is why
     * isViewFromObject compares identity and destroyItem removes that same view.
     */
    class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AdInfoModel banner = ads.get(position);

            View view = activity.getLayoutInflater().inflate(R.layout.viewpager_item, null);
            final View frameView = view.findViewById(R.id.frame_view_pager_layout);
            final ViewGroup loadingView = (ViewGroup) view.findViewById(R.id.loading_view);
            final ImageView imageView = (ImageView) view.findViewById(R.id.simpleDraweeView);
            final TextView textView = (TextView) view.findViewById(R.id.tv_txt);
            final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            final TextView onlyTextView = (TextView) view.findViewById(R.id.tv_only_txt);

            // Types 1 and 2 show only the image, type 3 shows title and text with no image or
            // loading view, and type 4 shows image and text; any other type keeps the layout's
            // default visibility and frame color.
            int adType = banner.getType();
            titleView.setText(banner.getTitle());
            // Both text views get the same content after UiUtils.unescapeNewlines; the switch
            // decides which of them is visible.
            onlyTextView.setText(UiUtils.unescapeNewlines(banner.getContent()));
            textView.setText(UiUtils.unescapeNewlines(banner.getContent()));
            switch (adType) {
                case 1:
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    onlyTextView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    frameView.setBackgroundColor(Color.parseColor("#00000000"));
                    break;
                case 2:
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    onlyTextView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    frameView.setBackgroundColor(Color.parseColor("#00000000"));
                    break;
                case 3:
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    onlyTextView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    frameView.setBackgroundColor(Color.parseColor("#ffffffff"));
                    break;
                case 4:
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    onlyTextView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    frameView.setBackgroundColor(Color.parseColor("#ffffffff"));
                    break;
            }
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the page fills the pager in both
            // directions.
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            // itemClickHandler reads this tag to find the entry for the tapped page.
            view.setTag(banner);
            view.setOnClickListener(itemClickHandler);

            // Loading is requested only when the switch left the image view visible, so type 3
            // never requests an image; onLoadStarted shows the loading view and onResourceReady
            // swaps it back for the bitmap.
            if (imageView.getVisibility() != View.GONE) {
                Uri parse = Uri.parse(banner.getImageUrl());
                Glide.with(activity).load(parse).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        loadingView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Only the superclass runs here, so after a failed load the loading view
                        // set visible in onLoadStarted stays visible.
                        super.onLoadFailed(e, errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        loadingView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                    }
                });
            }
            return view;
        }
    }

    /**
     * Returns this for chaining; since the click handler reads the field on each tap, this can be
     * called before or after show.
     */
    public AdPopupDialog setItemClickListener(OnAdClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Read only inside show, so it must be called before show to take effect.
     */
    public AdPopupDialog setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public interface OnAdClickListener {
        void onAdClick(View view, AdInfoModel ad);
    }
}
