/*
 * Describes one timed bus reminder and turns server reminder results and day codes into display
 * values. fromResults maps each result to a model. The Parcel constructor and writeToParcel save
 * and restore every field in one fixed order. formatWeekDays turns a stored day-code string into
 * the label for its repeat days.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetTimerAlertResult;

import java.util.ArrayList;
import java.util.List;

public class AlertModel implements Parcelable{

    /**
     * Index 0 is the no-repeat label and indexes 1 to 7 are Monday to Sunday, so a day code
     * indexes this array directly.
     */
    public static String[] weekDayNames = {"不重复", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public int number;
    public String name;
    public String routeId;
    public String stationName;
    public String stationId;
    public int stopCount;
    public String timeSlot;
    public boolean enabled = false;
    public String endStation;
    public String startTime;
    public String endTime;
    public String direction;

    public AlertModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with enabled carried as one
     * byte; changing one method without the other shifts every later value.
     */
    protected AlertModel(Parcel in) {
        number = in.readInt();
        name = in.readString();
        routeId = in.readString();
        stationName = in.readString();
        stationId = in.readString();
        stopCount = in.readInt();
        timeSlot = in.readString();
        enabled = in.readByte() != 0;
        endStation = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        direction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(name);
        dest.writeString(routeId);
        dest.writeString(stationName);
        dest.writeString(stationId);
        dest.writeInt(stopCount);
        dest.writeString(timeSlot);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(endStation);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(direction);
    }

    public static final Creator<AlertModel> CREATOR = new Creator<AlertModel>() {
        @Override
        public AlertModel createFromParcel(Parcel in) {
            return new AlertModel(in);
        }

        @Override
        public AlertModel[] newArray(int size) {
            return new AlertModel[size];
        }
    };


    /**
     * Returns a new list in input order, or an empty list for null or empty input. number is not
     * set here and stays 0, and endStation receives the result's timer id.
     */
    public static List<AlertModel> fromResults(ArrayList<GetTimerAlertResult> resultList) {
        List<AlertModel> alertModels = new ArrayList<AlertModel>();
        if(resultList == null || resultList.isEmpty()){
            return alertModels;
        }

        for (GetTimerAlertResult result : resultList) {
            AlertModel model = new AlertModel();
            model.endStation = result.getTimerId();
            model.name = result.getRouteName();
            model.routeId = result.getRouteId();
            model.stationName = result.getRemindStationName();
            model.stationId = result.getRemindStationId();
            model.stopCount = result.getPrevNumber();
            model.timeSlot = result.getDayType();
            // Only the exact string "1" enables the reminder; null or any other value leaves it
            // disabled.
            model.enabled = "1".equals(result.getIsOpen());
            model.startTime = result.getStartTime();
            model.endTime = result.getEndTime();
            model.direction=result.getDirection();

            alertModels.add(model);
        }

        return alertModels;

    }

    /**
     * days must be non-null and be "-1", one digit from 0 to 7, or comma-separated numbers up to
     * 7. Other text throws NumberFormatException, and larger numbers throw
     * ArrayIndexOutOfBoundsException on weekDayNames.
     */
    public static String formatWeekDays(String  days) {
        String formatText = "";
        if ("-1".equals(days)) {
            formatText = weekDayNames[0];
        } else {
            StringBuilder builder = new StringBuilder();
            if(days.length()==1){
                builder.append(weekDayNames[Integer.valueOf(days)] );
                formatText = builder.toString();
            }else{
                String[] dayarr = days.split(",");
                for (int i = 0; i < dayarr.length; i++) {

                    // Values of 0 or below give the no-repeat label. Breaking on the last item
                    // avoids a trailing comma, so "1,3" yields the Monday and Wednesday labels
                    // joined by one comma.
                    builder.append(Integer.valueOf(dayarr[i]) > 0 ? weekDayNames[Integer.valueOf(dayarr[i])] : weekDayNames[0]);
                    if (i == dayarr.length - 1) {
                        break;
                    }
                    builder.append(",");
                }

                // Only exact ascending lists collapse: "1,2,3,4,5" gives the workday label, "6,7"
                // the weekend label and all seven days the every-day label, while "5,1,2,3,4" is
                // returned as listed.
                if(builder.toString().equals("周一,周二,周三,周四,周五")){
                    formatText = "工作日";
                }else if(builder.toString().equals("周六,周日")){
                    formatText = "周末";
                }else if(builder.toString().equals("周一,周二,周三,周四,周五,周六,周日")){
                    formatText = "每天";
                }else{
                    formatText = builder.toString();
                }
            }
        }
        return formatText;
    }

}
