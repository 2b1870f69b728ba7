/*
 * Shows a form with two text inputs and a submit button. Data binding inflates the layout and the
 * widgets are cached in onCreateView. onActivityCreated then creates the presenter, sends button
 * clicks to submit and starts the presenter, and onDestroy stops it.
 */
package com.alnevex.xxt.ruyue.view.information.comment.others;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentOthersBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class OthersFragment extends BaseFragment implements OthersContract.View{

    private OthersContract.Presenter presenter;

    private EditText descriptionInput;
    private EditText contentInput;
    private Button submitButton;

    public static OthersFragment create() {
        return new OthersFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned root to the container.
        FragmentOthersBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_others, container, false);
        descriptionInput = binding.etSuggest;
        contentInput = binding.etPhone;
        submitButton = binding.btnSubmit;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created only once the views exist, because the click handler and onDestroy dereference
        // this field.
        presenter = new OthersPresenter(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit();
            }
        });
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the base class runs its own onDestroy.
        presenter.stop();
        super.onDestroy();
    }
}
