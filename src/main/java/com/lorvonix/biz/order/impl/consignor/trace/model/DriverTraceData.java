/*
 * Holds the response of a trace query that Gson maps from JSON, field by field, onto an object
 * that extends BaseResponse. Some fields are public and read directly; the rest go through plain
 * getters and setters. Nested types hold an optional cargo summary with start and end cities and
 * their coordinates, and coordinate points for the trace list. TraceItemView reads hitGrayRoute to
 * decide which timestamp of a log entry it shows.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.Gson;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson matches JSON keys to these field names by reflection, so renaming a field changes which key
 * it reads.
 */
public class DriverTraceData extends BaseResponse {
    private String truckNumber;
    /**
     * Public fields are read and written directly, without getters.
     */
    public long dealTime;
    public String callSchema;
    /**
     * Starts at -1 through the initializer when the constructor runs; a mobile value in the JSON
     * replaces it, and getMobile returns -1 when none is set.
     */
    private long mobile = -1; // 对方电话
    private long cargoMobile;
    private String requestId; // 请求 id
    private String var;
    private String tmp;
    private String overload;
    private boolean longDistanceFirstQuery;
    /**
     * Null when the key is absent from the JSON, since no initializer creates an empty list.
     */
    private List<WaybillLogDTOsBean> waybillLogDTOs;
    private SimpCargoInfoBean simpCargoInfo;//有可能为空
    private boolean unloadFlag;//卸货状态
    private int isUpload;//上传是否开启
    // 服务器当前时间
    private int currentTime;
    private int userTag;
    private String cmccPositionUrl;
    private DialogData resultDialog;
    public List<String> traceAbnormals;
    public String temperatureBtnTipsPictureUrl;
    private String freeQueryUrl;
    private String accurateFocusAvailableDesc;
    private String feedbackUrl;
    private RemainedViewTruckCountText remainedViewTruckCountText;
    private boolean temperatureBtnEnable;
    private String notify;
    private String toastMsg;
    /**
     * Entries keep latitude and longitude as strings, so callers must parse them before doing any
     * numeric work.
     */
    public ArrayList<OrderTraceList> orderTraceList;
    public boolean shipperExistPositionAbnormal;
    private boolean showBtn;
    private boolean success;

    /**
     * When true, TraceItemView.setData formats each entry's create time; when false, or when this
     * object is null, it uses the position time.
     */
    public boolean hitGrayRoute;
    private int availableTimes; // 剩余查询轨迹次数
    private String memberShipUrl; // 成员及权益 url
    public String traceBoardUrl; // 轨迹信息看板 url
    /**
     * Boxed Float, so it stays null when the key is absent, while primitive fields fall back to 0
     * or false.
     */
    public Float angle; // 轨迹页面小车图标的的旋转角度
    public boolean logout; // 是否已申请注销账号
    public boolean showDisplayHidePositionButton; // 是否显示隐藏展示位置按钮
    public String traceAbnormalDescPageUrl; // 开启展示位置指引 url

    private boolean shareButtonHidden;
    private boolean pageElementViewHide;

    private String notifySubscribeConfigText; // 接单提醒文案
    private String notifySubscribeConfigUrl; // 接单提醒图标 url

    /**
     * Builds a new Gson for each call. A null string gives null, and malformed JSON throws Gson's
     * JsonSyntaxException.
     */
    public static DriverTraceData objectFromData(String str) {
        return new Gson().fromJson(str, DriverTraceData.class);
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public String getOverload() {
        return overload;
    }

    public void setOverload(String overload) {
        this.overload = overload;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Returns -1 until a value is set, either by the initializer or by setMobile.
     */
    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public long getCargoMobile() {
        return cargoMobile;
    }

    public void setCargoMobile(long cargoMobile) {
        this.cargoMobile = cargoMobile;
    }

    public SimpCargoInfoBean getSimpCargoInfo() {
        return simpCargoInfo;
    }

    public void setSimpCargoInfo(SimpCargoInfoBean simpCargoInfo) {
        this.simpCargoInfo = simpCargoInfo;
    }

    public boolean isUnloadFlag() {
        return unloadFlag;
    }

    public void setUnloadFlag(boolean unloadFlag) {
        this.unloadFlag = unloadFlag;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public int getUserTag() {
        return userTag;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }

    public int getAvailableTimes() {
        return availableTimes;
    }

    public void setAvailableTimes(int availableTimes) {
        this.availableTimes = availableTimes;
    }

    public String getMemberShipUrl() {
        return memberShipUrl;
    }

    public void setMemberShipUrl(String memberShipUrl) {
        this.memberShipUrl = memberShipUrl;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public boolean isLongDistanceFirstQuery() {
        return longDistanceFirstQuery;
    }

    public void setLongDistanceFirstQuery(boolean longDistanceFirstQuery) {
        this.longDistanceFirstQuery = longDistanceFirstQuery;
    }

    public String getCmccPositionUrl() {
        return cmccPositionUrl;
    }

    public void setCmccPositionUrl(String cmccPositionUrl) {
        this.cmccPositionUrl = cmccPositionUrl;
    }

    /**
     * Overrides the inherited check so that isSuccess returns this class's own success field,
     * which is false unless the JSON or setSuccess sets it.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up here; it may
     * be null.
     */
    public List<WaybillLogDTOsBean> getWaybillLogDTOs() {
        return waybillLogDTOs;
    }

    public void setWaybillLogDTOs(List<WaybillLogDTOsBean> waybillLogDTOs) {
        this.waybillLogDTOs = waybillLogDTOs;
    }

    public DialogData getResultDialog() {
        return resultDialog;
    }

    public void setResultDialog(DialogData resultDialog) {
        this.resultDialog = resultDialog;
    }

    public String getAccurateFocusAvailableDesc() {
        return accurateFocusAvailableDesc;
    }

    public void setAccurateFocusAvailableDesc(String accurateFocusAvailableDesc) {
        this.accurateFocusAvailableDesc = accurateFocusAvailableDesc;
    }

    public String getFreeQueryUrl() {
        return freeQueryUrl;
    }

    public void setFreeQueryUrl(String freeQueryUrl) {
        this.freeQueryUrl = freeQueryUrl;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    /**
     * Returns null when the response carries no such object; the other nested response objects
     * behave the same way.
     */
    public RemainedViewTruckCountText getRemainedViewTruckCountText() {
        return remainedViewTruckCountText;
    }

    public void setRemainedViewTruckCountText(RemainedViewTruckCountText remainedViewTruckCountText) {
        this.remainedViewTruckCountText = remainedViewTruckCountText;
    }

    public boolean isTemperatureBtnEnable() {
        return temperatureBtnEnable;
    }

    public void setTemperatureBtnEnable(boolean temperatureBtnEnable) {
        this.temperatureBtnEnable = temperatureBtnEnable;
    }

    public boolean isPageElementViewHide() {
        return pageElementViewHide;
    }

    public void setPageElementViewHide(boolean pageElementViewHide) {
        this.pageElementViewHide = pageElementViewHide;
    }

    public boolean isShareButtonHidden() {
        return shareButtonHidden;
    }

    public void setShareButtonHidden(boolean shareButtonHidden) {
        this.shareButtonHidden = shareButtonHidden;
    }

    public String getNotifySubscribeConfigUrl() {
        return notifySubscribeConfigUrl;
    }

    public void setNotifySubscribeConfigUrl(String notifySubscribeConfigUrl) {
        this.notifySubscribeConfigUrl = notifySubscribeConfigUrl;
    }

    public String getNotifySubscribeConfigText() {
        return notifySubscribeConfigText;
    }

    public void setNotifySubscribeConfigText(String notifySubscribeConfigText) {
        this.notifySubscribeConfigText = notifySubscribeConfigText;
    }

    /**
     * A Serializable trace point whose coordinates stay as the strings received from the JSON.
     */
    public static class OrderTraceList implements Serializable {
        public String latitude;
        public String longitude;
    }

    /**
     * Optional cargo summary: start and end values, truck and cargo attributes, and each end of
     * the route as both a single city and a list of cities. The outer field may be null, so check
     * it before calling any of these getters.
     */
    public static class SimpCargoInfoBean implements IGsonBean {

        private int start;
        private int end;
        private String truckLength;
        private int truckType;
        private double truckWeight;
        private String weightRange;
        /**
         * The field name is the JSON key Gson matches, so its spelling must change together with
         * the incoming data, never on its own.
         */
        private double cargoCapacipy;
        private String capacityRange;
        private String cargoName;
        private StartCityBean startCity;
        /**
         * Kept apart from startCity; the two are filled independently, and either can be null
         * while the other is set.
         */
        private ArrayList<StartCityBean> startCityList;
        private EndCityBean endCity;
        private ArrayList<EndCityBean> endCityList;
        private int cargoType;
        private String driverName;

        /**
         * Returns the stored ArrayList itself, so callers that change it change this bean.
         */
        public ArrayList<StartCityBean> getStartCityList() {
            return startCityList;
        }

        public void setStartCityList(ArrayList<StartCityBean> startCityList) {
            this.startCityList = startCityList;
        }

        public ArrayList<EndCityBean> getEndCityList() {
            return endCityList;
        }

        public void setEndCityList(ArrayList<EndCityBean> endCityList) {
            this.endCityList = endCityList;
        }

        /**
         * Parses the JSON for this bean alone, with the same null and error behaviour as the outer
         * objectFromData.
         */
        public static SimpCargoInfoBean objectFromData(String str) {
            return new Gson().fromJson(str, SimpCargoInfoBean.class);
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public String getTruckLength() {
            return truckLength;
        }

        public void setTruckLength(String truckLength) {
            this.truckLength = truckLength;
        }

        public int getTruckType() {
            return truckType;
        }

        public void setTruckType(int truckType) {
            this.truckType = truckType;
        }

        public double getTruckWeight() {
            return truckWeight;
        }

        public void setTruckWeight(double truckWeight) {
            this.truckWeight = truckWeight;
        }

        public String getWeightRange() {
            return weightRange;
        }

        public void setWeightRange(String weightRange) {
            this.weightRange = weightRange;
        }

        public double getCargoCapacipy() {
            return cargoCapacipy;
        }

        public void setCargoCapacipy(double cargoCapacipy) {
            this.cargoCapacipy = cargoCapacipy;
        }

        public String getCapacityRange() {
            return capacityRange;
        }

        public void setCapacityRange(String capacityRange) {
            this.capacityRange = capacityRange;
        }

        public String getCargoName() {
            return cargoName;
        }

        public void setCargoName(String cargoName) {
            this.cargoName = cargoName;
        }

        public StartCityBean getStartCity() {
            return startCity;
        }

        public void setStartCity(StartCityBean startCity) {
            this.startCity = startCity;
        }

        public EndCityBean getEndCity() {
            return endCity;
        }

        public void setEndCity(EndCityBean endCity) {
            this.endCity = endCity;
        }

        public int getCargoType() {
            return cargoType;
        }

        public void setCargoType(int cargoType) {
            this.cargoType = cargoType;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        /**
         * One start city: a numeric id, a name, a short name, an untyped newId and a coordinate
         * pair.
         */
        public static class StartCityBean implements IGsonBean {

            private int id;
            private String name;
            private String shortName;
            /**
             * Declared as Object, so Gson fills it with whatever JSON type arrives: a number
             * becomes a Double, a string a String, and an object a map.
             */
            private Object newId;
            private LnglatBean lnglat;

            public static StartCityBean objectFromData(String str) {
                return new Gson().fromJson(str, StartCityBean.class);
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public Object getNewId() {
                return newId;
            }

            public void setNewId(Object newId) {
                this.newId = newId;
            }

            /**
             * Null when the city JSON has no lnglat object.
             */
            public LnglatBean getLnglat() {
                return lnglat;
            }

            public void setLnglat(LnglatBean lnglat) {
                this.lnglat = lnglat;
            }

            /**
             * Coordinate pair stored as doubles; a key that is absent leaves 0.0.
             */
            public static class LnglatBean implements IGsonBean {

                private double longitude;
                /**
                 * Also matched by name, so the key read is spelled exactly like this field.
                 */
                private double lantitude;

                /**
                 * Same parsing helper as the other objectFromData methods, returning null for null
                 * input.
                 */
                public static LnglatBean objectFromData(String str) {
                    return new Gson().fromJson(str, LnglatBean.class);
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public double getLantitude() {
                    return lantitude;
                }

                public void setLantitude(double lantitude) {
                    this.lantitude = lantitude;
                }
            }
        }

        /**
         * Mirrors StartCityBean field for field but uses its own coordinate class, so start and
         * end city objects can't be passed in place of each other, even though their JSON has the
         * same shape.
         */
        public static class EndCityBean implements IGsonBean {

            private int id;
            private String name;
            private String shortName;
            private Object newId;
            private LnglatBeanX lnglat;

            public static EndCityBean objectFromData(String str) {
                return new Gson().fromJson(str, EndCityBean.class);
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            /**
             * Holds whatever JSON type arrived for newId, as in StartCityBean, so callers must
             * check its runtime type before casting.
             */
            public Object getNewId() {
                return newId;
            }

            public void setNewId(Object newId) {
                this.newId = newId;
            }

            public LnglatBeanX getLnglat() {
                return lnglat;
            }

            public void setLnglat(LnglatBeanX lnglat) {
                this.lnglat = lnglat;
            }

            /**
             * Same shape as LnglatBean: two doubles that default to 0.0 when absent.
             */
            public static class LnglatBeanX implements IGsonBean {

                private double longitude;
                private double lantitude;

                /**
                 * Parses a lone coordinate pair and returns null for null input.
                 */
                public static LnglatBeanX objectFromData(String str) {
                    return new Gson().fromJson(str, LnglatBeanX.class);
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                /**
                 * Returns the value under the lantitude key; 0.0 means the key was absent or held
                 * zero, and the two cases look the same.
                 */
                public double getLantitude() {
                    return lantitude;
                }

                public void setLantitude(double lantitude) {
                    this.lantitude = lantitude;
                }
            }
        }
    }
}
