/*
 * Shows notices in a RecyclerView. onCreateView inflates the binding and attaches a NoticeAdapter.
 * onActivityCreated creates and starts a NoticePresenter, then fills the adapter with two
 * hard-coded StopInfo items. onDestroy stops the presenter.
 */
package com.alnevex.xxt.ruyue.view.information.notice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.NoticeAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.databinding.FragmentNoticeBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.info.StopInfo;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment implements NoticeContract.NoticeView {

    /**
     * The adapter is created in onCreateView, and onActivityCreated later fills it, so it is
     * non-null by then.
     */
    private NoticeAdapter adapter = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentNoticeBinding binding = (FragmentNoticeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_notice, container, false);

        adapter = new NoticeAdapter(activity, itemListener);
        RecyclerView recyclerView = binding.noticeRecycler;
        // Fixed size tells RecyclerView that content changes do not alter its own dimensions, so
        // it can skip relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    /**
     * The click listener is handed to the adapter and currently ignores every click.
     */
    private BaseDelegate.OnItemClickListener<StopInfo> itemListener = new BaseDelegate.OnItemClickListener<StopInfo>() {
        @Override
        public void onItemClick(View v, StopInfo item, int position) {
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter receives this fragment as its view and is started before the list is
        // filled.
        presenter = new NoticePresenter(this);
        presenter.start();

        // Placeholder items for the list
        List<StopInfo> items = new ArrayList<>();
        StopInfo item = new StopInfo();
        item.type = 0;
        item.label = "高峰快线500000000000000000000000000路";
        item.description = "2011-22-22";
        StopInfo item2 = new StopInfo();
        item2.type = 1;
        item2.label = "4444444444444444444444444快线500000000000000000000000000路";
        item2.description = "2021-22-22";
        items.add(item);
        items.add(item2);
        // setItems only swaps the data, so notifyDataSetChanged is what makes the RecyclerView
        // rebind its rows.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Stop runs before super.onDestroy while the fragment is still intact.
        presenter.stop();
        super.onDestroy();
    }

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }


    private NoticeContract.NoticePresenterApi presenter;
}
