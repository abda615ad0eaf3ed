/*
 * Sends one recognized sentence to the voice search endpoint and models the filter options it
 * returns. voiceToOption builds a call through ServiceManager for the nested Service interface,
 * with the sentence wrapped in a request body. The call is only built here, and the caller
 * enqueues it. Option keeps the server's codes as strings and converts them on demand into ints,
 * floats or Place objects. A value that fails to parse becomes -1 instead of throwing.
 */
package com.lorvonix.biz.cargomatch.common.list.list.voice;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 语音搜索分解选项
 */
public class VoiceToOptionModel {

    /**
     * 语音文本分解请求
     */
    public static Call<VoiceToOption> voiceToOption(String sentence) {
        return ServiceManager.getService(Service.class).voiceToOption(new VoiceRequest(sentence));
    }

    /**
     * 分解后的结果
     *      {"data": {
     *               "start_cd": "540000",   //出发地
     *               "end_cd": [ //目的地
     *                   "540000",
     *                   "440000"
     *               ],
     *               "truck_length": [ //车长
     *                   "12.5",
     *                   "6.2"
     *               ],
     *               "truck_type_cd": [  //车型
     *                   "6",
     *                   "3"
     *               ]},
     *               "code": 10000,
     *               "msg": "",
     *               "succ": true
     *               }
     */
    public static class VoiceToOption extends JsonResult<Option> {
    }

    private static class VoiceRequest implements IGsonBean {

        public VoiceRequest(String sentence) {
            this.sentence = sentence;
        }

        //语音中的发货说话内容数据
        private String sentence;

    }


    /**
     * Any field is null when the server omits it, and each getter below checks for null or empty
     * before converting.
     */
    public static class Option implements IGsonBean {
        @SerializedName("start_cd")
        public String startCode;
        @SerializedName("end_cd")
        public List<String> endCodes;
        @SerializedName("truck_length")
        public List<String> truckLengths;
        @SerializedName("truck_type_cd")
        public List<String> truckTypeCodes;

        /**
         * Returns 0 when no start code is given and -1 when the code is not a whole number, so the
         * two cases can be told apart.
         */
        public int getStartCode() {
            return TextUtils.isEmpty(startCode) ? 0 : safeConvert(startCode);
        }

        /**
         * True for any non-empty start code, even one that converts to -1.
         */
        public boolean isShouldUpdateStart() {
            return !TextUtils.isEmpty(startCode);
        }

        /**
         * This check and the two below are true only for a non-null, non-empty list. The elements
         * themselves are not checked.
         */
        public boolean isShouldUpdateEnd() {
            return endCodes != null && endCodes.size() > 0;
        }

        public boolean isShouldUpdateLength() {
            return truckLengths != null && truckLengths.size() > 0;
        }

        public boolean isShouldUpdateTypes() {
            return truckTypeCodes != null && truckTypeCodes.size() > 0;
        }


        /**
         * A list of zero or one element; it is empty when no start code is given.
         */
        public List<Integer> getStartCodes() {
            List<Integer> codes = new ArrayList<>();
            if (!TextUtils.isEmpty(startCode)) {
                codes.add(safeConvert(startCode));
            }
            return codes;
        }

        public List<Integer> getEndCodes() {
            List<Integer> codes = new ArrayList<>();
            if (isNotEmpty(endCodes)) {
                for (String endCode : endCodes) {
                    codes.add(safeConvert(endCode));
                }
            }
            return codes;
        }

        /**
         * Looks up each end code in PlaceManager. An unparsable code is looked up as -1.
         */
        public List<Place> getEndPlaces() {
            List<Place> codes = new ArrayList<>();
            if (isNotEmpty(endCodes)) {
                for (String endCode : endCodes) {
                    codes.add(PlaceManager.getInstance(PluginCargoContextUtil.get()).getPlace(safeConvert(endCode)));
                }
            }
            return codes;
        }

        /**
         * Only the first end code is used. The result is -1 when there are none, the same value as
         * for an unparsable first code.
         */
        public int getEndPlaceCode() {
            if (isNotEmpty(endCodes)) {
                return safeConvert(endCodes.get(0));
            }
            return -1;
        }

        /**
         * Joins the short names with commas and no spaces; two places give "A,B". The result is
         * empty when there are no end codes.
         */
        public String getEndPlacesToString() {
            List<Place> places = getEndPlaces();
            StringBuilder builder = new StringBuilder();
            for (Place place : places) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(place.getShortName());
            }
            return builder.toString();
        }

        /**
         * Lengths are parsed as whole numbers, so "12.5" becomes -1 here, while getTruckLenthOpts
         * keeps it as 12.5f.
         */
        public List<Integer> getTruckLengths() {
            List<Integer> lengths = new ArrayList<>();
            if (isNotEmpty(truckLengths)) {
                for (String truckLength : truckLengths) {
                    lengths.add(safeConvert(truckLength));
                }
            }
            return lengths;
        }

        public List<Integer> getTruckTypes() {
            List<Integer> types = new ArrayList<>();
            if (isNotEmpty(truckTypeCodes)) {
                for (String truckType : truckTypeCodes) {
                    types.add(safeConvert(truckType));
                }
            }
            return types;
        }

        /**
         * Each length becomes a float option, for example "6.2" gives 6.2f. Unparsable values
         * become -1f.
         */
        public List<TruckLengthOpt> getTruckLenthOpts() {
            List<TruckLengthOpt> truckLengthOpts = new ArrayList<>();
            if (isNotEmpty(truckLengths)) {
                for (String truckLength : truckLengths) {
                    truckLengthOpts.add(new TruckLengthOptValue(safeConvertFloat(truckLength)));
                }
            }
            return truckLengthOpts;
        }

        /**
         * Any exception, including one from a null or out-of-range string, maps to -1.
         */
        private int safeConvert(String code) {
            try {
                return Integer.parseInt(code);
            } catch (Exception e) {
                return -1;
            }
        }

        private float safeConvertFloat(String code) {
            try {
                return Float.parseFloat(code);
            } catch (Exception e) {
                return -1f;
            }
        }

        private boolean isNotEmpty(List<?> list) {
            return list != null && list.size() > 0;
        }
    }


    /**
     * ServiceManager supplies the implementation that voiceToOption uses for this POST.
     */
    public interface Service {

        @POST("cargo-search-gateway/cargoes/searchByVoice")
        Call<VoiceToOption> voiceToOption(@Body VoiceRequest sentence);
    }
}
