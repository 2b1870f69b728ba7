/*
 * Moves a FrameLayout child vertically in step with another view whose id comes from an XML
 * attribute. On the first change, applyDependentScroll records that view's y and its distance to
 * the parent's bottom. On every change it turns the view's upward movement into a ratio of that
 * distance. It then places the child above the top by maxTranslation times one plus the ratio.
 */
package com.alnevex.xxt.ruyue.widget.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.support.crash.CrashReporter;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.AppStyles;

public class MapBehavior extends CoordinatorLayout.Behavior {
    private float initialY;
    private float dragRange;
    private float scrollRatio;
    private float maxTranslation;
    private int targetId;
    private Context mContext;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return this.isTargetView(parent, (FrameLayout)child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return this.applyDependentScroll(parent, (FrameLayout)child, dependency);
    }

    public MapBehavior() {
    }

    public MapBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        // Index 1 holds the target id (default -1) and index 0 the maximum translation in pixels
        // (default 100); a missing id is reported through CrashReporter, but construction goes on.
        TypedArray a = context.obtainStyledAttributes(attributeSet, AppStyles.StyleableAttrs.MapBehavior);
        this.targetId = a.getResourceId(1, -1);
        this.maxTranslation = a.getDimension(0, 100f);
        a.recycle();
        if(this.targetId == -1) {
            try {
                throw new Throwable("请指定目标View");
            } catch (Throwable throwable) {
                CrashReporter.report(throwable);
            }
        }

    }

    public boolean isTargetView(CoordinatorLayout parent, FrameLayout child, View dependency) {
        return dependency.getId() == this.targetId;
    }

    public boolean applyDependentScroll(CoordinatorLayout parent, FrameLayout child, View dependency) {
        if(this.dragRange == 0.0F) {
            this.dragRange = (float)parent.getHeight() - dependency.getY();
        }

        if(this.initialY == 0.0F) {
            this.initialY = dependency.getY();
        }

        this.scrollRatio = (initialY - dependency.getY()) / this.dragRange;
        AppLog.debugTagged("TAG", scrollRatio + "");
        // Example: parent height 1000 and target first at y 600 give dragRange 400; with
        // maxTranslation 100 the child rests at y -100, and at y -150 once the target reaches y
        // 400.
        child.setY(-this.maxTranslation * (this.scrollRatio + 1));
        return true;
    }
}
