/*
 * Binds stop notices to rows with a coloured type tag, a route label and a description. bindItem
 * maps the numeric type to a tag text and a rounded background drawable, then fills the two text
 * views.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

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
import com.alnevex.xxt.ruyue.viewmodel.info.StopInfo;

public class NoticeDelegate extends BaseDelegate<StopInfo, NoticeDelegate.NoticeViewHolder> {


    /**
     * Supplies the LayoutInflater used for new rows.
     */
    private Activity activity;

    public NoticeDelegate(Activity context, int layout) {
        super(context, layout);
        this.activity = context;

    }

    @NonNull
    @Override
    protected Class<StopInfo> getModelClass() {
        return StopInfo.class;
    }

    @Override
    public void bindItem(StopInfo item, int position, @NonNull NoticeViewHolder holder) {
        // Types 0, 1 and 2 each pick their own tag text and an orange, blue or red rounded
        // background drawable. A value outside these leaves the tag as the holder last showed it.
        if (item.type == 0) {
            holder.typeText.setText("线路调整");
            holder.typeLayout.setBackgroundColor(Color.parseColor("#fb9700"));
            holder.typeLayout.setBackgroundResource(R.drawable.shape_small_circle_corner_orange_background);
        } else if (item.type == 1) {
            holder.typeText.setText("线路新增");
            holder.typeLayout.setBackgroundColor(Color.parseColor("#fb9700"));
            holder.typeLayout.setBackgroundResource(R.drawable.shape_small_circle_corner_blue_background);
        } else if (item.type == 2) {
            holder.typeText.setText("线路删除");
            holder.typeLayout.setBackgroundColor(Color.parseColor("#fb9700"));
            holder.typeLayout.setBackgroundResource(R.drawable.shape_small_circle_corner_red_background);
        }
        // A null label or description clears that TextView, so a recycled row does not keep its
        // old text.
        if (item.label != null) {
            holder.routeText.setText(item.label);
        } else {
            holder.routeText.setText("");
        }

        if (item.description != null) {
            holder.routeTimeText.setText(item.description);
        } else {
            holder.routeTimeText.setText("");
        }


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflates against the parent so the row gets its layout params, but with attachToRoot
        // false; the RecyclerView adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_notice, viewGroup, false);
        return new NoticeViewHolder(view);
    }

    /**
     * Finds the tag layout, tag text, route text and description text once per holder.
     */
    protected final static class NoticeViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout typeLayout;
        private final TextView typeText;
        private final TextView routeText;
        private final TextView routeTimeText;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            typeLayout = (LinearLayout) itemView.findViewById(R.id.layout_route_type);
            typeText = (TextView) itemView.findViewById(R.id.tv_route_type);
            routeText = (TextView) itemView.findViewById(R.id.tv_notice_route);
            routeTimeText = (TextView) itemView.findViewById(R.id.tv_notice_route_time);

        }
    }
}
