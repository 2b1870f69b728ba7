/*
 * Declares the contract between the search fragment and its presenter. View2 is what the presenter
 * calls to read its arguments and to draw results, loading state and line lookup outcomes.
 * Presenter is what the fragment calls to pass on an item click or cancel a lookup, along with the
 * lifecycle calls.
 */
package com.alnevex.xxt.ruyue.view.search.bluetoothsearch;

import android.os.Bundle;
import com.amap.api.services.busline.BusLineItem;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;

import java.util.List;

/**
 * View接口,用于使Presenter和V层交互
 */
public class BluetoothsearchContract {

    interface View2 extends BaseView.ActivityView<Presenter> {
        /**
         * The presenter reads its initial lists and search type from this bundle.
         */
        Bundle getArguments();


        void showLoading();

        void hideLoading();

        /**
         * 显示查询结果
         *
         * @param station 公交站的结果
         * @param bus     公交车的结果
         */
        void showResults(List<BluetoothsearchModel> station,List<BluetoothsearchModel>bus);

        /**
         * 有更多结果后，增量显示
         *
         * @param station 公交站的结果
         * @param bus     公交车的结果
         */
        void appendResults(List<BluetoothsearchModel> station, List<BluetoothsearchModel> bus);

        void showRouteNotFound();

        /**
         * Called when the picked bus has been resolved to a map line; the model carries the line
         * id.
         */
        void onLineFound(BusLineItem touristLine, BluetoothsearchModel selectedModel);

        void clearResults();

        void showBluetoothDisabled();
    }

    interface Presenter extends BaseView.Lifecycle {
        void onItemSelected(BluetoothsearchModel model);

        /**
         * Ends the bus line lookup that onItemSelected started.
         */
        void cancelLineQuery();
    }

}
