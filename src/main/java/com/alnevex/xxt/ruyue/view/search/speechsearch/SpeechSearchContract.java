/*
 * Pairs the speech-search view, which renders listening, idle, partial text, final text and
 * volume, with the presenter that starts recognition and follows the view's lifecycle.
 */
package com.alnevex.xxt.ruyue.view.search.speechsearch;

import com.alnevex.xxt.ruyue.view.BaseView;

/**
 * 语音搜索契约类
 */

public interface SpeechSearchContract {

    interface SpeechView extends BaseView.ActivityView<SpeechPresenter>{
        void showPartialResult(String result);

        void showFinalResult(String result);

        void onVolumeChanged(int volume);

        void showListening();

        void showIdle();
    }

    interface SpeechPresenter extends BaseView.Lifecycle{

        void startListening();

        void resume();

        @Override
        void start();

    }
}
