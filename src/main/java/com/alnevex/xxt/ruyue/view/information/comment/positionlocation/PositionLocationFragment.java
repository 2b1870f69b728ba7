/*
 * Binds the position-location layout and routes clicks on the two offset tabs and the submit
 * button through one listener to a PositionLocationPresenter. Views are cached from the data
 * binding in onCreateView, and onActivityCreated later uses them. onActivityCreated creates the
 * presenter, attaches the listeners, then starts the presenter, which onDestroy stops. A tab click
 * first notifies the presenter and then restyles both tabs locally through updateOffsetTab.
 */
package com.alnevex.xxt.ruyue.view.information.comment.positionlocation;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.PositionLocationFragmentBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class PositionLocationFragment extends BaseFragment implements PositionLocationContract.View {
    private EditText locationEdit;
    private EditText commentEdit;
    private RelativeLayout nearOffsetLayout;
    private RelativeLayout stationOffsetLayout;
    private TextView nearOffsetIndicator;
    private TextView stationOffsetIndicator;
    private TextView nearOffsetText;
    private TextView stationOffsetText;
    private Button submitButton;
    private PositionLocationContract.Presenter presenter;

    public PositionLocationFragment() {
    }

    public static PositionLocationFragment newInstance() {

        return new PositionLocationFragment();
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to container itself.
        PositionLocationFragmentBinding binding = (PositionLocationFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_position_location, container, false);
        this.locationEdit = binding.etPhone;
        this.nearOffsetLayout = binding.layoutNearOffset;
        this.stationOffsetLayout = binding.layoutStationOffset;
        // The tab indicators come from the binding's tvCaption and tvTitle, and updateOffsetTab
        // shows and hides them.
        this.nearOffsetIndicator = binding.tvCaption;
        this.stationOffsetIndicator = binding.tvTitle;
        this.nearOffsetText = binding.tvNearOffset;
        this.stationOffsetText = binding.tvStationOffset;
        this.commentEdit = binding.etComment;
        this.submitButton = binding.btnSubmit;
        return binding.getRoot();
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setSubtitle("位置定位", 2);
        // The presenter exists only from here on. onDestroy relies on it having been set.
        this.presenter = new PositionLocationPresenter(this);
        this.nearOffsetLayout.setOnClickListener(this.clickListener);
        this.stationOffsetLayout.setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);
        // start runs only after all three listeners are attached.
        this.presenter.start();
    }

    // Highlights the selected offset tab and hides the other one's indicator.
    private void updateOffsetTab(int type) {
        // Only 0 (near) and 1 (station) change anything. Any other value leaves both tabs as they
        // were.
        switch(type) {
            case 0:
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the indicator but keeps
                // its space, so the tab row does not shift.
                this.nearOffsetIndicator.setVisibility(0);
                this.nearOffsetText.setTextColor(Color.parseColor("#fb9700"));
                this.stationOffsetIndicator.setVisibility(4);
                this.stationOffsetText.setTextColor(Color.parseColor("#000000"));
                break;
            case 1:
                this.nearOffsetIndicator.setVisibility(4);
                this.nearOffsetText.setTextColor(Color.parseColor("#000000"));
                this.stationOffsetIndicator.setVisibility(0);
                this.stationOffsetText.setTextColor(Color.parseColor("#fb9700"));
        }

    }

    public void onDestroy() {
        // The presenter is stopped before the base class tears the fragment down.
        this.presenter.stop();
        super.onDestroy();
    }

    /**
     * One listener serves all three views by switching on the clicked view's id. An id outside
     * these three does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.btn_submit:
                    PositionLocationFragment.this.presenter.onSubmitClicked();
                    break;
                case R.id.layout_near_offset:
                    PositionLocationFragment.this.presenter.onNearOffsetClicked();
                    // The presenter is told first, then the styling follows: 0 selects the near
                    // tab and 1 the station tab.
                    PositionLocationFragment.this.updateOffsetTab(0);
                    break;
                case R.id.layout_station_offset:
                    PositionLocationFragment.this.presenter.onStationOffsetClicked();
                    PositionLocationFragment.this.updateOffsetTab(1);
            }

        }
    };
}
