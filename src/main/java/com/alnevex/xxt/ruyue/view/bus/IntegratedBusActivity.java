/*
 * Acts as a bus home screen built with data binding. The search box opens SearchActivity with type
 * 1, the hint opens the collection screen, the subtitle opens the alert screen, and the back icon
 * finishes. onCreate paints the status bar and toolbar white and offers the first-run guide from a
 * ViewStub. It hosts a NearFragment, adding it only when no current fragment is reported.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewStubProxy;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.FirstRunHelper;
import com.alnevex.xxt.ruyue.databinding.ActivityIntegratedBusBinding;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.ykrank.library.StatusBarUtils;

public class IntegratedBusActivity extends BaseActivity {


    /**
     * Binding proxy for the first-run guide stub; onCreate hands its ViewStub to FirstRunHelper.
     */
    private ViewStubProxy binding;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, IntegratedBusActivity.class));
        // overridePendingTransition must follow startActivity directly so the in/out animations
        // apply to this launch.
        activity.overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityIntegratedBusBinding actBinding = DataBindingUtil.setContentView(IntegratedBusActivity.this, R.layout.activity_integratedbus);
        binding = actBinding.viewStubShowcase;
        actBinding.etSearch.setOnClickListener(v -> SearchActivity.startWithType(IntegratedBusActivity.this, 1));
        actBinding.tvHint.setOnClickListener(v -> CollectionActivity.start(IntegratedBusActivity.this));
        actBinding.tvSubtitle.setOnClickListener(v -> AlertActivity.start(IntegratedBusActivity.this));
        actBinding.ivBack.setOnClickListener(v -> finish());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        // showGuideView may return null, in which case no help image is set.
        ImageView helpImg = (ImageView) FirstRunHelper.showGuideView((Activity) this, binding.getViewStub(), (View.OnClickListener) null);
        if (helpImg != null) {
            helpImg.setImageResource(R.drawable.img_help2);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
        if ((NearFragment) getCurrentFragment() == null) {
            addFragment(NearFragment.newInstance(), NearFragment.class.getName());
        }
    }
}
