/*
 * Shows a finished green-travel summary and ranking. onCreateView inflates the data-bound layout
 * and caches its views in fields. onActivityCreated relies on those fields, reads every value from
 * the arguments Bundle and fills the views in. The kg figure drives an animated counter, and the
 * ranking list is shown in a RecyclerView followed by a ClearHistoryItem row. Both Glide caches
 * are cleared and the avatar is then fetched with caching off, while a share button turns a
 * matching app-config URL plus the mileage and reduction arguments into a plain-text send chooser.
 */
package com.alnevex.xxt.ruyue.view.greentravel;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.RankingAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.databinding.FragmentRankingBinding;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.greentravel.RankingModel;
import com.alnevex.xxt.ruyue.widget.AutoIncreaseTextView;
import com.alnevex.xxt.ruyue.widget.ColorArcProgressBar;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment {

    private ConditionRecyclerView recyclerView;
    private AutoIncreaseTextView kgCounter;
    private TextView kgText;
    private TextView kmText;
    private TextView mileageText;
    private TextView numberText;
    private RelativeLayout shareLayout;
    private CircleImageView avatar;
    private TextView phoneText;
    private TextView nameText;
    /**
     * Arc whose maximum is fixed at 100 in onCreateView; onActivityCreated later sets its current
     * value to that same 100, so it is drawn at its maximum.
     */
    private ColorArcProgressBar progressBar;


    public RankingFragment() {
    }

    /**
     * Ranking entries taken from the "arge_list" parcelable list argument; it must be present,
     * because its items are copied into the adapter list with addAll.
     */
    private List<RankingModel> rankingList;
    private RankingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRankingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ranking,
                container, false);
        recyclerView = binding.rankingList;
        kgCounter = binding.titleKgText;
        kgText = binding.kgText;
        kmText = binding.kmText;
        mileageText = binding.titleKmText;
        numberText = binding.numberText;
        avatar = binding.avatarImage;
        phoneText = binding.phoneText;
        nameText = binding.nameText;
        progressBar = binding.colorArcProgress;
        shareLayout = binding.shareLayout;

        progressBar.setMaxValues(100);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every value comes from the arguments set by whoever creates this fragment, so
        // getArguments() must be non-null here, and kg must parse as a float because Float.valueOf
        // throws on null or non-numeric text.
        String kg = getArguments().getString("arge_kg");
        String km = getArguments().getString("arge_km");
        String name = getArguments().getString("arge_name");
        String phone = getArguments().getString("arge_phone");
        String number = getArguments().getString("arge_number");
        String url = getArguments().getString("arge_ico_url");

        rankingList = getArguments().getParcelableArrayList("arge_list");
        // The counter only stores its target here; the animation begins at startCounting further
        // down, after the list is set up.
        kgCounter.setTargetValue(Float.valueOf(kg));
        // The same kg and km strings are shown with unit suffixes, e.g. "2.5" becomes "2.5kg",
        // while mileageText shows km without a unit.
        kgText.setText(kg + "kg");
        kmText.setText(km + "km");
        mileageText.setText(km);
        nameText.setText(name);
        phoneText.setText(phone);
        numberText.setText(number);

        // disk cache is cleared in the background, memory cache on the main thread
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            AppLog.debug("清理图片本地缓存");
            Glide.get(getContext()).clearDiskCache();
            subscriber.onNext(true);
            subscriber.onCompleted();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .map((obj) -> {
                    AppLog.debug("清理图片内存缓存");
                    Glide.get(getContext()).clearMemory();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe((obj -> {
                }), Throwable::printStackTrace);
        adapter = new RankingAdapter(activity, new BaseDelegate.OnItemClickListener<RankingModel>() {
            @Override
            public void onItemClick(View itemView, RankingModel item, int position) {
            }
        });
        // Sharing depends on the app configs held by AppConfigManager, and with none loaded the
        // click does nothing. Each config named "h5.jianpai_share" starts its own chooser, with
        // text such as url?mileage=12&reduction=3 built from the raw km and kg arguments.
        shareLayout.setOnClickListener(v -> {
            List<AppConfigModel> configModels = AppConfigManager.getInstance().getAppConfigs();
            if (configModels == null || configModels.size() == 0) {
                return;
            }
            for (AppConfigModel model : configModels) {
                if ("h5.jianpai_share".equals(model.getName())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, model.getUrl() + "?mileage=" + getArguments().getString("arge_km") + "&reduction=" + getArguments().getString("arge_kg"));
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "分享到"));
                }
            }

        });
        ClearHistoryItem clearHistoryItem = new ClearHistoryItem();
        // Raw List because it mixes RankingModel items with the ClearHistoryItem row, which is
        // appended after them so it is always the last row.
        List baseItems = new ArrayList<>();
        baseItems.addAll(rankingList);
        baseItems.add(clearHistoryItem);

        adapter.setItems(baseItems);
        // The layout manager and adapter are attached after setItems, and notifyDataSetChanged
        // then redraws with the full list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        kgCounter.startCounting();
        progressBar.setCurrentValues(100);
        // With the memory cache skipped and disk caching disabled, the avatar at url is downloaded
        // again on every call. The bitmap is set by hand in onResourceReady because a SimpleTarget
        // is not bound to any view.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .skipMemoryCache(true)
                .placeholder(R.drawable.default_headshot)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        avatar.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
