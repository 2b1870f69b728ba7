/*
 * Shows payment channels in a ListView, one row per ChannelInfo with an icon glyph and its colour,
 * the channel name and an arrow marker. The arrow marks the default channel, the one whose
 * is_default is "1". Binding rows records that channel in selectedChannel. A click moves the "1"
 * flag to the clicked channel and redraws the list, so the marker follows the latest choice.
 */
package com.alnevex.rentwallet.channel.ui;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.rentwallet.Tool.BaseListAdapter;
import com.alnevex.rentwallet.Tool.GciTextView;
import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;

public class ChannelAdapter extends BaseListAdapter<ChannelInfo> {
    private LayoutInflater mInflater = null;

    /**
     * The channel last seen with is_default "1", set while binding rows or on a click; null until
     * then.
     */
    private ChannelInfo selectedChannel = null;

    public ChannelAdapter(ListView v, Context context) {
        super(v, context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent, Context context, ChannelInfo channel) {
        ViewHolder holder = null;
        // A new row is inflated once and its holder is kept in the view tag, so recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_method, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, channel, channel.icon_str, channel.color);
        return convertView;
    }

    private void bindView(ViewHolder holder, ChannelInfo channel, String iconStr, @ColorInt int iconColor) {
        holder.iconView.setText(iconStr);
        holder.iconView.setTextColor(iconColor);

        holder.methodText.setText(channel.inst_name);
        // INVISIBLE rather than GONE keeps the arrow's space, so every row has the same layout
        // whether or not it is the default.
        holder.arrowView.setVisibility(("1".equals(channel.is_default) ? View.VISIBLE : View.INVISIBLE));

        if ("1".equals(channel.is_default)) {
            selectedChannel = channel;
        }
    }

    @Override
    protected void onItemClicked(ChannelInfo channel, int position, View view) {
        // With nothing selected yet, the clicked channel stands in as the old selection. The next
        // two lines then clear and set its own flag, ending at "1".
        if (selectedChannel == null) {
            selectedChannel = channel;
        }
        selectedChannel.is_default = "0";
        channel.is_default = "1";
        selectedChannel = channel;

        notifyDataSetChanged();
    }

    private class ViewHolder {
        public GciTextView iconView = null;
        public TextView methodText = null;
        public GciTextView arrowView = null;

        public ViewHolder(View view) {
            iconView = (GciTextView) view.findViewById(R.id.tv_icon);
            methodText = (TextView) view.findViewById(R.id.tv_method_text);
            arrowView = (GciTextView) view.findViewById(R.id.tv_arrow_s);
        }
    }
}
