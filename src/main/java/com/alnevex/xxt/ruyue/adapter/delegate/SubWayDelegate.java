/*
 * Binds one metro line item into a row and makes the row open a web page for that line. bindItem
 * marks the row selected and shows its indicator when isFirstRun is true, shows a badge when
 * isLastRun is true, and sets the name, the number and both direction texts. The click handler
 * reads the shared app configuration when the user taps, not when the row is bound. It looks for
 * entries named "h5.subway" and opens Html5Activity with the line's id in the URL and a JSON
 * payload.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.ItemSubwayBinding;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.SubWayJsBridge;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayItemModel;

import java.util.List;

public class SubWayDelegate extends BaseDelegate<SubWayItemModel, SubWayDelegate.SubWayViewHolder> {

    /**
     * Used to start Html5Activity from the click handler.
     */
    private Context context;

    public SubWayDelegate(Context context, int id) {
        super(context, id);
        this.context = context;
    }

    @NonNull
    @Override
    protected Class<SubWayItemModel> getModelClass() {
        return SubWayItemModel.class;
    }

    @Override
    public void bindItem(SubWayItemModel subWay, int position, @NonNull SubWayViewHolder holder) {
        // The selected state and the indicator visibility are both set on every bind, so a
        // recycled row never keeps a previous item's highlight.
        holder.itemView.setSelected(subWay.isFirstRun);
        holder.selectedIndicator.setVisibility(subWay.isFirstRun ? View.VISIBLE : View.GONE);
        holder.nameText.setText(subWay.name);
        // A number of 3 is shown as "3.".
        holder.numberText.setText(subWay.number + ".");
        holder.badgeView.setVisibility(subWay.isLastRun ? View.VISIBLE : View.GONE);
        holder.startText.setText(subWay.firstDirection);
        holder.endText.setText(subWay.secondDirection);
        holder.clickArea.setOnClickListener(v -> {
            // Because the configs are read at tap time, a configuration loaded after binding is
            // still used; when none is loaded, the tap does nothing.
            List<AppConfigModel> configs = AppConfigManager.getInstance().getAppConfigs();

            if (configs == null || configs.size() == 0) {
                return;
            }

            // Each config entry with the matching name starts its own page, so duplicated entries
            // open the page more than once.
            for (AppConfigModel config : configs) {
                if ("h5.subway".equals(config.getName())) {
                    // The payload carries the line id as text in title and the line name in link,
                    // and is serialized with the app's shared ObjectMapper.
                    SubWayJsBridge.SubWayModel2 subWayModel = new SubWayJsBridge.SubWayModel2();
                    subWayModel.title = "" + subWay.id;
                    subWayModel.link = subWay.name;
                    String data = "";
                    try {
                        data = App.getObjectMapper().writeValueAsString(subWayModel);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                    // For id 7 the URL becomes the configured URL followed by "?sid=7&eid=0".
                    Html5Activity.startWithData(context,
                            config.getUrl() + "?sid=" + subWay.id + "&eid=0",
                            "广州地铁", data);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemSubwayBinding binding = (ItemSubwayBinding)
                DataBindingUtil.inflate(mLayoutInflater, R.layout.item_subway, null, false);
        return new SubWayViewHolder(binding);
    }

    /**
     * Maps the binding's generated views to named fields; clickArea receives the tap listener and
     * selectedIndicator follows isFirstRun.
     */
    protected static final class SubWayViewHolder extends RecyclerView.ViewHolder {
        private final TextView indexText, numberText, nameText, startText, endText, badgeView;
        private final LinearLayout selectedIndicator, clickArea;

        public SubWayViewHolder(ItemSubwayBinding binding) {
            super(binding.getRoot());
            indexText = binding.etSearch;
            selectedIndicator = binding.linerSearch;
            clickArea = binding.linerSearchIntent;
            nameText = binding.tvName;
            numberText = binding.tvNumber;
            startText = binding.tvTime1;
            endText = binding.tvTime2;
            badgeView = binding.tvCloser;
        }
    }
}
