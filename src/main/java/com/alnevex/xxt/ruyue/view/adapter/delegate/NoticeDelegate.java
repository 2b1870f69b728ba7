/*
 * Binds route-change notice rows from NoticeItem. bind maps the notice type to a label text and a
 * badge background, then fills the route and time texts, clearing each one when it is null. The
 * holder finds the badge layout and its three texts once per row. createViewHolder inflates
 * item_notice with an inflater built from the stored Activity.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.notice.NoticeItem;

/**
 * 线路变更公告列表项
 */
public class NoticeDelegate extends BaseItemDelegate<NoticeItem, NoticeDelegate.NoticeViewHolder> {

    /**
     * Supplies the context for the LayoutInflater used in createViewHolder.
     */
    private Activity activity;

    public NoticeDelegate(Activity context, int layoutResId) {
        super(context, layoutResId);
        this.activity = context;
    }

    @Override
    @NonNull
    protected Class<NoticeItem> getModelClass() {
        return NoticeItem.class;
    }

    @Override
    public void bind(NoticeItem model, int position, @NonNull NoticeViewHolder holder) {
        // Type 0 is a route adjustment, 1 a route addition and 2 a route deletion. Any other value
        // leaves the label and badge as they were on the reused view.
        if (model.type == 0) {
            holder.routeTypeText.setText("线路调整");
            // The drawable set on the next line replaces this colour as the background. The
            // drawable is therefore what each type ends up showing.
            holder.routeTypeLayout.setBackgroundColor(Color.parseColor("#fb9700"));
            holder.routeTypeLayout.setBackgroundResource(R.drawable.shape_small_circle_corner_orange_background);
        } else if (model.type == 1) {
            holder.routeTypeText.setText("线路新增");
            holder.routeTypeLayout.setBackgroundColor(Color.parseColor("#fb9700"));
            holder.routeTypeLayout.setBackgroundResource(R.drawable.shape_small_circle_corner_blue_background);
        } else if (model.type == 2) {
            holder.routeTypeText.setText("线路删除");
            holder.routeTypeLayout.setBackgroundColor(Color.parseColor("#fb9700"));
            holder.routeTypeLayout.setBackgroundResource(R.drawable.shape_small_circle_corner_red_background);
        }
        // A null route or time clears the text, so a recycled row does not show the
        // earlier notice's value.
        if (model.route != null) {
            holder.routeText.setText(model.route);
        } else {
            holder.routeText.setText("");
        }
        if (model.routeTime != null) {
            holder.routeTimeText.setText(model.routeTime);
        } else {
            holder.routeTimeText.setText("");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The row is inflated with the parent for its layout params, and attaching is left to
        // RecyclerView.
        return new NoticeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_notice, parent, false));
    }

    protected static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout routeTypeLayout;
        private final TextView routeTypeText;
        private final TextView routeText;
        private final TextView routeTimeText;

        public NoticeViewHolder(View itemView) {
            super(itemView);

            // The cast requires layout_route_type in item_notice to be a LinearLayout. Otherwise,
            // row creation throws a ClassCastException.
            routeTypeLayout = (LinearLayout) itemView.findViewById(R.id.layout_route_type);
            routeTypeText = (TextView) itemView.findViewById(R.id.tv_route_type);
            routeText = (TextView) itemView.findViewById(R.id.tv_notice_route);
            routeTimeText = (TextView) itemView.findViewById(R.id.tv_notice_route_time);
        }
    }
}
