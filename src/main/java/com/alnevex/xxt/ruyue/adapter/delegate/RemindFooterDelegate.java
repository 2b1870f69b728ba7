/*
 * Binds the footer row at the end of the reminder list: it shows ClearHistoryItem.title and gives
 * the add label an icon font, so its text renders as a glyph. The font is loaded from the app
 * assets on every bind, through the activity passed to the constructor.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;

/**
 * 提醒列表脚视图代理
 */
public class RemindFooterDelegate extends BaseDelegate<ClearHistoryItem,RemindFooterDelegate.FooterViewHolder>{

    /**
     * Used only to reach the asset manager for the icon font.
     */
    private Activity activity;

    public RemindFooterDelegate( Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<ClearHistoryItem> getModelClass() {
        return ClearHistoryItem.class;
    }

    @Override
    public void bindItem(ClearHistoryItem item, int position, @NonNull FooterViewHolder holder) {

        // Loaded again on every bind; the path is relative to the assets folder, and
        // createFromAsset fails if the file cannot be read.
        Typeface iconFont = Typeface.createFromAsset(activity.getAssets(),
                "iconfont/iconfont.ttf"); // 加载图标字体
        holder.titleText.setText(item.title); // 设置标题
        holder.addText.setTypeface(iconFont);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FooterViewHolder(mLayoutInflater.inflate(R.layout.item_remind_footer,parent,false));
    }

    /** 脚部视图选项卡 */
    protected static final class FooterViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;
        private final TextView addText;

        public FooterViewHolder(View itemView) {

            super(itemView);

            // Both ids must exist in item_remind_footer, or bindItem gets null views.
            titleText = (TextView) itemView.findViewById(R.id.remind_footer);
            addText = (TextView) itemView.findViewById(R.id.remind_footer_add);

        }

    }

}
