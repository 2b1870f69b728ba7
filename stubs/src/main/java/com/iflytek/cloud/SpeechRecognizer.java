/*
 * Stand-in for iFlytek MSC's SpeechRecognizer (com.iflytek.cloud speech SDK; not served). The real
 * one records from the microphone and asks iFlytek's cloud; neither exists here, so a session
 * hears nothing: it begins, and when the front end-point time ("vad_bos", ms) passes without
 * speech it ends with the SDK's "no speech" error. Only the members the app calls.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The SDK's error code for a session in which nothing was said. */
    private static final int ERROR_NO_SPEECH = 10118;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            // 0 = ErrorCode.SUCCESS; 21001 = the SDK was not set up through SpeechUtility.
            initListener.onInit(SpeechUtility.getUtility() != null ? 0 : 21001);
        }
        return recognizer;
    }

    /**
     * Only vad_bos is ever read. A null value removes just that key, so the SDK's clear-all call
     * (SpeechConstant.PARAMS with null) leaves an earlier vad_bos in place here.
     */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener recognizerListener) {
        if (listening) {
            cancel();
        }
        listener = recognizerListener;
        listening = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listening && listener != null) {
                    listener.onBeginOfSpeech();
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!listening) {
                    return;
                }
                RecognizerListener l = listener;
                listening = false;
                listener = null;
                if (l != null) {
                    l.onEndOfSpeech();
                    l.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
                }
            }
        }, frontEndPointMillis());
        return 0;
    }

    /**
     * No further callback follows, as with cancel; in the SDK, stopListening only ends recording
     * and the result still arrives.
     */
    public void stopListening() {
        listening = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void cancel() {
        stopListening();
    }

    public boolean destroy() {
        stopListening();
        params.clear();
        return true;
    }

    private long frontEndPointMillis() {
        try {
            return Long.parseLong(params.get("vad_bos"));
        } catch (RuntimeException e) {
            return 5000;
        }
    }
}
