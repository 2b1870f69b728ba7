/*
 * Success screen that closes itself. onActivityCreated creates and starts a
 * RegisterSuccessPresenter, whose countdown calls onAutoFinish, and that finishes the screen.
 * onDestroy stops the presenter before super.onDestroy so the countdown no longer reaches this
 * fragment.
 */
package com.alnevex.xxt.ruyue.login.view.register;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class RegisterSuccessFragment extends BaseFragment implements RegisterSuccessContract.View {
    private RegisterSuccessContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registersuccess, container, false);
        Typeface fromAsset = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        TextView jifenIco= ((TextView)view.findViewById(R.id.jifen_ico));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter only exists from here on, so onDestroy relies on this method having run.
        presenter = new RegisterSuccessPresenter(this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onAutoFinish() {
        // Uses finish() from BaseFragment; with the presenter's 2-second count this runs about two
        // seconds after start.
        finish();
    }
}
