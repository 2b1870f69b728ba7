package com.alnevex.xxt.ruyue.view.greentravel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetMileageQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetRankListQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetMileageResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetRankListResult;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.greentravel.RankingModel;
import com.ykrank.library.StatusBarUtils;

import java.text.DecimalFormat;

import rx.Observable;
import rx.Subscription;

/**
 * 绿色出行：用户的里程、减排与排行（RankingFragment），“明细”打开 StatisticsActivity
 */
public class GreenTravelActivity extends BaseActivity {

    private static final int MENU_DETAIL = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GreenTravelActivity.class));
    }

    private final BusApi api = App.getInstance().getApiProvider().getBusApi();
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setSubtitle("绿色出行", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        if (getCurrentFragment() == null) {
            loadRanking();
        }
    }

    /**
     * Fetches the user's totals and the ranking together, then shows RankingFragment built from
     * them under its "arge_*" argument keys.
     */
    private void loadRanking() {
        String uuid = LoginManager.getInstance().getUuid();
        BaseRequest<GetMileageQuery> mileageRequest = new BaseRequest<>(new GetMileageQuery(uuid));
        mileageRequest.setContext(this);
        GetRankListQuery rankQuery = new GetRankListQuery();
        rankQuery.setUuid(uuid);
        rankQuery.setType(1);
        BaseRequest<GetRankListQuery> rankRequest = new BaseRequest<>(rankQuery);
        rankRequest.setContext(this);

        subscription = Observable.zip(
                api.getMileage(mileageRequest).compose(ApiResultTransformer.responseTransformer()),
                api.getMileageRankList(rankRequest).compose(ApiResultTransformer.responseTransformer()),
                this::buildArguments)
                .compose(RxUtils.applySchedulers())
                .subscribe(args -> {
                    RankingFragment fragment = new RankingFragment();
                    fragment.setArguments(args);
                    replaceFragment(fragment, RankingFragment.class.getName());
                }, error -> showMessage(getString(R.string.error_network_state)));
    }

    private Bundle buildArguments(BaseResponse<GetMileageResult> mileage, BaseResponse<GetRankListResult> rank) {
        DecimalFormat format = new DecimalFormat("0.00");
        Bundle args = new Bundle();
        args.putString("arge_kg", format.format(mileage.getData().getSumReduction()));
        args.putString("arge_km", format.format(mileage.getData().getSumMileage()));
        UserDetailsResult user = AppConfigManager.getInstance().getUserDetailsResult();
        if (user != null) {
            args.putString("arge_name", user.getNickname());
            args.putString("arge_phone", user.getTel());
            args.putString("arge_ico_url", user.getHeadimgurl());
        }
        GetRankListResult ranking = rank.getData();
        args.putString("arge_number", ranking.getCurrent() != null ? String.valueOf(ranking.getCurrent().getRank()) : "");
        args.putParcelableArrayList("arge_list", RankingModel.fromListItems(ranking.getRankList()));
        return args;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_DETAIL, 0, "明细").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DETAIL) {
            StatisticsActivity.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        RxUtils.unsubscribe(subscription);
        super.onDestroy();
    }
}
