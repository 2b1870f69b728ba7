/*
 * Binds a row with two tappable layouts, and each one opens a web page in Html5Activity. bindItem
 * ignores the model's data and only attaches click listeners. On a tap, a listener reads the app
 * configs from the AppConfigManager singleton, finds entries by name, and starts the page with the
 * entry's URL and a fixed title. onCreateViewHolder inflates item_main_ticket_function through
 * data binding.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemMainTicketFunctionBinding;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.viewmodel.main.MainTicketFunctionModel;

import java.util.List;

public class MainTicketFunctionDelegate extends BaseDelegate<MainTicketFunctionModel, MainTicketFunctionDelegate.ListViewHolder> {

    /**
     * This context is used to start Html5Activity from the click listeners, and the same object is
     * passed to the base class.
     */
    public Context mContext;

    public MainTicketFunctionDelegate(Context activity, int layoutId) {
        super(activity, layoutId);
        this.mContext = activity;

    }

    @NonNull
    @Override
    protected Class<MainTicketFunctionModel> getModelClass() {
        return MainTicketFunctionModel.class;
    }

    @Override
    public void bindItem(MainTicketFunctionModel model, int position, @NonNull ListViewHolder holder) {
        holder.ticketLayout.setOnClickListener(view -> {
            // The configs are fetched at click time, not at bind time, so a list loaded after
            // binding is still seen. A null or empty list makes the tap do nothing.
            List<AppConfigModel> models = AppConfigManager.getInstance().getAppConfigs();
            if (models == null || models.size() == 0) {
                return;
            }
            // The loop does not stop at a match, so each entry named h5.kepiao starts the page
            // with its own URL.
            for (AppConfigModel appConfigModel : models) {
                if ("h5.kepiao".equals(appConfigModel.getName())) {
                    Html5Activity.start(mContext, appConfigModel.getUrl(), "汽车票");
                }
            }
        });
        holder.tourLayout.setOnClickListener(view -> {
            List<AppConfigModel> models = AppConfigManager.getInstance().getAppConfigs();
            if (models == null || models.size() == 0) {
                return;
            }
            for (AppConfigModel appConfigModel : models) {
                if ("h5.zhujiangyou".equals(appConfigModel.getName())) {
                    Html5Activity.start(mContext, appConfigModel.getUrl(), "珠江游");
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ListViewHolder((ItemMainTicketFunctionBinding) DataBindingUtil.inflate(mLayoutInflater, R.layout
                .item_main_ticket_function, null, false));
    }

    protected class ListViewHolder extends RecyclerView.ViewHolder {


        private final LinearLayout tourLayout;// 珠江游
        private final LinearLayout ticketLayout;// 汽车票


        public ListViewHolder(ItemMainTicketFunctionBinding binding) {
            super(binding.getRoot());
            this.tourLayout = binding.linearZhujiangyou;// 珠江游
            this.ticketLayout = binding.linerKepiao;// 汽车票

        }
    }
}
