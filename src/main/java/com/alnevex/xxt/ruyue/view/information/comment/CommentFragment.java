/*
 * Shows four feedback category rows and forwards each tap to CommentPresenterImpl, which opens the
 * matching screen. Views are bound in onCreateView. The presenter is created and the listeners are
 * attached in onActivityCreated, once the views exist, and the presenter is stopped in onDestroy.
 */
package com.alnevex.xxt.ruyue.view.information.comment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentCommentBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class CommentFragment extends BaseFragment implements CommentContract.CommentView {
    private CommentContract.CommentPresenter presenter;
    /**
     * Assigned from the binding in onCreateView; onActivityCreated needs them non-null to attach
     * the click listener.
     */
    private TextView positionLocationView, newRequireView, interfaceFunctionView, othersView;

    public static CommentFragment newInstance() {
        CommentFragment fragment = new CommentFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentCommentBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_comment, container, false);

        positionLocationView = binding.tvPositionLocation;
        interfaceFunctionView = binding.tvInterfaceFunction;
        newRequireView = binding.tvNewRequire;
        othersView = binding.tvOthers;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in onCreateView, so clickListener must not fire before this
        // point. Listeners are attached only after the assignment.
        presenter = new CommentPresenterImpl(this);

        positionLocationView.setOnClickListener(clickListener);
        interfaceFunctionView.setOnClickListener(clickListener);
        newRequireView.setOnClickListener(clickListener);
        othersView.setOnClickListener(clickListener);

        presenter.start();
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    /**
     * One listener serves all four rows and dispatches on the view id. Ids that match no row are
     * ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_position_location:
                    presenter.openPositionLocation();
                    break;
                case R.id.tv_interface_function:
                    presenter.openInterfaceFunction();
                    break;
                case R.id.tv_new_require:
                    presenter.openNewRequire();
                    break;
                case R.id.tv_others:
                    presenter.openOthers();
                    break;
                default:
                    break;
            }
        }
    };
}
