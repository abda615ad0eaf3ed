/*
 * Holds decoded JSON about a driver, their truck and the cargo, as one top-level object with cargo
 * details nested below it. Gson fills each field by its exact Java name, so a missing key leaves
 * 0, false or null, and a key with no matching field is ignored. Cargo data sits in
 * SimpCargoInfoBean, whose start and end city beans each hold a longitude/lantitude pair. Each
 * class has its own static objectFromData that parses a JSON string into that class only. The
 * accessors read and write fields with no checks and no derived values.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.Gson;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * 精品的车轨迹
 */
public class PreciseDriverTraceData extends BaseResponse {

    /**
     * Stays null when the JSON has no "simpCargoInfo" key, so callers must check it before reading
     * cargo details.
     */
    private SimpCargoInfoBean simpCargoInfo;
    /**
     * Gson builds this list from a JSON array. A missing key leaves it null, while [] gives an
     * empty list, so callers must handle both cases.
     */
    private List<WaybillLogDTOsBean> waybillLogDTOs;
    private String requestId;
    private String tmp;
    private String var;
    private String overload;
    /**
     * Kept as long because an 11-digit value such as 10000000000 is larger than int's maximum of
     * 2,147,483,647. As a long it parses without overflow.
     */
    private long mobile;//司机手机号
    private long cargoMobile;//货主的手机号
    private boolean unloadFlag; //卸货标志。true则表示已卸货
    /**
     * Declared as int, so the JSON value must be a number. A JSON true or false here makes Gson
     * fail the whole parse rather than convert it.
     */
    private int isUpload;  //是否上传，0 未上传，1 已上传
    /**
     * The value is an int, so a JSON number above 2,147,483,647 does not fit and makes parsing
     * throw. No code here converts or interprets the value.
     */
    private int currentTime;
    private String truckNumber;
    private int userTag;
    private boolean showBtn;
    private int availableTimes;
    private String memberShipUrl;//会员运单跳转跳转链接
    private String notify;
    /**
     * Reads false when the key is absent, which cannot be told apart from an explicit false.
     */
    private boolean longDistanceFirstQuery; //是否是首次查询长途司机位置


    private String cmccPositionUrl; //关于中国移动集团范围内百C个人业务基站数据定位收费的公告详情h5地址
    /**
     * This is the only public field and it has no accessor, so callers read and assign it
     * directly. It is null when the key is missing.
     */
    public List<String> traceAbnormals;
    /**
     * Filled from the JSON key "success" and returned by the isSuccess override below.
     */
    private boolean success;
    /**
     * Both dialog fields share the DialogData type and are filled independently. Either one may be
     * null when its key is absent.
     */
    private DialogData cmccPositionDialog;
    private DialogData resultDialog;
    private String accurateFocusAvailableDesc;
    private String freeQueryUrl;
    private String toastMsg;
    private RemainedViewTruckCountText remainedViewTruckCountText;

    /**
     * Each call creates a new Gson and maps the whole string onto this class. Malformed JSON
     * throws JsonSyntaxException, and a type mismatch in any field fails the whole object rather
     * than that one field.
     */
    public static PreciseDriverTraceData objectFromData(String str) {
        // The AppMethodBeat.i and AppMethodBeat.o calls use the same id and must stay paired
        // around the body. Any new return path needs its own o call.
        AppMethodBeat.i(205376);
        PreciseDriverTraceData data = new Gson().fromJson(str, PreciseDriverTraceData.class);
        AppMethodBeat.o(205376);
        return data;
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
     * Returns this class's own field, which Gson sets from the "success" key. The result therefore
     * depends only on that key, and it is false when the key is absent.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the held list itself, not a copy, so changes a caller makes to it also change this
     * object.
     */
    public List<WaybillLogDTOsBean> getWaybillLogDTOs() {
        return waybillLogDTOs;
    }

    public void setWaybillLogDTOs(List<WaybillLogDTOsBean> waybillLogDTOs) {
        this.waybillLogDTOs = waybillLogDTOs;
    }

    public DialogData getCmccPositionDialog() {
        return cmccPositionDialog;
    }

    public void setCmccPositionDialog(DialogData cmccPositionDialog) {
        this.cmccPositionDialog = cmccPositionDialog;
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

    public RemainedViewTruckCountText getRemainedViewTruckCountText() {
        return remainedViewTruckCountText;
    }

    public void setRemainedViewTruckCountText(RemainedViewTruckCountText remainedViewTruckCountText) {
        this.remainedViewTruckCountText = remainedViewTruckCountText;
    }

    /**
     * Groups the cargo and route details. Gson fills it from the nested "simpCargoInfo" object, or
     * it can be parsed alone through its own objectFromData.
     */
    public static class SimpCargoInfoBean implements IGsonBean {

        /**
         * The start and end ints are stored beside the startCity and endCity objects. No code here
         * links the two pairs or checks that they agree.
         */
        private int start;
        private int end;
        private String truckLength;
        private int truckType;
        private int truckWeight;
        private String weightRange;
        /**
         * Gson matches this field to a JSON key spelled exactly "cargoCapacipy". Renaming the
         * field, or its accessors' backing name, would stop the value from being read.
         */
        private int cargoCapacipy;
        private String capacityRange;
        private String cargoName;
        /**
         * Start and end cities use two separate classes with the same fields. A StartCityBean
         * cannot be passed where an EndCityBean is expected, even though their contents look
         * alike.
         */
        private StartCityBean startCity;
        private EndCityBean endCity;
        private int cargoType;
        private String driverName;

        /**
         * Parses a JSON string that holds only the cargo object, not the full response. Its
         * AppMethodBeat id is paired in the same way as the outer class's id.
         */
        public static SimpCargoInfoBean objectFromData(String str) {
            AppMethodBeat.i(205375);
            SimpCargoInfoBean bean = new Gson().fromJson(str, SimpCargoInfoBean.class);
            AppMethodBeat.o(205375);
            return bean;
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

        public int getTruckWeight() {
            return truckWeight;
        }

        public void setTruckWeight(int truckWeight) {
            this.truckWeight = truckWeight;
        }

        public String getWeightRange() {
            return weightRange;
        }

        public void setWeightRange(String weightRange) {
            this.weightRange = weightRange;
        }

        public int getCargoCapacipy() {
            return cargoCapacipy;
        }

        public void setCargoCapacipy(int cargoCapacipy) {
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
         * Describes the start city by its int id, names and coordinates. Any field whose key is
         * missing keeps its default value: 0, null, or a null lnglat.
         */
        public static class StartCityBean implements IGsonBean {

            private int id;
            private String name;
            private String shortName;
            /**
             * Typed as Object, so Gson picks the runtime type from the JSON itself. A number
             * becomes a Double (5 reads as 5.0), a string becomes a String, and an object becomes
             * a map.
             */
            private Object newId;
            private LnglatBean lnglat;

            public static StartCityBean objectFromData(String str) {
                AppMethodBeat.i(205374);
                StartCityBean bean = new Gson().fromJson(str, StartCityBean.class);
                AppMethodBeat.o(205374);
                return bean;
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

            public LnglatBean getLnglat() {
                return lnglat;
            }

            public void setLnglat(LnglatBean lnglat) {
                this.lnglat = lnglat;
            }

            /**
             * Holds one coordinate pair as doubles. A missing key leaves 0.0, which reads the same
             * as a real coordinate of 0.
             */
            public static class LnglatBean implements IGsonBean {

                private double longitude;
                /**
                 * The JSON key must be spelled "lantitude" to fill this field. Its accessors keep
                 * the same spelling.
                 */
                private double lantitude;

                public static LnglatBean objectFromData(String str) {
                    AppMethodBeat.i(205373);
                    LnglatBean bean = new Gson().fromJson(str, LnglatBean.class);
                    AppMethodBeat.o(205373);
                    return bean;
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
         * Mirrors StartCityBean field for field, but it nests LnglatBeanX instead of LnglatBean. A
         * change to one city class has to be repeated in the other to keep them in step.
         */
        public static class EndCityBean implements IGsonBean {

            private int id;
            private String name;
            private String shortName;
            private Object newId;
            private LnglatBeanX lnglat;

            public static EndCityBean objectFromData(String str) {
                AppMethodBeat.i(205372);
                EndCityBean bean = new Gson().fromJson(str, EndCityBean.class);
                AppMethodBeat.o(205372);
                return bean;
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

            public LnglatBeanX getLnglat() {
                return lnglat;
            }

            public void setLnglat(LnglatBeanX lnglat) {
                this.lnglat = lnglat;
            }

            /**
             * Has the same two double fields as LnglatBean but is a distinct type. Code that works
             * on coordinates cannot take both without copying the values across.
             */
            public static class LnglatBeanX implements IGsonBean {

                private double longitude;
                private double lantitude;

                /**
                 * Parses a JSON string holding only the coordinate pair. Gson throws
                 * JsonSyntaxException if either value is not a number.
                 */
                public static LnglatBeanX objectFromData(String str) {
                    AppMethodBeat.i(205371);
                    LnglatBeanX bean = new Gson().fromJson(str, LnglatBeanX.class);
                    AppMethodBeat.o(205371);
                    return bean;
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
    }

}
