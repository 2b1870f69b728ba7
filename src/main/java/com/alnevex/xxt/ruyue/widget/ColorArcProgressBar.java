/*
 * Custom view that draws a gauge: an optional ring of tick marks, a thin background arc, a
 * gradient-filled progress arc, and optional value, unit and title text in the centre. Attributes
 * read in the constructor set colours, widths, the value range and the starting value, and
 * initPaints then derives the arc rectangle, centre and paints from those sizes. setCurrentValues
 * clamps a value and animates currentAngle towards it with a ValueAnimator whose listener also
 * updates the displayed number. onDraw invalidates itself on every pass and paints whatever angle
 * the animation has reached.
 */
package com.alnevex.xxt.ruyue.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.alnevex.xxt.ruyue.AppStyles;

/**
 * description：进度条
 */
public class ColorArcProgressBar extends View {

    /*自定义属性*/
    private int progressColor;//内层圆弧颜色
    private String unit;//单位
    private String title;//标题
    /*自定义属性*/

    /*是否需要*/
    private boolean needTitle;//是否需要标题
    private boolean needValue;//是否需要显示当前进度值
    private boolean needUnit;//是否需要单位
    /*是否需要*/

    private Paint arcPaint;//圆弧画笔
    private Paint progressPaint;//当前进度画笔
    private Paint valuePaint; //进度值画笔
    private Paint unitPaint;//单位画笔
    private Paint dialPaint;//表盘刻度线画笔
    private Paint titlePaint;//标题画笔

    private ValueAnimator animator;//动画
    private PaintFlagsDrawFilter drawFilter;//抗锯齿
    private SweepGradient gradient; //弧形渐变
    private Matrix gradientMatrix;
    private RectF arcRect;//包裹圆弧的矩形区域

    private float centerX; //圆心X
    private float centerY; //圆心Y

    /**
     * Measured in pixels; setDiameter converts its dp argument before storing it here.
     */
    private float diameter = 500; //内弧直径
    /**
     * Android arc angles run clockwise from the 3 o'clock direction, so 270 starts both arcs at 12
     * o'clock.
     */
    private float startAngle = 270;//开始角度
    private float sweepAngle = 270; //圆弧扫过的角度
    /**
     * Sweep of the progress arc in degrees; only the listener in animateArc writes it.
     */
    private float currentAngle = 0; //当前进度所在位置对应的角度
    private float lastAngle;        //当前进度的上一个角度
    /**
     * Degrees per unit of value, set by setMaxValues as sweepAngle / maxValue. It stays 0 until
     * that runs, and the one-argument constructor never runs it.
     */
    private float anglePerUnit;  //一个数据对应的角度
    private int[] gradientColors = new int[]{0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, 0xFFFF0000};

    private float currentValue = 0;// 当前数值
    private float maxValue = 60;// 初始化最大值

    /**
     * Field initializers run after the View super constructor, so dp2px can already reach
     * getContext().
     */
    private float bgArcWidth = dp2px(2);//内层圆弧宽度
    private float progressWidth = dp2px(10);//圆弧宽度
    private float textSize = dp2px(60);//显示的值的字号
    private float hintSize = dp2px(15);//单位字号
    private float titleSize = dp2px(13);//标题字号
    private int animDuration = 1000; //动画的时长
    private float outerPadding = dp2px(13);//外弧和内弧的间隔
    private float dialTickLength = dp2px(5);//表盘短刻度线长度
    private final int padding = dp2px(8);//内部圆弧区域离View边缘间距

    private String textColor = "#676767"; //字体颜色
    private String majorDialColor = "#111111";//表盘长刻度线颜色
    private String minorDialColor = "#111111";//表盘短刻度线颜色
    private boolean visible = true;//是否显示

    public ColorArcProgressBar(Context context) {
        super(context, null);
        initPaints();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttributes(context, attrs);
        initPaints();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyles.Styleable.ColorArcProgressBar);
        /*渐变色*/
        int color1 = array.getColor(4, 0xFF00FF00);
        int color2 = array.getColor(5, color1);
        int color3 = array.getColor(6, color1);
        gradientColors = new int[]{color1, color2, color3, color3};
        /*渐变色*/

        sweepAngle = array.getInteger(15, 270);//圆弧扫过的角度
        bgArcWidth = array.getDimension(1, dp2px(2));//内层圆弧宽度
        progressWidth = array.getDimension(7, dp2px(10));//圆弧宽度

        needTitle = array.getBoolean(10, false);//是否需要标题
        needValue = array.getBoolean(8, false);//是否需要内容
        needUnit = array.getBoolean(11, false);//是否需要单位
        needDial = array.getBoolean(9, false);//是否需要表盘

        unit = array.getString(14);//单位
        title = array.getString(13);//标题

        /*custom*/
        currentValue = array.getFloat(2, 0);
        maxValue = array.getFloat(12, 60);
        progressColor = array.getColor(0, Color.WHITE);
        diameter = array.getDimension(3, diameter);
        // anglePerUnit is derived from sweepAngle, so sweepAngle must be read before this call.
        // For example, 270 / 60 gives 4.5 degrees per unit. The current value needs it to find
        // its angle, so it is set after.
        setMaxValues(maxValue);
        setCurrentValues(currentValue);

        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height ignore the measure specs and are always equal. At density 1 with the
        // defaults this is 500 + 2·13 + 10 + 2·8 = 552 px.
        int width = (int) (diameter + outerPadding * 2 + progressWidth + padding * 2);
        int height = (int) (diameter + outerPadding * 2 + progressWidth + padding * 2);
        setMeasuredDimension(width, height);
    }

    private boolean needDial;//是否需要表盘
    /**
     * Arc rectangle, centre and gradient are computed here from the diameter, widths and paddings
     * current at construction; of the later setters only setDiameter recomputes them.
     */
    private void initPaints() {
        //内部圆弧RectF
        arcRect = new RectF();
        /*必须加上progressWidth的一半 不然会画出区域*/
        arcRect.top = outerPadding + progressWidth / 2 + padding;
        arcRect.left = outerPadding + progressWidth / 2 + padding;
        arcRect.right = diameter + outerPadding + progressWidth / 2 + padding;
        arcRect.bottom = diameter + outerPadding + progressWidth / 2 + padding;

        //确定圆心
        centerX = (diameter + outerPadding * 2 + progressWidth + padding * 2) / 2;
        centerY = (diameter + outerPadding * 2 + progressWidth + padding * 2) / 2;

        //表盘刻度线画笔
        dialPaint = new Paint();
        dialPaint.setColor(Color.parseColor(minorDialColor));

        //内层弧形画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);//抗锯齿
        arcPaint.setStyle(Paint.Style.STROKE);//画笔类型：描边
        arcPaint.setStrokeWidth(bgArcWidth);
        arcPaint.setColor(progressColor);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        //弧形画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);//抗锯齿
        progressPaint.setStyle(Paint.Style.STROKE);//画笔类型：描边
        progressPaint.setStrokeCap(Paint.Cap.ROUND);//设置图形之间的衔接处
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(Color.GREEN);

        //当前进度值画笔
        valuePaint = new Paint();
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        //单位画笔
        unitPaint = new Paint();
        unitPaint.setTextSize(hintSize);
        unitPaint.setColor(Color.parseColor(textColor));
        unitPaint.setTextAlign(Paint.Align.CENTER);

        //标题画笔
        titlePaint = new Paint();
        titlePaint.setTextSize(titleSize);
        titlePaint.setColor(Color.parseColor(textColor));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        //渐变梯度
        gradient = new SweepGradient(centerX, centerY, gradientColors, null);
        gradientMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //抗锯齿
        canvas.setDrawFilter(drawFilter);

        //外部表盘刻度线
        if(needDial) {
            // Forty ticks 9 degrees apart cover 360 degrees. Indexes 16 to 24 are skipped to leave
            // a gap around the bottom but still rotate the canvas, so after the loop it is back at
            // its starting orientation for the arcs below.
            for (int i = 0; i < 40; i++) {
                if (i > 15 && i < 25) {
                    canvas.rotate(9, centerX, centerY);
                    continue;
                }
                // Every fifth tick is a long one spanning the whole outerPadding gap; the others
                // are dialTickLength long and centred in that gap.
                if (i % 5 == 0) {
                    dialPaint.setStrokeWidth(dp2px(2));
                    dialPaint.setColor(Color.parseColor(majorDialColor));

                    canvas.drawLine(centerX, centerY - diameter / 2 - (progressWidth / 2) - padding
                            , centerX, centerY - diameter / 2 - (progressWidth / 2) - padding - outerPadding, dialPaint);
                } else {
                    dialPaint.setStrokeWidth(dp2px(1.4f));
                    dialPaint.setColor(Color.parseColor(minorDialColor));
                    canvas.drawLine(centerX, centerY - diameter / 2 - (progressWidth / 2) - padding
                                    - ((outerPadding-dialTickLength)/2)
                            , centerX, centerY - diameter / 2 - (progressWidth / 2) - padding
                                    - ((outerPadding-dialTickLength)/2) - dialTickLength, dialPaint);
                }
                canvas.rotate(9, centerX, centerY);
            }
        }

        //底部内层弧形
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);

        //设置渐变色
        gradientMatrix.setRotate(130, centerX, centerY);
        gradient.setLocalMatrix(gradientMatrix);
        progressPaint.setShader(gradient);

        //外层移动的弧形
        canvas.drawArc(arcRect, startAngle, currentAngle, false, progressPaint);

        //显示当前值
        if (needValue) {
            // %.0f rounds to a whole number, so 29.6 shows as 30. The baseline sits a third of
            // textSize below the centre, with the unit lower still and the title above.
            canvas.drawText(String.format("%.0f", currentValue), centerX, centerY + textSize / 3, valuePaint);
        }

        //显示单位
        if (needUnit) {
            canvas.drawText(unit, centerX, centerY + textSize * 2 / 3, unitPaint);
        }
        //显示标题
        if (needTitle) {
            canvas.drawText(title, centerX, centerY - textSize * 2 / 3, titlePaint);
        }
        // Requesting another frame from inside onDraw keeps the view redrawing without pause. That
        // is how changes the animator makes to currentAngle reach the screen, since its listener
        // does not invalidate.
        invalidate();
    }

    /**
     * 设置最大值
     */
    public void setMaxValues(float maxValues) {
        maxValue = maxValues;
        // Changing the maximum does not move the arc already drawn; it only affects later
        // setCurrentValues calls.
        anglePerUnit = sweepAngle / maxValue;
    }

    /**
     * 设置当前值
     */
    public void setCurrentValues(float currentValues) {
        // Values are clamped to [0, maxValue] before animating. With maxValue 60 and sweep 270, a
        // value of 30 animates the arc to 30 × 4.5 = 135 degrees.
        if (currentValues > maxValue) {
            currentValues = maxValue;
        }
        if (currentValues < 0) {
            currentValues = 0;
        }
        currentValue = currentValues;
        // The animation starts from wherever currentAngle is now, even midway through an earlier
        // animation, so the arc moves on without jumping.
        lastAngle = currentAngle;
        animateArc(lastAngle, currentValues * anglePerUnit, animDuration);
    }

    public void setBgArcWidth(int width) {
        // This setter and the three after it only store the value. The paints built in initPaints
        // keep the old width or size until initPaints runs again, and only setDiameter triggers
        // that.
        this.bgArcWidth = width;
    }

    /**
     * 设置圆弧的宽度
     */
    public void setProgressWidth(int width) {
        progressWidth = width;
    }

    /**
     * 设置当前值的字体大小
     */
    public void setTextSize(int size) {
        textSize = size;
    }

    /**
     * 设置提示信息的字体大小
     */
    public void setHintSize(int size) {
        hintSize = size;
    }

    /**
     * 设置单位
     */
    public void setUnit(String str) {
        unit = str;
        invalidate();//实时更新
    }

    /**
     * 设置内部圆弧直径
     */
    public void setDiameter(int diameter){
        // Takes dp. Rebuilding through initPaints also picks up the widths and text sizes stored
        // by the setters above.
        this.diameter = dp2px(diameter);
        initPaints();
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setIsNeedTitle(boolean isNeedTitle) {
        this.needTitle = isNeedTitle;
    }

    private void setIsNeedUnit(boolean isNeedUnit) {
        this.needUnit = isNeedUnit;
    }

    private void setIsNeedDial(boolean isNeedDial) {
        this.needDial = isNeedDial;
    }
    /**
     * 通过属性动画实现动画效果
     */
    private void animateArc(float start, float end, int timeMillis) {
        // The listener writes each animated angle into currentAngle and turns it back into a value
        // with anglePerUnit, so the centre number counts along with the arc over animDuration ms.
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(timeMillis);
        animator.setTarget(currentAngle);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //更新当前值
                currentAngle = (float) animation.getAnimatedValue();
                currentValue = currentAngle / anglePerUnit;
            }
        });
        animator.start();
    }


    private int dp2px(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 1.4 dp at density 1.5 is 2.1 + 0.5 = 2.6, truncated to 2 px.
        return (int) (dp * scale + 0.5f * (dp >= 0 ? 1 : -1));
    }

    /**
     * Width of the default display in pixels.
     */
    private int getScreenWidth() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
