/*
 * Animates a number in a text view from zero up to a target value. startCounting resets the state,
 * cancels any earlier timer and starts an RxJava interval; each 100 ms tick adds a fixed step and
 * shows the running value with two decimals. setmTime and setTargetValue only store values, so
 * they must be called before startCounting to take effect.
 */
package com.alnevex.xxt.ruyue.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RandomUtil;
import com.alnevex.xxt.ruyue.common.RxUtils;

import rx.Observable;
import rx.Subscription;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * description：数字展示
 */
public class AutoIncreaseTextView extends AppCompatTextView {
    private Subscription timerDisposable;
    private int COUNT = 20;// 增长次数
    private float targetValue = 100;// 目标值
    private double step = 0;// 每次增长的步长
    private double currentValue = 0;// 每次更新的当前值
    private int duration = 1; //持续的时间 单位s
    private RandomUtil helper = new RandomUtil();
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数后两位

    public AutoIncreaseTextView(Context context) {
        super(context);
    }

    public AutoIncreaseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // startCounting recomputes both of these values, so what is set here only matters until
        // that first call.
        COUNT = duration * 1000 / 100;
        step = targetValue * 100 / duration * 1000;
    }

    public void setmTime(int duration) {
        this.duration = duration;
    }

    public AutoIncreaseTextView setTargetValue(float targetValue) {
        this.targetValue = targetValue;
        return this;
    }


    public void startCounting() {
        if (targetValue == 0) {
            setText(targetValue + "");
            return;
        }
        // COUNT is the number of 100 ms ticks and step is the target divided by COUNT, so the last
        // tick lands on the target: duration 1 and target 100 give 10 ticks of 10. A duration of 0
        // gives COUNT 0, and the timer then emits nothing.
        COUNT = duration * 1000 / 100;
        currentValue = 0;
        step = targetValue * 100 / (duration * 1000);

        // Cancelling the old subscription first keeps two timers from adding to the same
        // currentValue.
        RxUtils.unsubscribe(timerDisposable);
        // 500ms后开始增长，每100ms更新一次
        timerDisposable = Observable.interval(500, 100, TimeUnit.MILLISECONDS)
                .take(COUNT)
                .compose(RxUtils.applySchedulers())
                .subscribe(tick -> {
                    currentValue += step;
                    AppLog.debug("" + decimalFormat.format(currentValue));
                    setText(decimalFormat.format(currentValue));
                }, Throwable::printStackTrace);

    }

}
