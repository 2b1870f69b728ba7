/*
 * Shows a first-launch guide as a four-page image pager. Its enter button is made visible when the
 * last page is selected and hidden on other pages. onCreateView builds one ImageView per drawable
 * into pageViews, hands that list to GuidePagerAdapter and registers the listener that toggles the
 * button. Pressing the button clears the first-launch flag, opens MainActivity and finishes the
 * host activity.
 */
package com.alnevex.xxt.ruyue.view.launch;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.GuideFragmentBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment {

    /**
     * Sets the order of the guide pages; its length also gives the last-page index checked in
     * onPageSelected.
     */
    private static final int[] GUIDE_IMAGES =
            {R.drawable.img_guide1,
                    R.drawable.img_guide2,
                    R.drawable.img_guide3,
                    R.drawable.img_guide4};
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView enterButton;

    /**
     * Shared with the adapter, which adds and removes these same views instead of creating new
     * ones.
     */
    private List<ImageView> pageViews = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GuideFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide, container, false);
        viewPager = binding.guideViewpager;
        dotsLayout = binding.guideLiner;
        enterButton = binding.guideBtnUse;

        enterButton.setOnClickListener((v -> {
            // Clears the first-launch flag before leaving; apply writes it asynchronously.
            AppConfigManager.getInstance().edit().putAppFirstLaunch(false).apply();
            MainActivity.launch(getContext());
            // Finishing the host means Back from MainActivity does not return to the guide.
            getActivity().finish();
        }));


        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(GUIDE_IMAGES[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pageViews.add(imageView);
        }

        viewPager.setAdapter(new GuidePagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(pageChangeListener);
        return binding.getRoot();
    }

    /**
     * The pages are pre-built views, so the key object handed to ViewPager for each page is the
     * view itself.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<ImageView> pages;

        public GuidePagerAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the exact view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same pre-built view that instantiateItem added for this position.
            container.removeView(pages.get(position));
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With four images, this shows the button only at position 3.
            if (position == GUIDE_IMAGES.length - 1) {
                enterButton.setVisibility(View.VISIBLE);
            } else {
                enterButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
