/*
 * Builds, entirely in code, one horizontal row for a stop on a real-time bus line. The row has
 * three columns: on the left, two bus icons with count labels, one centred on the stop and one on
 * the row's lower edge; in the middle, the route line drawable and a start, end or selected-stop
 * icon; on the right, the stop index, name, metro and BRT badges, a ring-alert glyph and, when
 * selected, a panel of the three nearest buses. Callers push state through setters, which update
 * child views and drawables directly. On every measure pass computeHeights derives stationPoint
 * and viewHeight, and the adjust methods turn them into child top margins; onLayout passes
 * viewHeight to the split background. setNearBusItems does nothing unless setSelect(1) came first,
 * and setLineColors reads the position stored by setPosition.
 */
package com.alnevex.xxt.ruyue.widget.realBus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.bus.model.MetroInfo;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.widget.AutoScrollTextView;

import java.util.List;

/**
 * 实时公交 Widget
 */

public class RealBusView extends LinearLayout {

    /**
     * Kept for resource lookups and dp conversion in every builder and setter.
     */
    private Context context;
    /**
     * Icon typeface from App, shared by the metro badge, BRT and ring-alert text views.
     */
    private Typeface typeface;
    /**
     * Drawn behind lineView; it receives position, the two line colours and stationPoint as its
     * split offset.
     */
    private RouteLineDrawable stationLineDrawable;
    /**
     * Row background; onLayout splits it at viewHeight and setSelect gives it the selection. The
     * third constructor argument is the selected-background colour.
     */
    private SplitColorDrawable backgroundDrawable;
    /**
     * Width in dp of lineView, which is centred in the lineLayoutWidth-wide middle column.
     */
    private int lineWidthDp = 6;
    /**
     * Y in pixels of the stop centre, recomputed on every measure; the initial 100 only matters
     * before the first measure.
     */
    private int stationPoint = 100;
    /**
     * Y in pixels of the row's lower section: the centre of the lower bus icon and label, the top
     * of the divider and the background split.
     */
    private int viewHeight = 300;

    /**
     * 1 means the selected state; any other value, including the initial 0, is the plain state.
     */
    private int select;
    /**
     * These text sizes go to TextView.setTextSize, which reads them as sp.
     */
    private float leftStationTextSize = 11;
    private float nameTextSize = 15;
    private float brtTextSize = 12;
    private float indexTextSize = 12;
    private float tipTextSize = 9;
    private float itemTitleTextSize = 17;
    private float itemContentTextSize = 12;
    private float metroTextSize = 10;
    private float ringAlertTextSize = 20;
    /**
     * These dimensions are dp and are converted to pixels with UiUtils.dp2px where used.
     */
    private float leftLayoutExtraWidth = 15;
    /**
     * Extra drop of the stop centre, added only when position is 1 (first stop).
     */
    private float stationOffset = 10;
    private float threeBusOffset = 10;
    private float iconMargin = 3;
    private float contentLeftMargin = 11;
    private float contentRightMargin = 11;
    private float itemMargin = 7;
    private float endIconSize = 22;
    private float lineLayoutWidth = 26;
    /**
     * Resource ids last applied to the two left icons; setRunBusCount and setRunBusPassCount may
     * replace them.
     */
    @DrawableRes
    private int leftStationIconRes;
    @DrawableRes
    private int leftPassStationIconRes;
    /**
     * 1 marks the first stop, -1 the last and 0 a middle stop; it drives the line drawable,
     * setLineColors and the end icon.
     */
    private int position;

    /**
     * Tints for the three nearest-bus tiles; nearBackColor1 is also the default circle colour of
     * the start icon.
     */
    @ColorInt
    private int nearBackColor1;
    @ColorInt
    private int nearBackColor2;
    @ColorInt
    private int nearBackColor3;
    @ColorInt
    private int textBlackColor;
    @ColorInt
    private int greyColor;
    @ColorInt
    private int greenColor;
    @ColorInt
    private int whiteColor;
    @ColorInt
    private int orangeColor;

    private RelativeLayout leftLayout;
    private TextView leftStationNameView;
    private ImageView leftStationIconView;
    private TextView leftPassStationNameView;
    private ImageView leftPassStationIconView;

    private View lineView;
    private ImageView endIconView;

    /**
     * Mirrors the text in indexView and nameView; these initial values show until setIndex or
     * setName is called.
     */
    private String index = "1";
    private String name = "金沙路";
    private TextView brtView;
    private TextView indexView;
    private AutoScrollTextView nameView;

    private LinearLayout stationNameLayout;
    private View dividerView;
    private TextView threeBusTipView;
    private LinearLayout threeBusLayout;
    private TextView ringAlertView;
    /**
     * May be null; getNearTitle and getNearContent fall back to string resources when a list is
     * null or too short.
     */
    private List<CharSequence> nearTitles;
    private List<CharSequence> nearContents;
    /**
     * Height in dp of the three-bus panel, used both as its layout height and in computeHeights,
     * so the two agree.
     */
    private int threeBusItemHeight = 60;

    /**
     * Captured from threeBusLayout's measured height; in this class it is only written to debug
     * logs.
     */
    private int threeBusLayoutHeight;
    /**
     * Last counts given to setRunBusCount and setRunBusPassCount.
     */
    private int runBusCount;
    private int runBusPassCount;
    /**
     * Holds the metro badges; setMetroTxt clears and refills it.
     */
    private LinearLayout metroLayout;

    public RealBusView(Context context) {
        this(context, null);
    }

    public RealBusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the drawables must exist before initLayout attaches them, and init must run
     * before initLayout because the builders read the icon ids and colours it sets.
     */
    public RealBusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        typeface = App.getInstance().getIconTypeface();
        stationLineDrawable = new RouteLineDrawable();
        backgroundDrawable = new SplitColorDrawable(0, 0,
                ContextCompat.getColor(context, R.color.real_bus_background_select));
        init();
        initLayout();
    }

    /**
     * Resolves theme-independent colours once, so later setters don't look them up again.
     */
    private void init() {
        leftStationIconRes = R.drawable.ic_bus;
        leftPassStationIconRes = R.drawable.ic_bus;

        nearBackColor1 = ContextCompat.getColor(context, R.color.near_bus_item_back_1);
        nearBackColor2 = ContextCompat.getColor(context, R.color.near_bus_item_back_2);
        nearBackColor3 = ContextCompat.getColor(context, R.color.near_bus_item_back_3);
        textBlackColor = ContextCompat.getColor(context, R.color.black_87p);
        greenColor = ContextCompat.getColor(context, R.color.color_green);
        greyColor = ContextCompat.getColor(context, R.color.grey_500);
        whiteColor = ContextCompat.getColor(context, R.color.background_white);
        orangeColor = ContextCompat.getColor(context, R.color.orange_500);
    }

    /**
     * Left column wraps its content, the middle column is a fixed 26 dp wide at full height, and
     * the right column has width 0 with weight 1 so it takes all remaining width.
     */
    private void initLayout() {
        LinearLayout.LayoutParams params;
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundDrawable(backgroundDrawable);

        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(createLeftLayout(), params);

        params = new LinearLayout.LayoutParams(UiUtils.dp2px(context, lineLayoutWidth), LayoutParams.MATCH_PARENT);
        addView(createLineLayout(), params);

        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        addView(createRightLayout(), params);
    }

    /**
     * Runs the normal measure first so every child has a measured size, then derives positions
     * from those sizes. computeHeights must precede the three adjust methods, because they all
     * read stationPoint and viewHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeHeights();
        adjustLeftMargins();
        adjustLineIcon();
        adjustRightMargins();
    }

    /**
     * Uses viewHeight from the most recent measure, so the background split lines up with the
     * divider placed in adjustRightMargins.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        backgroundDrawable.setSplitOffset(viewHeight);
    }

    /**
     * Example at a density where dp2px doubles its argument, with both icons 40 px tall on a
     * middle stop: stationPoint = 6 + 20 = 26; height2 = 12 + 40 + 20 = 72; height3 = 26 + 6 + 20
     * + 20 = 72; so viewHeight = 72. On the first stop stationPoint becomes 46 and height3 becomes
     * 92.
     */
    private void computeHeights() {
        stationPoint = UiUtils.dp2px(context, iconMargin) + leftStationIconView.getMeasuredHeight() / 2;
        if (isFirst())
            stationPoint += UiUtils.dp2px(context, stationOffset);
        // Lower-icon centre when both icons are stacked from the top with margins, ignoring the
        // first-stop offset.
        int height2 = UiUtils.dp2px(context, iconMargin * 2)
                + leftStationIconView.getMeasuredHeight()
                + leftPassStationIconView.getMeasuredHeight() / 2;

        // Same stacking measured down from stationPoint, so it includes the first-stop offset.
        int height3 = stationPoint + UiUtils.dp2px(context, iconMargin) +
                leftStationIconView.getMeasuredHeight() / 2 + leftPassStationIconView.getMeasuredHeight() / 2;
        // A selected row must also fit, below the stop centre, half the name row, the tip text,
        // the fixed panel height and an offset, so that the panel stays above viewHeight.
        if (select == 1) {
            int height4 = stationNameLayout.getMeasuredHeight() / 2;
            int height5 = threeBusTipView.getMeasuredHeight();
            int height6 = UiUtils.dp2px(context, threeBusItemHeight);
            int height7 = UiUtils.dp2px(context, threeBusOffset);
            viewHeight = max3(height2, height3, stationPoint + height4 + height5 + height6 + height7);
            AppLog.debugTagged("RealBusView", "stationPoint:" + stationPoint
                    + " StationName:" + height4
                    + " threebustipname:" + height5
                    + " ThreeBusLayout:" + threeBusLayoutHeight
                    + " ThreeBusLayoutNow:" + threeBusLayout.getMeasuredHeight());
        } else {
            viewHeight = max(height2, height3);
        }
    }

    /**
     * Centres the upper icon and label on stationPoint and the lower pair on viewHeight by
     * subtracting half of each measured height. The column width is the wider icon-plus-label pair
     * plus 15 dp; for example, a 40 px icon with a 30 px label gives 70 + 30 = 100 px at double
     * density.
     */
    private void adjustLeftMargins() {
        int topMargin;
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) leftStationIconView.getLayoutParams();
        topMargin = stationPoint - leftStationIconView.getMeasuredHeight() / 2;
        params1.topMargin = topMargin;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) leftStationNameView.getLayoutParams();
        topMargin = stationPoint - leftStationNameView.getMeasuredHeight() / 2;
        params2.topMargin = topMargin;
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) leftPassStationIconView.getLayoutParams();
        topMargin = viewHeight - leftPassStationIconView.getMeasuredHeight() / 2;
        params3.topMargin = topMargin;
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) leftPassStationNameView.getLayoutParams();
        topMargin = viewHeight - leftPassStationNameView.getMeasuredHeight() / 2;
        params4.topMargin = topMargin;
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
        params5.width = UiUtils.dp2px(context, leftLayoutExtraWidth) + max(
                leftStationIconView.getMeasuredWidth() + leftStationNameView.getMeasuredWidth(),
                leftPassStationIconView.getMeasuredWidth() + leftPassStationNameView.getMeasuredWidth());
    }

    /**
     * Re-applies position and stationPoint to the line drawable on every measure. The end icon is
     * centred on stationPoint only when stationPoint exceeds the icon's height; otherwise it keeps
     * its previous top margin, which starts at 0.
     */
    private void adjustLineIcon() {
        stationLineDrawable.setPosition(position);
        stationLineDrawable.setSplitOffset(stationPoint);
        if (stationPoint > endIconView.getMeasuredHeight()) {
            RelativeLayout.LayoutParams lineIcon = (RelativeLayout.LayoutParams) endIconView.getLayoutParams();
            lineIcon.topMargin = stationPoint - endIconView.getMeasuredHeight() / 2;
        }
    }

    public void setLeftBusIconClickListener(@Nullable OnClickListener listener) {
        leftStationIconView.setOnClickListener(listener);
    }


    public void setRingAlertClickListener(@Nullable OnClickListener listener) {
        ringAlertView.setOnClickListener(listener);
    }

    /**
     * A null or "0" value gives grey text; any other string, including an empty one, gives the
     * first near-bus colour.
     */
    public void setRingAlertEnalbe(String alertnumber) {
        if (alertnumber == null || "0".equals(alertnumber)) {
            ringAlertView.setTextColor(ContextCompat.getColor(context, R.color.txt_gray_color));
        } else {
            ringAlertView.setTextColor(ContextCompat.getColor(context, R.color.near_bus_item_back_1));
        }
    }

    public void setLeftPassBusIconClickListener(@Nullable OnClickListener listener) {
        leftPassStationIconView.setOnClickListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
        indexView.setText(index);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        nameView.setText(name);
    }

    /**
     * Does nothing when the value is unchanged. Selecting shows the tip, panel and ring alert and
     * turns the index and name green. Any other value hides them with GONE, so they take no space
     * and computeHeights leaves out the panel term. The background and end icon are updated in
     * both cases.
     */
    public void setSelect(int select) {
        if (this.select != select) {
            this.select = select;
            if (this.select != 1) {
                nameView.setTextColor(textBlackColor);
                indexView.setTextColor(greyColor);
                threeBusTipView.setVisibility(View.GONE);
                threeBusLayout.setVisibility(View.GONE);
                // 乘车提醒
                ringAlertView.setVisibility(View.GONE);
            } else {
                nameView.setTextColor(greenColor);
                indexView.setTextColor(greenColor);
                threeBusTipView.setVisibility(View.VISIBLE);
                threeBusLayout.setVisibility(View.VISIBLE);
                // Reads the height from the last measure, made while the panel may still have been
                // GONE; the value is only logged.
                threeBusLayoutHeight = threeBusLayout.getMeasuredHeight();
                // 乘车提醒
                ringAlertView.setVisibility(View.VISIBLE);
            }
            AppLog.debugTagged("RealBusView", "nearThreeBusLayoutHeight_setSelect:" + threeBusLayoutHeight);
            backgroundDrawable.setSelect(select);
            backgroundDrawable.invalidateSelf();
            updateEndIcon();
        }
    }

    public int getSelect() {
        return select;
    }

    public boolean isFirst() {
        return position == 1;
    }

    public boolean isLast() {
        return position == -1;
    }

    /**
     * Acts only on a change; the end icon is rebuilt to match the new position.
     */
    public void setPosition(int position) {
        if (this.position != position) {
            this.position = position;
            stationLineDrawable.setPosition(position);
            updateEndIcon();
        }
    }

    /**
     * Reads the stored position, so call setPosition first: the first stop skips the primary
     * colour and the last stop skips the secondary colour.
     */
    public void setLineColors(@ColorInt int primaryColor, @ColorInt int secondaryColor) {
        if (!isFirst())
            stationLineDrawable.setPrimaryColor(primaryColor);
        if (!isLast())
            stationLineDrawable.setSecondaryColor(secondaryColor);
        stationLineDrawable.invalidateSelf();
    }

    public int getLeftStationIconDrawable() {
        return leftStationIconRes;
    }

    public void setLeftStationIconDrawable(@DrawableRes int leftStationIconRes) {
        this.leftStationIconRes = leftStationIconRes;
        leftStationIconView.setImageResource(leftStationIconRes);
    }

    public int getLeftPassStationIconDrawable() {
        return leftPassStationIconRes;
    }

    public void setLeftPassStationIconDrawable(@DrawableRes int leftPassStationIconRes) {
        this.leftPassStationIconRes = leftPassStationIconRes;
        leftPassStationIconView.setImageResource(leftPassStationIconRes);
    }

    /**
     * Ignored unless selected, so call setSelect(1) first. It always fills three tiles. When items
     * is non-empty, slot i is tinted from items.get(i): -1 gives nearBackColor3, 0 gives
     * nearBackColor1 and any other value gives nearBackColor2. This mapping differs from the
     * slot-index tints that createThreeBusItem uses.
     */
    public void setNearBusItems(List<CharSequence> nearTitles, List<CharSequence> nearContents,
                                List<Integer> items) {
        if (select != 1) return;
        this.nearTitles = nearTitles;
        this.nearContents = nearContents;
        // Three slots, matching the three children built by createThreeBusLayout; each child holds
        // a title at index 0 and content at index 1.
        for (int i = 0; i < 3; i++) {
            RelativeLayout layout = (RelativeLayout) threeBusLayout.getChildAt(i);
            ((TextView) layout.getChildAt(0)).setText(getNearTitle(i));
            ((TextView) layout.getChildAt(1)).setText(getNearContent(i));
            if (items != null && items.size() != 0) {
                // A new drawable is loaded for each tile before tinting and set as that tile's
                // background.
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.shape_ripple_round_corners, context.getTheme());
                // Falls back to a plain colour if the resource can't be loaded.
                if (drawable == null) {
                    drawable = new ColorDrawable(nearBackColor1);
                }
                switch (items.get(i)) {
                    case -1:
                        Drawable warpDrawable1 = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(warpDrawable1, nearBackColor3);
                        break;
                    case 0:
                        Drawable warpDrawable2 = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(warpDrawable2, nearBackColor1);
                        break;
                    default:
                        Drawable warpDrawable3 = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(warpDrawable3, nearBackColor2);
                        break;
                }
                layout.setBackgroundDrawable(drawable);
            }
        }
        // Only logged.
        threeBusLayoutHeight = threeBusLayout.getMeasuredHeight();
        AppLog.debugTagged("RealBusView", "nearThreeBusLayoutHeight_setNearBusItem:" + threeBusLayoutHeight);
    }

    /**
     * For example, with a two-item list, index 2 falls back to the not_yet_depart string.
     */
    private CharSequence getNearTitle(int index) {
        return nearTitles != null && nearTitles.size() > index
                ? nearTitles.get(index)
                : context.getString(R.string.not_yet_depart);
    }

    private CharSequence getNearContent(int index) {
        return nearContents != null && nearContents.size() > index
                ? nearContents.get(index)
                : context.getString(R.string.no_bus_info);
    }

    /**
     * The selected state wins over position and shows ic_houchedian at wrap size. Otherwise -1
     * shows a 22 dp red circle with a text label, 1 shows a 22 dp circle in nearBackColor1 with
     * another label, and 0 hides the icon while keeping its space. Any other position leaves the
     * icon unchanged.
     */
    private void updateEndIcon() {
        RelativeLayout.LayoutParams lineIcon = (RelativeLayout.LayoutParams) endIconView.getLayoutParams();
        if (select == 1) {
            // -2 is LayoutParams.WRAP_CONTENT.
            lineIcon.width = -2;
            lineIcon.height = -2;
            endIconView.setImageResource(R.drawable.ic_houchedian);
            endIconView.setVisibility(View.VISIBLE);
        } else {
            int width;
            int height;
            // Fetched before the switch; only the -1 and 1 branches use it.
            RoundTextDrawable drawable = getStationRoundTextDrawable();
            switch (position) {
                case -1:
                    width = UiUtils.dp2px(context, endIconSize);
                    height = UiUtils.dp2px(context, endIconSize);
                    lineIcon.width = width;
                    lineIcon.height = height;
                    drawable.setText("终");
                    drawable.setCircleColor(ContextCompat.getColor(context, R.color.red_500));
                    endIconView.setImageDrawable(drawable);
                    endIconView.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    lineIcon.width = -2;
                    lineIcon.height = -2;
                    endIconView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    width = UiUtils.dp2px(context, endIconSize);
                    height = UiUtils.dp2px(context, endIconSize);
                    lineIcon.width = width;
                    lineIcon.height = height;
                    drawable.setText("起");
                    drawable.setCircleColor(nearBackColor1);
                    endIconView.setImageDrawable(drawable);
                    endIconView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    public int getRunBusCount() {
        return runBusCount;
    }

    /**
     * A count above 0 shows the icon. Above 1, it also swaps the icon and shows the count; for
     * example, 3 shows "3" followed by a counter character. Exactly 1 keeps the current icon with
     * no label. INVISIBLE rather than GONE keeps the measured sizes, so the column width and
     * computed heights stay stable.
     */
    public void setRunBusCount(int runBusCount) {
        this.runBusCount = runBusCount;
        if (runBusCount > 0) {
            leftStationIconView.setVisibility(VISIBLE);
            if (runBusCount > 1) {
                boolean nearTheLast = select == 1;
                // The selection is read at call time; a later setSelect does not refresh this
                // icon.
                setLeftStationIconDrawable(BusLineInfo.busIconRes(0, nearTheLast));
                leftStationNameView.setText(runBusCount + "辆");
                leftStationNameView.setVisibility(VISIBLE);
            } else {
                leftStationNameView.setVisibility(INVISIBLE);
            }
        } else {
            leftStationNameView.setVisibility(INVISIBLE);
            leftStationIconView.setVisibility(INVISIBLE);
        }
    }

    public int getRunBusPassCount() {
        return runBusPassCount;
    }

    /**
     * Same rules as setRunBusCount for the lower icon, which always uses busIconRes(0, false).
     */
    public void setRunBusPassCount(int runBusPassCount) {
        this.runBusPassCount = runBusPassCount;
        if (runBusPassCount > 0) {
            leftPassStationIconView.setVisibility(VISIBLE);
            if (runBusPassCount > 1) {
                setLeftPassStationIconDrawable(BusLineInfo.busIconRes(0, false));
                leftPassStationNameView.setText(runBusPassCount + "辆");
                leftPassStationNameView.setVisibility(VISIBLE);
            } else {
                leftPassStationNameView.setVisibility(INVISIBLE);
            }
        } else {
            leftPassStationNameView.setVisibility(INVISIBLE);
            leftPassStationIconView.setVisibility(INVISIBLE);
        }
    }

    /**
     * GONE removes the badge's width from the name row.
     */
    public void setBrtIcoVisible(boolean isShow) {
        if (isShow) {
            brtView.setVisibility(VISIBLE);
        } else {
            brtView.setVisibility(GONE);
        }

    }

    /**
     * 设置地铁
     *
     * @param metroInfoList 地铁信息
     */
    public void setMetroTxt(List<MetroInfo> metroInfoList) {
        // Clears first so that each call replaces the badges; a null or empty list leaves the row
        // empty.
        metroLayout.removeAllViews();
        if (metroInfoList == null || metroInfoList.size() == 0) {
            return;
        }
        for (MetroInfo metroInfo : metroInfoList) {
            addMetroItem(
                    metroInfo.getName(),
                    metroInfo.getColor());
        }
    }

    /**
     * Builds one badge from a fixed metro label in the icon typeface and the single-line line
     * name, on a rounded background tinted with the parsed colour.
     */
    private void addMetroItem(String metro, String color) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        params.rightMargin = UiUtils.dp2px(context, 4);

        LinearLayout metroView = new LinearLayout(context);
        metroView.setOrientation(LinearLayout.HORIZONTAL);
        metroView.setGravity(Gravity.CENTER_VERTICAL);

        TextView metro1 = new TextView(context);
        metro1.setText(R.string.gzmetro);
        metro1.setTextSize(metroTextSize);
        metro1.setTypeface(typeface);
        metro1.setTextColor(whiteColor);

        TextView metro2 = new TextView(context);
        metro2.setMaxLines(1);
        metro2.setTextSize(metroTextSize);
        metro2.setTextColor(whiteColor);
        metro2.setText(metro);

        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.shape_corners_2_padding,
                context.getTheme());
        if (drawable == null) {
            // Color.parseColor throws IllegalArgumentException for an unrecognised string, so each
            // MetroInfo colour must be a form such as "#RRGGBB" or a named colour.
            drawable = new ColorDrawable(Color.parseColor(color));
        }
        Drawable warpDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(warpDrawable, Color.parseColor(color));
        metroView.setBackgroundDrawable(drawable);

        metroView.addView(metro1);
        metroView.addView(metro2);
        metroLayout.addView(metroView, params);
    }

    /**
     * Both icons are aligned to the right edge and each label sits to the left of its icon. All
     * four start at the top; adjustLeftMargins sets their vertical positions on each measure, and
     * the label texts set here show until the count setters run.
     */
    private RelativeLayout createLeftLayout() {
        RelativeLayout.LayoutParams params;
        leftLayout = new RelativeLayout(context);
        leftLayout.setGravity(Gravity.RIGHT);

        // Left Station Title
        leftStationNameView = new TextView(context);
        leftStationNameView.setText("1辆");
        leftStationNameView.setTextSize(leftStationTextSize);
        leftStationNameView.setId(R.id.real_bus_left_station_name);

        leftStationIconView = new ImageView(context);
        leftStationIconView.setImageResource(leftStationIconRes);
        leftStationIconView.setId(R.id.real_bus_left_station_icon);

        // Left Station Icon Layout Params
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        leftLayout.addView(leftStationIconView, params);
        // Keeps the icon's params object, so the gap set below still applies to the already-added
        // icon.
        RelativeLayout.LayoutParams iconParams = params;

        // Left Station Title Layout Params
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.LEFT_OF, R.id.real_bus_left_station_icon);
        // gap between the title and the icon
        iconParams.leftMargin = UiUtils.dp2px(context, 2);
        leftLayout.addView(leftStationNameView, params);

        leftPassStationNameView = new TextView(context);
        leftPassStationNameView.setText("2辆");
        leftPassStationNameView.setTextSize(leftStationTextSize);
        leftPassStationNameView.setId(R.id.real_bus_left_pass_station_name);

        leftPassStationIconView = new ImageView(context);
        leftPassStationIconView.setImageResource(leftPassStationIconRes);
        leftPassStationIconView.setId(R.id.real_bus_left_pass_station_icon);

        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        leftLayout.addView(leftPassStationIconView, params);

        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.LEFT_OF, R.id.real_bus_left_pass_station_icon);
        leftLayout.addView(leftPassStationNameView, params);
        return leftLayout;
    }

    /**
     * The line view fills the column height and is centred; the end icon is also centred and stays
     * invisible until updateEndIcon shows it.
     */
    private RelativeLayout createLineLayout() {
        RelativeLayout.LayoutParams params;
        RelativeLayout layout = new RelativeLayout(context);

        lineView = new View(context);
        // A software layer means stationLineDrawable is drawn without hardware acceleration.
        lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        lineView.setBackgroundDrawable(stationLineDrawable);

        params = new RelativeLayout.LayoutParams(UiUtils.dp2px(context, lineWidthDp), LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.addView(lineView, params);

        endIconView = new ImageView(context);
        endIconView.setImageResource(R.drawable.ic_houchedian);
        endIconView.setVisibility(INVISIBLE);

        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.addView(endIconView, params);
        return layout;
    }

    /**
     * Children are placed with RelativeLayout rules; adjustRightMargins sets the top margins of
     * the name row, divider and ring alert on each measure.
     */
    private RelativeLayout createRightLayout() {
        RelativeLayout.LayoutParams params;
        RelativeLayout layout = new RelativeLayout(context);

        stationNameLayout = createNameLayout();
        stationNameLayout.setId(R.id.real_bus_right_content_station_name_layout);
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = UiUtils.dp2px(context, contentLeftMargin);
        // Reserves room on the right for the ring alert by reusing its text size as dp: 20 + 11 =
        // 31 dp.
        params.rightMargin = UiUtils.dp2px(context, ringAlertTextSize + contentRightMargin);
        layout.addView(stationNameLayout, params);

        dividerView = new View(context);
        dividerView.setBackgroundColor(getResources().getColor(R.color.grey_300));
        // The divider is 2 raw pixels tall, not 2 dp.
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        layout.addView(dividerView, params);

        threeBusTipView = new TextView(context);
        threeBusTipView.setTextSize(tipTextSize);
        threeBusTipView.setText("距离您最近的三辆车");
        threeBusTipView.setTextColor(ContextCompat.getColor(context, R.color.grey_500));
        threeBusTipView.setId(R.id.real_bus_right_content_station_three_bus_text);

        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.real_bus_right_content_station_name_layout);
        params.leftMargin = UiUtils.dp2px(context, contentLeftMargin);
        layout.addView(threeBusTipView, params);
        threeBusTipView.setVisibility(GONE);

        threeBusLayout = createThreeBusLayout();
        // Uses the fixed threeBusItemHeight, the same value computeHeights adds for the selected
        // state.
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dp2px(context, threeBusItemHeight));
        params.addRule(RelativeLayout.BELOW, R.id.real_bus_right_content_station_three_bus_text);
        params.leftMargin = UiUtils.dp2px(context, contentLeftMargin);
        params.rightMargin = UiUtils.dp2px(context, contentRightMargin);
        params.topMargin = UiUtils.dp2px(context, 2);
        layout.addView(threeBusLayout, params);
        threeBusLayout.setVisibility(GONE);

        //乘车提醒
        ringAlertView = new TextView(context);
        ringAlertView.setTextSize(ringAlertTextSize);
        ringAlertView.setText(R.string.shangche);
        ringAlertView.setTypeface(typeface);
        // The right padding of 11 + 2 = 13 dp keeps the glyph off the row's edge.
        ringAlertView.setPadding(0, 0, UiUtils.dp2px(context, contentRightMargin + 2), 0);

        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layout.addView(ringAlertView, params);
        ringAlertView.setVisibility(GONE);

        return layout;
    }

    /**
     * The name row and ring alert are centred on stationPoint, and the divider top sits at
     * viewHeight, where the background splits.
     */
    private void adjustRightMargins() {
        int topMargin;
        RelativeLayout.LayoutParams nameLayoutParam = (RelativeLayout.LayoutParams) stationNameLayout.getLayoutParams();
        topMargin = stationPoint - stationNameLayout.getMeasuredHeight() / 2;
        nameLayoutParam.topMargin = topMargin;
        RelativeLayout.LayoutParams dividerParam = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
        topMargin = viewHeight;
        dividerParam.topMargin = topMargin;

        RelativeLayout.LayoutParams ringAlertParam = (RelativeLayout.LayoutParams) ringAlertView.getLayoutParams();
        topMargin = stationPoint - ringAlertView.getMeasuredHeight() / 2;
        ringAlertParam.topMargin = topMargin;
    }

    /**
     * Reuses the end icon's current RoundTextDrawable, so repeated updates change one drawable in
     * place; a new one starts with nearBackColor1.
     */
    private RoundTextDrawable getStationRoundTextDrawable() {
        RoundTextDrawable drawable;
        if (endIconView.getDrawable() instanceof RoundTextDrawable) {
            drawable = (RoundTextDrawable) endIconView.getDrawable();
        } else {
            drawable = new RoundTextDrawable();
            drawable.setCircleColor(nearBackColor1);
        }
        return drawable;
    }

    /**
     * Index, name, metro badges and BRT badge in one row. With weightSum 10 and name weight 9, the
     * name gets nine tenths of the leftover width and the rest stays empty.
     */
    private LinearLayout createNameLayout() {
        LinearLayout.LayoutParams params;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setWeightSum(10);

        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = UiUtils.dp2px(context, 4);
        indexView = new TextView(context);
        indexView.setText(index);
        indexView.setTextSize(indexTextSize);
        indexView.setTextColor(greyColor);
        layout.addView(indexView, params);

        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = UiUtils.dp2px(context, 4);
        params.weight = 9;
        nameView = new AutoScrollTextView(context);
        nameView.setText(name);
        nameView.setTextSize(nameTextSize);
        nameView.setMaxLines(1);
        nameView.setSingleLine();
        // -1 makes the marquee repeat without limit.
        nameView.setMarqueeRepeatLimit(-1);
        nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nameView.setTextColor(textBlackColor);
        layout.addView(nameView, params);

        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = UiUtils.dp2px(context, 4);
        metroLayout = new LinearLayout(context);
        metroLayout.setOrientation(LinearLayout.HORIZONTAL);
        metroLayout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(metroLayout, params);

        brtView = new TextView(context);
        brtView.setText(R.string.brt);
        brtView.setTextSize(brtTextSize);
        brtView.setTypeface(typeface);
        brtView.setTextColor(orangeColor);
        // Reuses the metro layout's params object, so the BRT badge has the same 4 dp right
        // margin.
        layout.addView(brtView, params);

        return layout;
    }

    /**
     * Three equal-weight tiles at full panel height. The second and third tiles share one params
     * object, so both get the itemMargin left gap.
     */
    private LinearLayout createThreeBusLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        layout.addView(createThreeBusItem(0, "title1", "content1"), params);
        params = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = UiUtils.dp2px(context, itemMargin);
        params.weight = 1;
        layout.addView(createThreeBusItem(1, "title2", "content2"), params);
        layout.addView(createThreeBusItem(2, "title3", "content3"), params);
        return layout;
    }

    /**
     * Here select is the slot index: 0, 1 and 2 map to nearBackColor1, 2 and 3, and any other
     * value leaves the drawable untinted. setNearBusItems overwrites the title and content text.
     */
    private RelativeLayout createThreeBusItem(int select, String title, String content) {
        RelativeLayout.LayoutParams params;
        RelativeLayout layout = new RelativeLayout(context);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.shape_ripple_round_corners, context.getTheme());
        if (drawable == null) {
            drawable = new ColorDrawable(nearBackColor1);
        }
        switch (select) {
            case 0:
                Drawable warpDrawable1 = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(warpDrawable1, nearBackColor1);
                break;
            case 1:
                Drawable warpDrawable2 = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(warpDrawable2, nearBackColor2);
                break;
            case 2:
                Drawable warpDrawable3 = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(warpDrawable3, nearBackColor3);
                break;
        }
        layout.setBackgroundDrawable(drawable);
        TextView titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setId(R.id.real_bus_right_content_item_title);
        titleView.setTextSize(itemTitleTextSize);
        titleView.setText(title);
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.topMargin = UiUtils.dp2px(context, 6);
        layout.addView(titleView, params);
        TextView text = new TextView(context);
        text.setTextColor(0xffffffff);
        text.setId(R.id.real_bus_right_content_item_content);
        text.setTextSize(itemContentTextSize);
        text.setText(content);
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The content is pinned to the bottom and the title to the top, each inset by 6 dp, so
        // they stay apart at any tile height.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = UiUtils.dp2px(context, 6);
        layout.addView(text, params);
        return layout;
    }

    /**
     * Helpers that pick the larger pixel height; for equal values they return that value.
     */
    private int max3(int height2, int height3, int height4) {
        return max(max(height2, height3), height4);
    }

    private int max(int height2, int height3) {
        return height2 > height3 ? height2 : height3;
    }
}
