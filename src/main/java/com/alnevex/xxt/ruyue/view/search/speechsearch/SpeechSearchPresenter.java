/*
 * Wraps an iFlytek SpeechRecognizer for dictation and turns its callbacks into view updates.
 * startListening clears the collected text, creates and configures the recognizer on first use,
 * then starts a session. Each JSON result is parsed into words and stored in resultMap under its
 * "sn" value, and the joined pieces are shown as partial text and, on the last result, as final
 * text. stop cancels and destroys the recognizer.
 */
package com.alnevex.xxt.ruyue.view.search.speechsearch;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 语音搜索presenter
 */

public class SpeechSearchPresenter implements SpeechSearchContract.SpeechPresenter {
    private SpeechSearchContract.SpeechView view;
    private SpeechRecognizer recognizer;
    /**
     * Holds the pieces of the current utterance keyed by each result's sn field; cleared at every
     * startListening.
     */
    private Map<String, String> resultMap = new HashMap<String, String>();

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            view.showListening();
        }

        // Any recognition error is shown as a toast, logged, and returns the view to its idle
        // state.
        @Override
        public void onError(SpeechError speechError) {
            //错误提示
            view.showToast(speechError.getErrorDescription());
            Log.e("SpeechError", "" + speechError);
            //恢复初始界面
            view.showIdle();
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {

            parseResult(recognizerResult);

            // Parsing the same result again puts the same sn entry again, so the map content does
            // not change between these calls.
            view.showPartialResult(parseResult(recognizerResult));

            // The last result ends the session before the final text is handed over.
            if (isLast) {
                recognizer.stopListening();
                view.showFinalResult(parseResult(recognizerResult));
            }

        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            view.onVolumeChanged(i);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            if (20001 == i) {
                Log.d("语音引擎出错了", "session id =" + bundle.getString("session_id"));
            }
        }
    };

    public SpeechSearchPresenter(SpeechSearchContract.SpeechView view){
        this.view = view;
    }


    @Override
    public void resume() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Guarded so a repeated stop, or a stop with no session ever started, does nothing.
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizerListener = null;
            recognizer = null;
        }
    }

    @Override
    public void startListening() {
        resultMap.clear();
        // Parameters are set only when the recognizer is created; later sessions reuse them.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(view.getContext(), new InitListener() {
                @Override
                public void onInit(int i) {

                }
            });

            recognizer.setParameter("engine_type", "cloud");
            // 设置听写结果格式为json
            recognizer.setParameter("result_type", "json");
            // 设置语言
            recognizer.setParameter("language", "zh_cn");
            recognizer.setParameter("accent", "mandarin");
            // 设置语音前端点
            recognizer.setParameter("vad_bos", "4000");
            // 设置语音后端点

            recognizer.setParameter("vad_eos", "1500");
            recognizer.setParameter("asr_ptt", "0");

            recognizer.setParameter("audio_format", "wav");
            // The recorded audio goes to msc/iat.wav under the app's external cache directory.
            recognizer.setParameter("asr_audio_path", view.getContext().getExternalCacheDir() + "/msc/iat.wav");
            recognizer.startListening(recognizerListener);

        } else {
            recognizer.startListening(recognizerListener);
        }
    }

    class ResultParser {

        /**
         * Takes the first candidate "w" of each "cw" entry in the "ws" array; on any parse error
         * the words gathered so far are returned, which may be an empty string.
         */
        String parseWords(String json) {
            StringBuffer ret = new StringBuffer();
            try {
                JSONTokener tokener = new JSONTokener(json);
                JSONObject joResult = new JSONObject(tokener);

                JSONArray words = joResult.getJSONArray("ws");
                for (int i = 0; i < words.length(); i++) {
                    // 转写结果词，默认使用第一个结果
                    JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                    JSONObject obj = items.getJSONObject(0);
                    ret.append(obj.getString("w"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret.toString();
        }

    }

    private String parseResult(RecognizerResult recognizerResult) {
        String text = new ResultParser().parseWords(recognizerResult.getResultString());
        // If the JSON cannot be parsed, sn stays null and the text is stored under a null key,
        // which HashMap allows.
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultMap.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Pieces are joined in HashMap iteration order.
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        // 如果未说话，则不要进行下面的页面停留
        if ("".equals(resultBuffer.toString()) || "。".equals(resultBuffer.toString())) {
            view.showToast("请重新输入");
            startListening();
        }

        return resultBuffer.toString();
    }
}
