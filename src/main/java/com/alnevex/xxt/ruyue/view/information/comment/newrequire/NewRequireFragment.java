/*
 * Shows a two-field form with a submit button. onCreateView inflates it through data binding and
 * caches the widgets. onActivityCreated creates the presenter, routes button clicks to its submit
 * and starts it, and onDestroy stops it before the base teardown.
 */
package com.alnevex.xxt.ruyue.view.information.comment.newrequire;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentNewRequireBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class NewRequireFragment extends BaseFragment implements NewRequireContract.View{

    private NewRequireContract.Presenter presenter;

    private EditText descriptionInput;
    private EditText contentInput;
    private Button submitButton;

    public static NewRequireFragment create() {
        return new NewRequireFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned root is not attached here; the fragment manager places it in the container.
        FragmentNewRequireBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_require, container, false);
        descriptionInput = binding.suggestEdit;
        contentInput = binding.phoneEdit;
        submitButton = binding.submitButton;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created after onCreateView, so the cached button already exists; the click handler and
        // onDestroy both rely on this field being set.
        presenter = new NewRequirePresenter(this);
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
        // Called before super.onDestroy so the presenter stops ahead of the base teardown.
        presenter.stop();
        super.onDestroy();
    }
}
