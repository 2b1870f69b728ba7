/*
 * Loads the logged-in user's card list once, when the activity is created, and shows it in a list
 * that has progress, empty and offline states. The request carries the id from LoginManager and
 * goes through the shared API service, passing ApiResultTransformer and RxUtils.applySchedulers
 * before reaching an ApiSubscriber that fills the adapter. A tapped card starts the details screen
 * with its number and balance, with this fragment as the starter.
 */
package com.alnevex.xxt.ruyue.view.yct;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.YctCardListAdapter;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.bus.model.GetYctCardModel;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.databinding.YctCardListBinding;
import com.alnevex.xxt.ruyue.login.data.api.request.GetYctCardListQuery;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.yct.yctcarddeteils.YctCardDeteilsActivity;

/**
 * The user's transit cards (yct/getCardList.do); a card opens its details (number and balance).
 * The type is the one YCTActivity was started with.
 */
public class YCTFragment extends BaseFragment {

    private YctCardListBinding binding;
    private YctCardListAdapter adapter;

    public static YCTFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("intent_type", type);
        YCTFragment fragment = new YCTFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_yct_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the card's number and balance go to the details screen; nothing else about the card
        // is passed.
        adapter = new YctCardListAdapter(getActivity(), (itemView, card, position) ->
                YctCardDeteilsActivity.start(YCTFragment.this, card.getCardNumber(), card.getBalance()), null);
        binding.cardList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.cardList.setAdapter(adapter);

        // Shown before the request so the list is not blank while waiting.
        binding.cardList.showProgressIfEmpty();
        BaseRequest<GetYctCardListQuery> request = new BaseRequest<>(new GetYctCardListQuery(LoginManager.getInstance().getUuid()));
        request.setContext(getContext());
        // The subscription joins the inherited subscriptions collection with the fragment's other
        // requests.
        subscriptions.add(App.getInstance().getApiProvider().getApiService().getYctCardList(request)
                .compose(ApiResultTransformer.responseTransformer())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ApiSubscriber<BaseListResponse<GetYctCardModel>>() {
                    @Override
                    public void onValue(BaseListResponse<GetYctCardModel> response) {
                        // The adapter takes the response's data list as it is.
                        adapter.setItems(response.getData());
                        adapter.notifyDataSetChanged();
                        binding.cardList.showEmpty();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure shows both the error and the offline state. The list keeps
                        // what it had, which on this single load is nothing.
                        showError(e);
                        binding.cardList.showOffNetwork();
                    }
                }));
    }
}
