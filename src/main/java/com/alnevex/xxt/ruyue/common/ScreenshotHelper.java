/*
 * Renders in two passes: first every adapter item, then each extra view, into its own bitmap; then
 * it sizes one bitmap to fit them all and stacks them. The parts are recycled once copied, so only
 * the returned bitmap stays valid.
 */
package com.alnevex.xxt.ruyue.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 长截图：列表的全部条目（包括屏幕外的）和其后的几个视图，自上而下画进一张图。
 */
public class ScreenshotHelper {

    @SuppressWarnings("unchecked")
    public Bitmap capture(RecyclerView list, RecyclerView.Adapter adapter, View... views) {
        int width = list.getWidth();
        List<Bitmap> parts = new ArrayList<>();
        // Every item is bound into a fresh holder and laid out at the list's width.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            // Exact list width and unspecified height let each item take its natural height;
            // layout is needed before draw or the view has no size.
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            parts.add(draw(item));
        }
        for (View view : views) {
            parts.add(draw(view));
        }
        int height = 0;
        for (Bitmap part : parts) {
            if (part != null) {
                // The result is as wide as the widest part and as tall as all parts together:
                // items of 100, 120 and 80 px plus a 50 px view give 350 px.
                width = Math.max(width, part.getWidth());
                height += part.getHeight();
            }
        }
        // At least 1 x 1, since createBitmap rejects a zero size when nothing was drawn.
        Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The white fill shows behind parts narrower than the result and behind transparent
        // pixels.
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap part : parts) {
            if (part != null) {
                canvas.drawBitmap(part, 0, top, null);
                top += part.getHeight();
                part.recycle();
            }
        }
        return result;
    }

    // A view with no size (not laid out or gone) adds nothing.
    private Bitmap draw(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
