/*
 * Draws a Material-style spinning arc on top of AbstractLoadingDrawable's repeating 0 to 1
 * animator. In the first half of each cycle the start angle eases 288° ahead. In the second half
 * the end angle eases 288° to catch up. The arc's sweep therefore opens and closes once per cycle.
 * The whole arc also rotates 216° per cycle, counted across cycles by the repeat listener, which
 * also rebases both angles on the last end angle. Instances come only from Builder, which
 * overrides the constructor's defaults with any positive (or, for colour, non-zero) values it
 * holds.
 */
package com.alnevex.xxt.ruyue.widget.loading.material;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.widget.loading.AbstractLoadingDrawable;

public class Options extends AbstractLoadingDrawable {

    private static final Interpolator MATERIAL_INTERPOLATOR = new FastOutSlowInInterpolator();
    // mSweepAngle 进度条角度
    private float mStartAngle, mEndAngle, mOriginalEndAngle, mOriginalStartAngle;
    private float mSweepAngle;
    private float mPadding;
    private float mRadius;

    private final Paint mPaint = new Paint();
    private int mColor;
    private float mStrokeWidth;
    private float mRingInset;

    // 旋转次数
    private float mRotationCount;
    // 整体旋转角度
    private float mRotation;

    private final RectF mTempBounds = new RectF();

    private final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // Rotation counting restarts with each start(), so mRotation begins at 0.
            mRotationCount = 0;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
            // Both originals and the start angle take the end angle. The next cycle therefore
            // begins with a zero-length arc where the previous one closed.
            storeOriginals();
            mStartAngle = mEndAngle;

            // Wraps at 5 because 5 × 216° = 1080°, three full turns. At count 4 with progress 1
            // the rotation is 864 + 216 = 1080°, which matches count 0 with progress 0, so the
            // wrap is seamless.
            mRotationCount = (mRotationCount + 1) % 5f;
        }
    };

    private Options(Context context) {
        super(context);

        init(context);
        initPaint();
        // The listener can only be attached after super() has created the animator.
        addAnimatorListener(mAnimatorListener);
    }

    private void init(Context context) {
        mStrokeWidth = UiUtils.dp2px(context, 4f);
        mRingInset = UiUtils.dp2px(context, 12.5f);
        mPadding = UiUtils.dp2px(context, 2f);
        mColor = Color.GREEN;
        // Intrinsic size is still 0 here, so the radius is clamped to half the stroke width;
        // applyBuilder recomputes it.
        computeRadius(intrinsicWidth, intrinsicHeight);
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mColor);
    }

    @Override
    protected void draw(Canvas canvas) {
        // The save/restore pair keeps the rotation below from leaking into the caller's canvas.
        final int save = canvas.save();

        int width = mBounds.right - mBounds.left;
        int height = mBounds.bottom - mBounds.top;
        float size;

        // The side of a centred square is the shorter side minus padding and stroke on both edges.
        // Example: 100×80 bounds with 4 px padding and 8 px stroke give size 80 − 24 = 56, a left
        // inset of (100 − 56) / 2 = 22 and a top inset of 12.
        if (width < height) {
            size = width - (mPadding + mStrokeWidth) * 2;
        } else {
            size = height - (mPadding + mStrokeWidth) * 2;
        }

        mTempBounds.left = mBounds.left + (width - size) / 2f;
        mTempBounds.right = mBounds.right - (width - size) / 2f;
        mTempBounds.top = mBounds.top + (height - size) / 2f;
        mTempBounds.bottom = mBounds.bottom - (height - size) / 2f;

        // Rotates about the arc's centre, so the spin does not shift the arc off centre.
        canvas.rotate(mRotation, mTempBounds.centerX(), mTempBounds.centerY());

        // 防止点太小没长度，画不出来
        if (mSweepAngle != 0) {
            canvas.drawArc(mTempBounds, mStartAngle, mSweepAngle, false, mPaint);
        }

        canvas.restoreToCount(save);
    }

    @Override
    protected void applyProgress(float progress) {
        // 在动画 前半部分 位移 开始点跟着走
        // 前半部分 0-0.5
        if (progress <= 0.5f) {
            // At progress 0.5 the interpolation reaches 1, so the start angle is 288° past its
            // original. The end angle is untouched, so the sweep (end − start) grows from 0 to
            // −288°.
            mStartAngle = mOriginalStartAngle + MATERIAL_INTERPOLATOR.getInterpolation(progress / 0.5f) * 288f;
        }

        // 在动画后半部分 位移 结束点在走
        //后半部分 0.5-1
        if (progress > 0.5f) {
            // At progress 1 the end angle is 288° past its original. Because both originals are
            // equal at cycle start, it lands on the start angle and the sweep closes back to 0.
            mEndAngle = mOriginalEndAngle + MATERIAL_INTERPOLATOR.getInterpolation((progress - 0.5f) / 0.5f) * 288f;
        }

        //防止画画的角度不动
        if (Math.abs(mEndAngle - mStartAngle) > 0) {
            // When the two angles are exactly equal, the previous sweep is kept rather than set to
            // 0.
            mSweepAngle = mEndAngle - mStartAngle;
        }

        // 整体旋转角度，1080 = 360 * 3，mRotationCount 每 5 次回到同一角度
        mRotation = (mRotationCount / 5f) * 1080f + (216f * progress);
    }

    @Override
    protected void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    protected void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    protected void reset() {
        // Zeroes all angles before each run; mRotationCount is reset separately in
        // onAnimationStart.
        resetOriginals();
    }

    private void computeRadius(float width, float height) {
        // Half the shorter side minus the inset, but never less than half the stroke rounded up.
        // Example: width 0 gives a negative value, so the radius becomes ceil(stroke / 2).
        float radius = Math.min(width, height) / 2 - mRingInset;

        float minRadius = (float) Math.ceil(mStrokeWidth / 2);
        mRadius = radius < minRadius ? minRadius : radius;
    }

    private void storeOriginals() {
        mOriginalEndAngle = mEndAngle;
        mOriginalStartAngle = mEndAngle;
    }

    private void resetOriginals() {
        mOriginalEndAngle = 0;
        mOriginalStartAngle = 0;
        mEndAngle = 0;
        mStartAngle = 0;
    }

    private void applyBuilder(Builder builder) {
        // A zero or negative builder value keeps the default. mDuration reaches the animator only
        // on the next start(), which sets the duration again.
        intrinsicWidth = builder.mWidth > 0 ? builder.mWidth : intrinsicWidth;
        intrinsicHeight = builder.mHeight > 0 ? builder.mHeight : intrinsicHeight;

        mStrokeWidth = builder.strokeWidth > 0 ? builder.strokeWidth : mStrokeWidth;
        mRingInset = builder.radiusInset > 0 ? builder.radiusInset : mRingInset;

        mDuration = builder.mDuration > 0 ? builder.mDuration : mDuration;

        // Colour 0 is treated as unset, so a fully transparent colour cannot be chosen through the
        // builder.
        mColor = builder.mColor != 0 ? builder.mColor : mColor;

        // The paint is re-initialized so that the new stroke width and colour take effect.
        initPaint();
        computeRadius(intrinsicWidth, intrinsicHeight);
    }

    /**
     * Collects optional overrides. Fields left at 0 fall back to the Options defaults in
     * applyBuilder. Duration and ring inset have no setters here, so they always keep their
     * defaults.
     */
    public static class Builder {
        private int mWidth, mHeight;
        private int mDuration;
        private int mColor = 0;
        private Context mContext;
        private int strokeWidth;

        private int radiusInset;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setColor(int color) {
            this.mColor = color;
            return this;
        }

        /** The drawable's width and height, in pixels. */
        public Builder setSize(int size) {
            this.mWidth = size;
            this.mHeight = size;
            return this;
        }

        public Options build() {
            // The constructor first applies the defaults, then applyBuilder overwrites them with
            // whatever this builder set.
            Options options = new Options(mContext);
            options.applyBuilder(this);
            return options;
        }
    }
}
