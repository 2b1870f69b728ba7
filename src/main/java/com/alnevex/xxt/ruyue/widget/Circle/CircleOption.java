/*
 * Custom ImageView that paints a circle and centered text under its normal image content. The
 * setters only store values and do not request a redraw. onDraw reads those values and reuses one
 * Paint, resetting each property it needs before every shape.
 */
package com.alnevex.xxt.ruyue.widget.Circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleOption extends ImageView {
    private final Paint   paint;
    private final Context context;

    boolean clicked = false;//clicked or non-clicked to draw different colors
    boolean addBackground = false;//whether draw background color for the circle
    /**
     * Given in dp. Any value of 0 or less, including the initial -1, makes onDraw use a fixed 86
     * px instead.
     */
    int radius = -1;        //circle radius
    int colorCircle;        //circle colors
    int colorText;          //text colors
    int colorBackground;    //background colors
    int offsetX = 0;
    int offsetY = 0;
    String text = "";

    public CircleOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        colorCircle = Color.argb(205, 245, 2, 51);
        colorText   = colorCircle;
        colorBackground = colorCircle;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setColorCircle(int color) {
        colorCircle = color;
    }

    public void setColorText(int color) {
        colorText = color;
    }

    public void setColorBackground(int color) {
        colorBackground = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setAddBackground(boolean addBackground) {
        this.addBackground = addBackground;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the width serves as both the x and y center, so the shapes sit in the view's middle
        // only when the view is square.
        int width = (int)(getWidth() / 2);
        int radius = 86;
        if (this.radius > 0) {
            radius = dpToPx(context, this.radius);
        }
        getDrawable();

        //setup circle color parameters
        if (!addBackground) {
            // The circle is drawn only when addBackground is false. When clicked it is a disc
            // filled with colorBackground; otherwise it is a 1.5 px ring in colorCircle.
            paint.setStyle(clicked ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(clicked ? colorBackground : colorCircle);
            paint.setStrokeWidth(1.5f);
            canvas.drawCircle(width + offsetX, width + offsetY, radius, paint); //circle
        }
        //setup text color parameters
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTextSize(22);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setColor(clicked ? Color.WHITE : colorText);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Setting the baseline to center − (bottom + top)/2 centers the glyphs vertically. For
        // example, top −20 and bottom 5 give −15/2 = −7 in integer division, so the baseline sits
        // 7 px below center.
        canvas.drawText(text, width + offsetX, width + offsetY - (fm.bottom + fm.top) / 2, paint);
        // Called last, so any image drawable paints over the circle and text.
        super.onDraw(canvas);
    }

    /**
     * Rounds positive dp to the nearest pixel; for example, 43 dp at density 1.5 gives 64.5 + 0.5,
     * which becomes 65.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }
}
