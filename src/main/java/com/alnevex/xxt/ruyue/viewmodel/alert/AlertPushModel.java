/*
 * Models a push alert about a route and its stations, nesting a message object that holds an alert
 * title and body. Jackson fills it from JSON, using the underscore names of the getters and
 * setters as keys. The same tree can be sent as a Parcelable. Each level writes its nested object
 * with writeParcelable and reads it back with its own class loader. AlertPushModel, GcimpsMsgBean
 * and AlertBean each keep the read order of their fields equal to the write order.
 */
package com.alnevex.xxt.ruyue.viewmodel.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * During deserialization, JSON keys with no matching property are skipped instead of raising an
 * error. On serialization, null fields are left out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlertPushModel implements Parcelable {

    private String direction;
    /**
     * Holds the nested message. It may be null when the JSON has no such key, and writeParcelable
     * and readParcelable carry that null through.
     */
    private GcimpsMsgBean gcimps_msg;
    private String routeid;
    private String routename;
    private String routestationid;
    private String routestationname;
    private String targetroutestationid;
    private String targetroutestationname;
    private String gcimps_packagename;
    /**
     * The getter and setter names, for example getGcimps_msg, decide the JSON key Jackson binds to
     * each field.
     */
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public GcimpsMsgBean getGcimps_msg() {
        return gcimps_msg;
    }

    public void setGcimps_msg(GcimpsMsgBean gcimps_msg) {
        this.gcimps_msg = gcimps_msg;
    }

    public String getRouteid() {
        return routeid;
    }

    public void setRouteid(String routeid) {
        this.routeid = routeid;
    }

    public String getRoutename() {
        return routename;
    }

    public void setRoutename(String routename) {
        this.routename = routename;
    }

    public String getRoutestationid() {
        return routestationid;
    }

    public void setRoutestationid(String routestationid) {
        this.routestationid = routestationid;
    }

    public String getRoutestationname() {
        return routestationname;
    }

    public void setRoutestationname(String routestationname) {
        this.routestationname = routestationname;
    }

    public String getTargetroutestationid() {
        return targetroutestationid;
    }

    public void setTargetroutestationid(String targetroutestationid) {
        this.targetroutestationid = targetroutestationid;
    }

    public String getTargetroutestationname() {
        return targetroutestationname;
    }

    public void setTargetroutestationname(String targetroutestationname) {
        this.targetroutestationname = targetroutestationname;
    }

    public String getGcimps_packagename() {
        return gcimps_packagename;
    }

    public void setGcimps_packagename(String gcimps_packagename) {
        this.gcimps_packagename = gcimps_packagename;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.direction);
        // writeParcelable records the object's class name before its content, so the reader can
        // find the right CREATOR.
        dest.writeParcelable(this.gcimps_msg, flags);
        dest.writeString(this.routeid);
        dest.writeString(this.routename);
        dest.writeString(this.routestationid);
        dest.writeString(this.routestationname);
        dest.writeString(this.targetroutestationid);
        dest.writeString(this.targetroutestationname);
        dest.writeString(this.gcimps_packagename);
    }

    public AlertPushModel() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them: direction, the nested message, then
     * the seven strings. The class loader of GcimpsMsgBean lets readParcelable load the nested
     * class by the name that was written.
     */
    protected AlertPushModel(Parcel in) {
        this.direction = in.readString();
        this.gcimps_msg = in.readParcelable(GcimpsMsgBean.class.getClassLoader());
        this.routeid = in.readString();
        this.routename = in.readString();
        this.routestationid = in.readString();
        this.routestationname = in.readString();
        this.targetroutestationid = in.readString();
        this.targetroutestationname = in.readString();
        this.gcimps_packagename = in.readString();
    }

    /**
     * The nested message prints through GcimpsMsgBean.toString, and that in turn prints AlertBean,
     * so the whole alert text shows in a single string.
     */
    @Override
    public String toString() {
        return "AlertPushModel{" +
                "direction='" + direction + '\'' +
                ", gcimps_msg=" + gcimps_msg +
                ", routeid='" + routeid + '\'' +
                ", routename='" + routename + '\'' +
                ", routestationid='" + routestationid + '\'' +
                ", routestationname='" + routestationname + '\'' +
                ", targetroutestationid='" + targetroutestationid + '\'' +
                ", targetroutestationname='" + targetroutestationname + '\'' +
                ", gcimps_packagename='" + gcimps_packagename + '\'' +
                '}';
    }

    public static final Parcelable.Creator<AlertPushModel> CREATOR = new Parcelable.Creator<AlertPushModel>() {
        @Override
        public AlertPushModel createFromParcel(Parcel source) {
            return new AlertPushModel(source);
        }

        @Override
        public AlertPushModel[] newArray(int size) {
            return new AlertPushModel[size];
        }
    };

    /**
     * The middle level of the tree, holding only the alert object. It is static, so it can be
     * built without an outer instance, which Jackson needs.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class GcimpsMsgBean implements Parcelable {

        private AlertBean alert;

        public AlertBean getAlert() {
            return alert;
        }

        public void setAlert(AlertBean alert) {
            this.alert = alert;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Passes flags down so the nested alert is written under the same parcel rules as its
            // parent.
            dest.writeParcelable(this.alert, flags);
        }

        public GcimpsMsgBean() {
        }

        protected GcimpsMsgBean(Parcel in) {
            // Gets null back if the alert was null when written.
            this.alert = in.readParcelable(AlertBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<GcimpsMsgBean> CREATOR = new Parcelable.Creator<GcimpsMsgBean>() {
            @Override
            public GcimpsMsgBean createFromParcel(Parcel source) {
                return new GcimpsMsgBean(source);
            }

            @Override
            public GcimpsMsgBean[] newArray(int size) {
                return new GcimpsMsgBean[size];
            }
        };

        /**
         * The innermost level, holding the text of the alert as two strings.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public static class AlertBean implements Parcelable {

            private String body;
            private String title;

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Body is written before title, and the Parcel constructor reads them in that same
                // order.
                dest.writeString(this.body);
                dest.writeString(this.title);
            }

            public AlertBean() {
            }

            protected AlertBean(Parcel in) {
                this.body = in.readString();
                this.title = in.readString();
            }

            public static final Parcelable.Creator<AlertBean> CREATOR = new Parcelable.Creator<AlertBean>() {
                @Override
                public AlertBean createFromParcel(Parcel source) {
                    return new AlertBean(source);
                }

                @Override
                public AlertBean[] newArray(int size) {
                    return new AlertBean[size];
                }
            };

            @Override
            public String toString() {
                return "AlertBean{" +
                        "body='" + body + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "GcimpsMsgBean{" +
                    "alert=" + alert +
                    '}';
        }
    }
}
