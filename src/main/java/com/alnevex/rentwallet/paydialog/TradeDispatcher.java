/*
 * Presents a payment sheet that slides up over an activity, showing the amount and subject,
 * letting the user switch the payment channel and then placing the trade. showInternal stores the
 * trade data, callback and channel list in fields, attaches the view and picks an initial channel;
 * the pay button later reads those fields to build either a create_pay or a do_deposit request for
 * AcquirerClient. A successful response is handed to PayManager for the selected channel, after
 * which the sheet slides away. A single instance is shared through getInstance, so each show
 * replaces the previous trade's state.
 */
package com.alnevex.rentwallet.paydialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevex.rentwallet.R2;
import com.alnevex.rentwallet.Tool.GciTextView;
import com.alnevex.rentwallet.http.TypedResponseHandler;
import com.alnevex.rentwallet.http.acquirer.AcquirerClient;
import com.alnevex.rentwallet.http.model.BaseSendModel;
import com.alnevex.rentwallet.http.model.pay.trade.ResponsePayTrade;
import com.alnevex.rentwallet.http.model.pay.trade.SendPayTrade;
import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayTradeInfo;
import com.alnevex.rentwallet.http.model.pay.trade.info.QueryTradeInfo;
import com.alnevex.rentwallet.http.model.pay.user.SendDepositTrade;
import com.alnevex.rentwallet.pay.PayManager;
import com.alnevex.rentwallet.pay.callback.PayCallback;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class TradeDispatcher {

    /**
     * Created with the first context given to getInstance; that inflated view is reused for every
     * later show.
     */
    private static TradeDispatcher instance = null;

    private View mView = null;
    private LinearLayout panelLayout = null;
    private GciTextView closeView = null;
    private LinearLayout selectPayView = null;

    private GciTextView channelIconView = null;
    private TextView payDescView = null;

    private TextView payButton = null;

    private TextView subjectView = null;
    private TextView amountView = null;

    /**
     * Channel used by the next payment; it survives between shows because nothing here clears it.
     */
    private ChannelInfo selectedChannel = null;
    private int panelHeight = 0;

    /**
     * Weak so the shared instance does not hold the activity; each place that reads it checks
     * get() for null first.
     */
    WeakReference<Activity> activityRef = null;

    ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
    private QueryTradeInfo queryInfo = null;
    private PayTradeInfo payTradeInfo = null;
    private String channelExtension = null;

    private PayCallback payCallback = null;
    // 1 = pay, 2 = deposit
    private int tradeType = 1;

    public static TradeDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new TradeDispatcher(context);
        }
        return instance;
    }

    public TradeDispatcher(Context context) {
        mView = LayoutInflater.from(context).inflate(R2.Layout.view_pay, null);
        panelLayout = (LinearLayout) mView.findViewById(R2.Id.layout_panel);
        payDescView = (TextView) mView.findViewById(R2.Id.tv_pay_desc);
        closeView = (GciTextView) mView.findViewById(R2.Id.tv_close);
        selectPayView = (LinearLayout) mView.findViewById(R2.Id.layout_select_pay);
        channelIconView = (GciTextView) mView.findViewById(R2.Id.tv_icon);
        payButton = (TextView) mView.findViewById(R2.Id.tv_pay_btn);
        subjectView = (TextView) mView.findViewById(R2.Id.tv_pay_subject);
        amountView = (TextView) mView.findViewById(R2.Id.tv_amount);

        bindListeners();
    }

    /**
     * Gives each known channel code its icon glyph and color, then chooses the initial channel.
     * Codes other than the three listed keep whatever icon_str and color they already had, and a
     * null inst_code throws NullPointerException from the string switch.
     */
    private void prepareChannels() {
        for (ChannelInfo info : channels) {
            switch (info.inst_code) {
                case "ALIPAY":
                    info.icon_str = mView.getContext().getResources().getString(R2.Strings.icon_alipay);
                    info.color = Color.parseColor("#1cabe8");
                    break;
                case "WXPAY":
                    info.icon_str = mView.getContext().getResources().getString(R2.Strings.icon_wechatpay);
                    info.color = Color.parseColor("#56be4d");
                    break;
                case "UPOP":
                    info.icon_str = mView.getContext().getResources().getString(R2.Strings.icon_unionpay);
                    info.color = Color.argb(255, 0, 158, 162);
                    break;
            }

            // Every channel flagged "1" is selected in turn, so with several defaults the last one
            // wins.
            if ("1".equals(info.is_default)) {
                selectChannel(info);
            }
        }

        // Falls back to the first channel only when nothing has ever been selected on this
        // instance; an empty list throws IndexOutOfBoundsException here.
        if (selectedChannel == null) {
            selectChannel(channels.get(0));
        }
    }

    private void bindListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        selectPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored activity, and each selection goes straight to
                // selectChannel, updating this sheet's icon, name and color while the picker stays
                // open.
                if (activityRef != null && activityRef.get() != null) {
                    PayMethodPanel.getInstance(activityRef.get()).show(activityRef.get(), channels, new PayMethodPanel.ChannelSelectListener() {
                        @Override
                        public void onChannelSelected(ChannelInfo info) {
                            selectChannel(info);
                        }
                    });
                }
            }
        });

        payButton.setOnClickListener(payClickListener);
    }

    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // selectPayView's enabled state doubles as a busy flag: disabling it blocks a second
            // payment request and also stops the channel picker from opening until it is
            // re-enabled.
            if (selectPayView.isEnabled()) {
                selectPayView.setEnabled(false);

                BaseSendModel model = null;
                String method = null;
                switch (tradeType) {
                    case 2: {
                        SendDepositTrade trade = new SendDepositTrade();
                        model = trade;

                        trade.token = "YOUR_TOKEN";

                        trade.device_id = "YOUR_DEVICE_ID";

                        // The deposit request reuses the pay trade's outer_trade_no_list as its
                        // outer_trade_no, together with the same signature fields.
                        trade.outer_trade_no = payTradeInfo.outer_trade_no_list;
                        trade.sign_type = payTradeInfo.sign_type;
                        trade.sign = payTradeInfo.sign;
                        trade.amount = queryInfo.amount;
                        trade.setPayMethod(selectedChannel, queryInfo.amount);
                        trade.pay_channel_extension = channelExtension;

                        method = "do_deposit";
                    }
                    break;

                    default: {
                        SendPayTrade trade = new SendPayTrade();
                        model = trade;
                        trade.outer_trade_no_list = payTradeInfo.outer_trade_no_list;
                        trade.sign_type = payTradeInfo.sign_type;
                        trade.sign = payTradeInfo.sign;

                        // Both request types take the amount from queryInfo, the same value shown
                        // in amountView.
                        trade.setPayMethod(selectedChannel, queryInfo.amount);
                        trade.pay_channel_extension = channelExtension;

                        method = "create_pay";
                    }
                    break;
                }

                AcquirerClient.getInstance().request(method, model, new TypedResponseHandler(ResponsePayTrade.class) {
                    @Override
                    public void onSuccess(Object data, Object extra) {
                        handleResponse((ResponsePayTrade) data, extra);
                    }

                    public void handleResponse(ResponsePayTrade data, Object extra) {
                        // If the activity is gone no payment is started and the sheet stays up.
                        if (activityRef.get() != null) {
                            // The callback is passed on before dismiss runs, since dismiss sets
                            // payCallback to null.
                            PayManager.getInstance().setPayCallback(payCallback);
                            switch (selectedChannel.inst_code) {
                                case "ALIPAY":
                                    PayManager.getInstance().startAliPay(data.getAliPayValue(), activityRef.get());
                                    break;

                                case "WXPAY":
                                    PayManager.getInstance().startWxPay(data.getWxPayValue(), activityRef.get());
                                    break;

                                case "UPOP":
                                    PayManager.getInstance().startUnionPay(activityRef.get(), data.getUPPayTN());
                                    break;
                            }
                            // An unrecognized channel code starts nothing but still closes the
                            // sheet.
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message, Object extra) {
                        Toast.makeText(mView.getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean isCanceled() {
                        // This is the only place in this class that re-enables selectPayView, so
                        // the pay button stays locked until the handler's isCanceled is called.
                        selectPayView.setEnabled(true);
                        return super.isCanceled();
                    }

                    @Override
                    public boolean onException(int statusCode, Exception exception) {
                        Toast.makeText(mView.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                        return super.onException(statusCode, exception);
                    }
                });
            }
        }
    };

    /**
     * Records the choice and mirrors it in the channel row; info must be non-null since its fields
     * are read directly.
     */
    private void selectChannel(ChannelInfo info) {
        selectedChannel = info;

        channelIconView.setText(selectedChannel.icon_str);
        payDescView.setText(selectedChannel.inst_name);
        channelIconView.setTextColor(selectedChannel.color);
    }

    public void show(Activity activity, PayTradeInfo payTradeInfo, ArrayList<ChannelInfo> channels, String extension, QueryTradeInfo queryInfo, PayCallback callback) {
        // The public entry always uses trade type 1, the create_pay path.
        showInternal(1, activity, payTradeInfo, channels, extension, queryInfo, callback);
    }

    private void showInternal(int type, Activity activity, PayTradeInfo payTradeInfo, ArrayList<ChannelInfo> channels, String extension, QueryTradeInfo queryInfo, PayCallback callback) {
        // Every field is overwritten before the view is attached, so the pay button always acts on
        // the latest show call.
        activityRef = new WeakReference<Activity>(activity);

        this.channels = channels;
        this.payTradeInfo = payTradeInfo;
        this.channelExtension = extension;
        this.payCallback = callback;
        this.queryInfo = queryInfo;
        this.tradeType = type;
        // Two fixed decimals: an amount of 5 shows as 5.00 and 0.5 as 0.50.
        DecimalFormat df = new DecimalFormat("0.00");

        amountView.setText("" + df.format(queryInfo.amount));
        subjectView.setText(queryInfo.body);


        // Detaching first lets show be called again while the sheet is still up, since a view can
        // have only one parent.
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }

        // As in the channel picker, the first show waits one layout pass to learn the panel
        // height, then slides in; later shows reuse the stored height.
        if (panelHeight == 0) {
            panelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    panelLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = panelLayout.getHeight();
                    slideIn();
                }
            });
        } else {
            slideIn();
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(mView, params);

        // Runs after the view is attached; choosing a channel only sets text and color, so it need
        // not wait for the layout pass.
        prepareChannels();
    }

    private void slideIn() {
        final int viewHeight = mView.getHeight();
        setPanelTopMargin(0);

        AnimationSet animationSet = new AnimationSet(true);
        // Travels from the bottom edge up by the panel height over 250 ms, e.g. y 1920 to 1320 for
        // a 1920 px view and a 600 px panel, and then the same offset becomes the real top margin.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, viewHeight, viewHeight - panelHeight);
        translateAnimation.setDuration(250);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                panelLayout.clearAnimation();
                setPanelTopMargin(viewHeight - panelHeight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animationSet.addAnimation(translateAnimation);
        panelLayout.startAnimation(animationSet);
    }

    private void setPanelTopMargin(int margin) {
        if (panelLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) panelLayout.getLayoutParams()).topMargin = margin;
        } else if (panelLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) panelLayout.getLayoutParams()).topMargin = margin;
        }

        // Reassigning the params makes the view request layout so the new margin applies; other
        // params types are left unchanged.
        panelLayout.setLayoutParams(panelLayout.getLayoutParams());
    }

    private void slideOut() {
        final int viewHeight = mView.getHeight();
        setPanelTopMargin(0);

        AnimationSet animationSet = new AnimationSet(true);
        // Slides from the resting offset back below the bottom edge; when it ends the view is
        // detached.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, viewHeight - panelHeight, viewHeight);
        translateAnimation.setDuration(250);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                panelLayout.clearAnimation();
                ViewGroup parent = ((ViewGroup) mView.getParent());
                if (parent != null) {
                    parent.removeView(mView);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        panelLayout.startAnimation(animationSet);
    }

    public void dismiss() {
        try {
            // The callback is dropped before the slide-out, even when the view is not attached.
            payCallback = null;
            final ViewGroup parent = (ViewGroup) mView.getParent();
            // Only an attached sheet animates out; any exception is swallowed.
            if (parent != null) {
                slideOut();
            }
        } catch (Exception e) {
        }
    }
}
