/*
 * Draws a gauge: a track arc, 31 tick marks with a value label on every sixth, a gradient progress
 * arc ending in a dot, and the current number with a caption at the center. Range, angles and
 * background come from XML attributes. setCurrentNumAnim animates the "currentNum" property, so
 * each frame goes through setCurrentNum, which invalidates and triggers onDraw. Geometry is
 * rebuilt on every draw from the measured width.
 */
package com.alnevex.xxt.ruyue.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alnevex.xxt.ruyue.AppStyles;

import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public class RoundIndicatorView extends View {
    /**
     * Shared by drawTrack, drawTicks and drawTickLabel. Each step sets the stroke width and alpha
     * it needs, and drawTickLabel switches the style back to STROKE after drawing text.
     */
    private Paint tickPaint;
    private Paint progressPaint;
    private Paint dotPaint;
    private Paint textPaint;

    /**
     * Upper end of the scale. Progress above it fills the whole sweep, and tick labels are
     * fractions of it.
     */
    private int maxNum = 500;
    private int currentNum = 0;

    private int mWidth;
    private int mHeight;

    /**
     * Set in onDraw to one fifth of the measured width. For example, a 1000 px wide view gives a
     * radius of 200.
     */
    private int radius;
    /**
     * Also used as the stroke width of the inner track ring. Each tick spans that ring's band,
     * from radius - tickLength/2 to radius + tickLength/2.
     */
    private int tickLength;
    private int progressWidth;

    /**
     * With null positions, SweepGradient spreads these stops evenly around a full circle, starting
     * at the positive x axis.
     */
    private int[] gradientColors = new int[]{
            0xFFFFFFFF, 0X00FFFFFF, 0X99FFFFFF, 0XFFFFFFFF
    };

    private Context context;

    /**
     * Degrees in canvas convention: 0 points right and angles grow clockwise. The defaults, 160
     * and 220, run from 160 to 380, centred on 270, which is straight up.
     */
    private int startAngle;
    private int sweepAngle;

    private int bgColor = 0xFF888888;

    public int getCurrentNum() {
        return currentNum;
    }
    /**
     * Also the animator's target. There is no clamping here, and drawProgressArc caps values above
     * maxNum at the full sweep.
     */
    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
        invalidate();
    }

    /**
     * Does not invalidate, so the new range appears at the next redraw.
     */
    public void setMaxNum(int maxNum)
    {
        this.maxNum = maxNum;
    }

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initPaints();
    }

    /**
     * Duration grows with the size of the jump. From 0 to 250 with maxNum 500 gives 250/500 * 1500
     * + 500 = 1250 ms. From 0 to 600 gives 2300, capped to 2000. Negative targets become 0.
     */
    public void setCurrentNumAnim(int number) {
        if (number < 0) number = 0;

        //动画执行时长
        float millis = Math.abs(number - currentNum) / (float) maxNum * 1500.0f + 500.0f;

        // With only an end value, ObjectAnimator reads the start through getCurrentNum and writes
        // frames through setCurrentNum by name, so renaming either breaks the animation.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "currentNum", number);
        animator.setDuration((long) Math.min(millis, 2000));
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int num = (int) animation.getAnimatedValue();
                int color = colorForNum(num);
                setBackgroundColor(color);
            }
        });
        animator.start();
    }

    private int colorForNum(int num) {
        return 0;
    }

    /**
     * Only tickPaint gets fixed settings here. The other paints are configured at draw time.
     */
    private void initPaints() {
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setDither(true);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(Color.WHITE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void readAttributes(AttributeSet attrs) {
        // Attribute values are read by position: 0 is the background colour, 1 is maxNum, 2 is
        // startAngle and 3 is sweepAngle. Each falls back to the shown default when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyles.Styleable.RoundIndicatorView);
        this.maxNum = typedArray.getInt(1, maxNum);
        this.startAngle = typedArray.getInt(2, 160);
        this.sweepAngle = typedArray.getInt(3, 220);
        this.bgColor = typedArray.getColor(0, 0XFF888888);
        setBackgroundColor(bgColor);
        this.tickLength = dp(8);
        this.progressWidth = dp(4);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // EXACTLY, covering fixed sizes and match_parent, takes the given size. Any other mode
        // uses a fixed 300 x 200 dp, even under AT_MOST, where the spec size is not consulted.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            //具体的值和match_parent
            mWidth = widthSize;
        } else {
            //wrap_content
            mWidth = dp(300);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = dp(200);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        radius = (int) (getMeasuredWidth() / 5);

        canvas.save();

        // Moves the origin to the horizontal centre and width/5 + 70 px down, where width/5 is the
        // radius. Both offsets use the width: a 1000 px wide view puts the centre at (500, 270).
        canvas.translate(mWidth / 2, mWidth / 5 + 70);

        // Drawing order sets layering: the ticks cover the track, and the progress arc and dot
        // cover the outer track ring.
        drawTrack(canvas);

        drawTicks(canvas);

        drawProgressArc(canvas);

        drawCenterText(canvas);

        canvas.restore();
    }

    /**
     * Draws the number at size radius/4, centred horizontally with its baseline on the origin.
     * Below it goes the caption at radius/8, placed at its bound height plus 20 px.
     */
    private void drawCenterText(Canvas canvas) {
        canvas.save();

        textPaint.setStyle(Style.FILL);
        textPaint.setTextSize((float) (radius / 4));

        textPaint.setColor(Color.WHITE);
        canvas.drawText("" + currentNum, -textPaint.measureText("" + currentNum) / 2, 0, textPaint);

        textPaint.setTextSize((float) (radius / 8));
        Rect rect = new Rect();
        textPaint.getTextBounds("可用出行点数（点）", 0, "可用出行点数（点）".length(), rect);
        canvas.drawText("可用出行点数（点）", -rect.width() / 2, rect.height() + 20, textPaint);
        canvas.restore();
    }

    private void drawProgressArc(Canvas canvas) {
        canvas.save();
        progressPaint.setStyle(Style.STROKE);
        int intervalAngle;
        // The angle is proportional to the value. With maxNum 500, currentNum 250 and sweep 220,
        // it is 0.5 * 220 = 110 degrees.
        if(currentNum <= maxNum) {
            intervalAngle = (int) ((currentNum / (float)maxNum) * sweepAngle);
        } else {
            intervalAngle = sweepAngle;
        }
        progressPaint.setStrokeWidth(progressWidth);
        SweepGradient sweepGradient = new SweepGradient(0, 0, gradientColors, null);
        progressPaint.setShader(sweepGradient);

        // Same ring as the outer track in drawTrack, radius + 10 dp, so the progress covers that
        // thin track.
        int offsetRadius = dp(10);
        RectF rect = new RectF(-radius - offsetRadius, -radius - offsetRadius, radius + offsetRadius, radius + offsetRadius);
        canvas.drawArc(rect, startAngle, intervalAngle, false, progressPaint);

        //圆点坐标
        float dotX = (float) ((radius + dp(10)) * cos(toRadians(startAngle + intervalAngle)));
        // Converts the arc's end angle to x and y on that ring. With defaults at half progress the
        // angle is 160 + 110 = 270, so cos is 0, sin is -1, and the dot sits straight above the
        // centre.
        float dotY = (float) ((radius + dp(10)) * sin(toRadians(startAngle + intervalAngle)));
        dotPaint.setStyle(Style.FILL);
        dotPaint.setColor(Color.WHITE);
        // SOLID blur keeps the circle opaque and adds a soft halo 3 dp wide outside it.
        dotPaint.setMaskFilter(new BlurMaskFilter(dp(3), Blur.SOLID));
        canvas.drawCircle(dotX, dotY, dp(3), dotPaint);

        canvas.restore();
    }

    private void drawTicks(Canvas canvas) {
        canvas.save();

        // 30 intervals across the sweep give 31 ticks. With the default 220, each step is about
        // 7.33 degrees.
        float angleInterval = sweepAngle / (float)(30);
        // Ticks are drawn pointing up, at 270 degrees, so rotating by startAngle - 270 (default
        // -110) puts the first tick at startAngle.
        canvas.rotate((startAngle - 270));

        for(int i = 0; i <= 30; i++) {
            // Every sixth tick (i = 0, 6, ..., 30) is major and labelled maxNum * i / 30 in
            // integer arithmetic. With maxNum 500 the labels are 0, 100, ..., 500.
            if(i % 6 == 0) {
                tickPaint.setStrokeWidth(dp(2));
                tickPaint.setAlpha(0x70);
                // Major ticks are wider and extend 1 dp further toward the centre than minor ones.
                canvas.drawLine(0, -radius - tickLength / 2, 0, -radius + tickLength / 2 + dp(1), tickPaint);
                drawTickLabel(canvas, "" + maxNum * i / 30, tickPaint);
            } else {
                tickPaint.setStrokeWidth(dp(1));
                tickPaint.setAlpha(0x50);
                canvas.drawLine(0, -radius - tickLength / 2, 0, -radius + tickLength / 2, tickPaint);
            }
            canvas.rotate(angleInterval);
        }

        canvas.restore();
    }

    private void drawTickLabel(Canvas canvas, String label, Paint textPaint) {
        textPaint.setStyle(Style.FILL);
        textPaint.setTextSize(sp(8));
        // Drawn in the rotated frame, 15 dp inside the ring, so each label turns with its tick.
        canvas.drawText(label, -textPaint.measureText(label) / 2, -radius + dp(15), textPaint);
        textPaint.setStyle(Style.STROKE);
    }

    /**
     * Draws two full-sweep rings. The inner one, at the radius, is as wide as the ticks. The outer
     * one is thin, at radius + 10 dp, and sits under the progress arc.
     */
    private void drawTrack(Canvas canvas) {
        canvas.save();

        tickPaint.setAlpha(0x40);
        tickPaint.setStrokeWidth(tickLength);
        RectF rect = new RectF(-radius, -radius, radius, radius);
        canvas.drawArc(rect, startAngle, sweepAngle, false, tickPaint);

        tickPaint.setStrokeWidth(progressWidth);
        int offsetRadius = dp(10);
        rect = new RectF(-radius - offsetRadius, -radius - offsetRadius, radius + offsetRadius, radius + offsetRadius);
        canvas.drawArc(rect, startAngle, sweepAngle, false, tickPaint);


        canvas.restore();
    }

    //dp转为pix
    protected int dp(int dp) {
        // Truncates toward zero. At a density of 2.75, dp(3) is 8.25 and becomes 8 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int sp(int sp){
        // Same as dp but also scaled by the user's font size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
