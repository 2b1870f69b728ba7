/*
 * Shrinks and moves a RelativeLayout search bar inside a CoordinatorLayout as an AppBarLayout
 * collapses. Each time the app bar moves, updateFromAppBar first fills the cached start values
 * through cacheInitialValues. It then turns the app bar's offset into a fraction of its total
 * scroll range. From that fraction it sets the bar's margins, width and vertical position and the
 * alpha of its tv_transfer label. The cached fields are shared across calls, so the first call
 * with a laid-out app bar fixes the start state that every later frame is measured from.
 */
package com.alnevex.xxt.ruyue.widget.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.AppStyles;

public class MainSearchBarBehavior extends CoordinatorLayout.Behavior {

    /**
     * Horizontal distance in pixels by which the left margin grows and the width shrinks at full
     * collapse. It is read from the first styleable attribute, and stays 0 when no attributes are
     * given, so the bar then keeps its left margin and width.
     */
    private int marginDelta;
    private int transferWidth;
    private Context mContext;
    private int mTotalScrollRange;
    private int initialHeight;
    /**
     * Integer.MIN_VALUE marks the two margins as not yet read, so a real margin of 0 is still
     * cached once instead of being read again.
     */
    private int initialLeftMargin = Integer.MIN_VALUE;
    private int initialRightMargin = Integer.MIN_VALUE;
    private int initialWidth;
    private int toolbarHeight;
    private float initialY;
    private float initialTop;
    private float scrollFraction;
    private float yDelta;
    private int transferHeight;
    private final String TAG = MainSearchBarBehavior.class.getSimpleName();

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child,View dependency) {
        // The child must be a RelativeLayout, since the cast fails for any other view type.
        return dependsOnAppBar(parent, (RelativeLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {
        return updateFromAppBar(parent, (RelativeLayout) child, dependency);
    }

    public MainSearchBarBehavior() {
    }

    public MainSearchBarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        if (attributeSet != null) {
            // 获取 XML 中定义的 TypedArray
            TypedArray localTypedArray = mContext.obtainStyledAttributes(attributeSet, AppStyles.StyleableAttrs.MainSearchBarBehavior);

            // 第一个参数是属性的索引值，第二个参数是默认值（在没有给 XML 中属性定义值的时候使用）。
            marginDelta = (int) localTypedArray.getDimension(0, 0);
            // 属性已保存到成员变量中，回收 TypedArray。
            localTypedArray.recycle();
        }
    }

    public boolean dependsOnAppBar(CoordinatorLayout parent, RelativeLayout child,
                                   View dependency) {
        if (dependency instanceof AppBarLayout) {
            return true;
        }

        return false;
    }

    public boolean updateFromAppBar(CoordinatorLayout parent,RelativeLayout child, View dependency) {
        if (! (dependency instanceof AppBarLayout)) {
            //AppBarLayout 发生了改变才执行，也就是手指滑动 AppBarLayout 才会进入这个方法
            return true;
        }
        //缓存初始化了的值，避免重复去获取值
        cacheInitialValues(child, dependency);
        //计算值改变的百分比
        scrollFraction = (initialY - dependency.getY()) * 1.0f / mTotalScrollRange;
        //按百分比调整 child 的边距和宽度
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Both the bar's right margin and, below, the search frame's right margin start from the
        // search frame's cached right margin and shrink by the tv_transfer width times the
        // fraction. With marginDelta 40 and fraction 0.5, the left margin grows by 20 and the
        // width drops by 20.
        layoutParams.setMargins((int) (initialLeftMargin + marginDelta * scrollFraction), layoutParams.topMargin, (int) (initialRightMargin - transferWidth * scrollFraction), layoutParams.bottomMargin);
        layoutParams.width = (int) (initialWidth - marginDelta * scrollFraction);
        TextView tvTransfer = (TextView) child.findViewById(R.id.tv_transfer);
        FrameLayout search = (FrameLayout) child.findViewById(R.id.search);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) search.getLayoutParams();
        layoutParams1.setMargins(layoutParams1.leftMargin,layoutParams1.topMargin, (int) (initialRightMargin - transferWidth * scrollFraction),layoutParams1.bottomMargin);

        // The label fades linearly: fraction 0.5 gives alpha 0.5, and fraction 1 makes it fully
        // transparent.
        tvTransfer.setAlpha(1.0f - scrollFraction);
        search.setLayoutParams(layoutParams1);
        // yDelta puts the bar's top at half the toolbar height at fraction 1: with initialTop 200
        // and toolbarHeight 56, yDelta is 172 and the final y is 200 - 172 = 28.
        child.setY(initialTop - yDelta * scrollFraction);
        // Elevation is raised to 4 only when the fraction is exactly 1.0 on API 21 or later, where
        // views have elevation; a view that already has positive elevation keeps it.
        if (scrollFraction == 1.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if (child.getElevation() <= 0) {
                child.setElevation(4);
            }
        }
        // The CoordinatorLayout params are applied last, so the margin and width changes above
        // take effect together.
        child.setLayoutParams(layoutParams);
        return true;
    }

    //专门用于存放初始的值
    private void cacheInitialValues(RelativeLayout child, View dependency) {
        // Each value except the two margins is cached only while it is 0, so such a value that is
        // really 0 is read again on every call. initialY is stored only together with initialHeight.
        if (initialHeight == 0) {
            initialHeight = dependency.getHeight();
            initialY = dependency.getY();
        }
        if (mTotalScrollRange == 0) {
            mTotalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();
        }
        if (initialWidth == 0) {
            initialWidth = child.getWidth();

        }
        // Margins come from layout params, not from measured size, so these two can be read before
        // the first layout pass.
        if (initialLeftMargin == Integer.MIN_VALUE) {
            CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            initialLeftMargin = layoutParams1.leftMargin;
        }
        if (initialRightMargin == Integer.MIN_VALUE) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) child.findViewById(R.id.search).getLayoutParams();
            initialRightMargin = layoutParams2.rightMargin;
        }
        if (toolbarHeight == 0) {
            toolbarHeight = dependency.findViewById(R.id.toolbar).getHeight();
        }
        if (transferWidth == 0) {
            transferWidth = child.findViewById(R.id.tv_transfer).getWidth();
        }
        if (transferHeight == 0) {
            transferHeight = child.findViewById(R.id.tv_transfer).getHeight();
        }
        if (initialTop == 0 ) {
            initialTop = child.getY();
        }
        if (yDelta == 0 ) {
            // This must follow the initialTop and toolbarHeight reads above, since it is derived
            // from both; toolbarHeight / 2 is integer division, so an odd height rounds down.
            yDelta = initialTop - toolbarHeight / 2;
        }
    }
}
