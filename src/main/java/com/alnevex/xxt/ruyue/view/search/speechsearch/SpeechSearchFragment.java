/*
 * Drives the voice-search screen: a mic tap checks the RECORD_AUDIO permission and asks
 * SpeechSearchPresenter to listen, and the presenter calls back into the show* and onVolumeChanged
 * methods to switch between listening, idle and partial-text states. The speech SDK gets its app
 * id in onCreate, before onActivityCreated creates the presenter. A final result is returned to
 * the caller or passed to SearchActivity, depending on NEEDFINISH, and the fragment then finishes.
 */
package com.alnevex.xxt.ruyue.view.search.speechsearch;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.xxt.ruyue.AppConfig;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentSpeechBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.widget.WaterWaveView;
import com.alnevex.xxt.ruyue.widget.WaveLikeSiriView;
import com.iflytek.cloud.SpeechUtility;

import java.util.List;

/**
 * 语音搜索界面
 */

public class SpeechSearchFragment extends BaseFragment implements SpeechSearchContract.SpeechView{
    public static final String TAG = SpeechSearchFragment.class.getName();

    private TextView statusText;
    private TextView hintText;
    private TextView micButton;
    private WaveLikeSiriView siriView;
    private WaterWaveView waterWaveView;

    private SpeechSearchContract.SpeechPresenter presenter;

    private boolean recording;
    private Handler mHandler;

    /**
     * NEEDFINISH is read back in showFinalResult to choose between returning a result and opening
     * the search page.
     */
    public static SpeechSearchFragment newInstance(boolean NEEDFINISH) {
        SpeechSearchFragment fragment = new SpeechSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean("NEEDFINISH",NEEDFINISH);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the presenter can create any SpeechRecognizer, since onActivityCreated comes
        // after onCreate.
        SpeechUtility.createUtility(getContext(), "appid=" + AppConfig.SPEECH_APP_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSpeechBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_speech, container, false);

        micButton = binding.titleTextView;
        statusText = binding.firstTextView;
        hintText = binding.secondTextView;
        siriView = binding.siriWaveView;
        waterWaveView = binding.waterWaveView;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new SpeechSearchPresenter(this);
        presenter.start();

        initWaterWave();

        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求录音权限
                if (PermissionDispatcher.hasPermissions(getContext(), new String[]{Manifest.permission.RECORD_AUDIO})) {
                    recording = true;
                    initHandler();
                    presenter.startListening();
                } else {
                    PermissionDispatcher.requestPermissions(SpeechSearchFragment.this, "语音搜索需要录音权限", 1,
                            Manifest.permission.RECORD_AUDIO);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only denial is acted on, by explaining the permission and offering the app settings
        // screen; a grant needs no action here.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults,
                new PermissionDispatcher.PermissionCallbacks() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {

                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        showPermissionDeniedDialog();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void showListening() {
        hintText.setVisibility(View.INVISIBLE);
        statusText.setText("聆听中...");
        siriView.setVisibility(View.VISIBLE);
        waterWaveView.start();
    }

    @Override
    public void showIdle() {

        siriView.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        statusText.setText("请点击重新输入");
        waterWaveView.stop();

    }

    @Override
    public void showPartialResult(String result) {

        siriView.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("点击说出你想查找的公交或者线路");
        hintText.setVisibility(View.VISIBLE);
        hintText.setTextColor(getContext().getResources().getColor(R.color.txt_gray_color));
        hintText.setText("“" + result + "”");

    }

    @Override
    public void showFinalResult(String result) {
        waterWaveView.stop();

        Bundle args = getArguments();
        if (args != null && args.getBoolean("NEEDFINISH")) {
            Intent intent = new Intent();
            intent.putExtra("speech", result);
            activity.setResult(33, intent);
            finish();
        } else {
            SearchActivity.start(getContext(), 1, result);
            finish();
        }
    }

    /**
     * Every message is consumed by returning true; only what 4097 with a Float in obj updates the
     * waveform, and other codes are ignored.
     */
    public void initHandler() {

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // 更新声音
                    case 4097:
                        updateSiriVolume((Float) msg.obj);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void updateSiriVolume(final float volume){
        siriView.post(new Runnable() {
            @Override
            public void run() {
                // Scales the raw level down: a volume of 10 from onVolumeChanged arrives here as
                // 7000, and 7000 * 0.1 / 2000 gives an amplitude of 0.35.
                siriView.setAmplitude(volume * 0.1f / 2000);
            }
        });
    }

    /**
     * Sets up a five-second filled green ripple with a decelerating interpolator, kept stopped
     * until showListening starts it.
     */
    private void initWaterWave(){
        waterWaveView.setDuration(5000);
        waterWaveView.setStyle(Paint.Style.FILL);
        waterWaveView.setColor(0xff00ff00);
        waterWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        waterWaveView.stop();
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Levels below 5 are ignored, so the waveform stays still on near silence; others are
        // multiplied by 700 before scaling, e.g. 5 gives 3500 and then 0.175.
        if (volume >= 5) {
            updateSiriVolume(volume * 700);
        }
    }


    /**
     * The positive button opens this app's system details page built from its package name; either
     * way the status line asks the user to enable recording.
     */
    public void showPermissionDeniedDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("获取录音权限被禁用")
                .setMessage("请在 设置-应用管理-" + getContext().getString(R.string.app_name) + "-权限管理 (将录音权限打开)")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                        getContext().startActivity(intent);
                    }
                }).show();
        statusText.setText("请开启录音权限");
    }

    @Override
    public void onDestroy() {
        // Stopping the presenter cancels and destroys the recognizer before the wave view is
        // released.
        presenter.stop();
        waterWaveView.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        recording = false;
        super.onPause();
    }
}
