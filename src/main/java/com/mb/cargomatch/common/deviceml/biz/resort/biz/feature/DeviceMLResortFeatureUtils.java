/*
 * Parses comma-separated feature strings into typed records: a 15-value search record or a
 * 29-value home record, each keeping every value as a raw string. The two parse methods return
 * null for an empty string or a wrong value count, so the positional constructors only receive
 * arrays of the right length. Each record can be turned back into a name-keyed map with getMap,
 * and its numeric getters parse chosen fields to Float, giving 0 when parsing fails.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.biz.feature;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 特征的处理函数工具类
 */
public class DeviceMLResortFeatureUtils {
    /**
     * The record classes are inner (non-static) classes, so they can only be created through an
     * instance of this class.
     */
    public DeviceMLResortFeatureUtils() {
    }

    public SearchResortFeature getSearchResortFeature(String featureString) {
        if (TextUtils.isEmpty(featureString)) {
            return null;
        }
        //特征里面的分隔符必须保持一致
        String[] split = featureString.split(",");
        // Exactly 15 values are required because the constructor reads indexes 0 to 14 by
        // position; any other count returns null instead of reaching an out-of-bounds index.
        if (split.length != 15) {
            return null;
        }
        return new SearchResortFeature(split);
    }

    public HomeResortFeature getHomeResortFeature(String featureString) {
        if (TextUtils.isEmpty(featureString)) {
            return null;
        }
        //特征里面的分隔符必须保持一致
        String[] split = featureString.split(",");
        // The home record's constructor reads indexes 0 to 28, so exactly 29 values are required
        // here.
        if (split.length != 29) {
            return null;
        }
        return new HomeResortFeature(split);
    }


    /**
     * Search-page feature record; the order of values in the input string must match the index
     * order used by the constructor.
     */
    public class SearchResortFeature {
        public String c_truck_length;//车长
        public String c_truck_type;//车型
        public String c_weight;//重量
        public String c_distance;//估测距离
        public String c_first_category_id;//一级分类ID
        public String c_second_category_id; //二级分类
        public String c_start_city_id;//出发地城市id
        public String c_end_city_id;//目的地城市id
        public String c_is_lcl_cargo;//是否零担
        public String c_stay_time;//挂靠时间
        public String is_lcl_same_search;//是否属于零担搜索
        public String is_truck_length_same_search;//是否属于同样搜的车长
        public String is_truck_type_same_search;//是否是相同的车型
        public String is_truck_weight_same_search;//是否属于同样搜的重量
        public String is_category_same_search;//是否属于同样搜的货源分类

        /**
         * Assigns fields by fixed position with no length check, so a direct caller must pass at
         * least 15 elements; getSearchResortFeature guarantees exactly 15.
         */
        public SearchResortFeature(String [] split){
            this.c_truck_length = split[0]; //车长
            this.c_truck_type = split[1]; //车型
            this.c_weight = split[2]; //重量
            this.c_distance = split[3]; //估测距离
            this.c_first_category_id = split[4]; //一级分类ID
            this.c_second_category_id = split[5];//二级分类ID
            this.c_start_city_id = split[6]; //出发地城市ID
            this.c_end_city_id = split[7]; //目的地城市ID
            this.c_is_lcl_cargo = split[8]; //是否零担
            this.c_stay_time = split[9]; //挂靠时间
            this.is_lcl_same_search = split[10]; //是否属于同样搜的是否零担
            this.is_truck_length_same_search = split[11]; //是否属于同样搜的车长
            this.is_truck_type_same_search = split[12]; //是否属于同样搜的车型
            this.is_truck_weight_same_search = split[13]; //是否属于同样搜的重量
            this.is_category_same_search = split[14]; //是否属于同样搜的货源分类
        }

        /**
         * Builds a new raw-typed HashMap on each call, keyed by the field names, with the string
         * values left exactly as parsed and not converted to numbers.
         */
        public Map getMap(){
            Map<String, Object> maps = new HashMap<>();
            maps.put("c_truck_length",c_truck_length); //车长
            maps.put("c_truck_type",c_truck_type); //车型
            maps.put("c_weight",c_weight); //重量
            maps.put("c_distance",c_distance); //估测里程
            maps.put("c_first_category_id",c_first_category_id); //一级分类ID
            maps.put("c_second_category_id",c_second_category_id); //二级分类ID
            maps.put("c_start_city_id",c_start_city_id); //出发地城市ID
            maps.put("c_end_city_id",c_end_city_id); //目的地城市ID
            maps.put("c_is_lcl_cargo",c_is_lcl_cargo); //是否零担
            maps.put("c_stay_time",c_stay_time); //挂靠时间
            maps.put("is_lcl_same_search",is_lcl_same_search); //同样搜的是否零担
            maps.put("is_truck_length_same_search",is_truck_length_same_search); //同样搜的车长
            maps.put("is_truck_type_same_search",is_truck_type_same_search); //同样搜的车型
            maps.put("is_truck_weight_same_search",is_truck_weight_same_search); //同样搜的重量
            maps.put("is_category_same_search",is_category_same_search); //同样搜的货源分类
            return maps;
        }

        /**
         * Float.parseFloat trims surrounding whitespace and throws on empty or non-numeric text,
         * or on null; every such failure is caught and returns 0, so a missing value and a real
         * zero look the same. Example: " 12.5" gives 12.5, while "" gives 0.
         */
        public Float getWeight() {
            try {
                return Float.parseFloat(c_weight);
            } catch (Exception e) {
                return 0F;
            }
        }

        /**
         * Parses c_distance, input index 3, with the same fall back to 0.
         */
        public Float getDistance() {
            try {
                return Float.parseFloat(c_distance);
            } catch (Exception e) {
                return 0F;
            }
        }

        /**
         * Parses c_truck_length, input index 0; unparseable text gives 0.
         */
        public Float getTruckLength() {
            try {
                return Float.parseFloat(c_truck_length);
            } catch (Exception e) {
                return 0F;
            }
        }

        /**
         * Reads the truck type value as a number, so a type that is not numeric text comes back as
         * 0.
         */
        public Float getTruckType() {
            try {
                return Float.parseFloat(c_truck_type);
            } catch (Exception e) {
                return 0F;
            }
        }

    }

    /**
     * Home-page feature record. The constructor's index order differs from the order the fields
     * are declared in: the first two values are score_before_rerank and rank_before_rerank, and
     * c_truck_type comes at index 22.
     */
    public class HomeResortFeature {
        //货源td
        public String c_truck_length;//truck_length 车长
        public String c_weight;//cargo_weight 货重
        public String c_expect_freight;//expect_freight_price 承运报价
        public String c_pre_freight;//pre_freight_price 车主报价
        public String c_expect_final_freight;//expect_final_freight_price 议价(货主愿出)
        public String c_start_addr_lon;//start_addr_from_longitude 出发地经度
        public String c_start_addr_lat;//start_addr_from_latitude 出发地纬度
        public String c_end_addr_lon;//end_addr_to_longitude 目的地经度
        public String c_end_addr_lat;//end_addr_to_latitude 目的地纬度
        public String c_estimate_distance;//estimate 货程
        public String c_first_category_id;//first_category_id 一级分类id
        public String c_second_category_id;//second_category_id 二级分类id
        public String c_start_city_id;//start_city_id 出发地城市id
        public String c_end_city_id;//end_city_id 目的地城市id
        public String c_truck_type;//货车车型
        public String create_time_to_now;//create_ts 时间差
        public String update_time_to_now;//update_ts 时间差

        //车主车td
        public String is_same_truck_length_v1; //是否是相同的车长
        public String is_same_truck_type_v1; //是否是相同的车型
        public String driver_cargo_line_distance;//距离
        public String d_empty_ratio_v2; //回程率

        public String d_view_cargo_cnt_30d; //30天内看货次数
        public String d_truck_type_deal_30d; //30天内同车型成交次数
        public String d_truck_type_click_30d; //30天内同车型点击次数

        //车主货源td
        public String d_ctr_30d;//30天内点击率
        public String d_view_cnt_30d;//30天内浏览次数

        //context trcker td
        public String score_before_rerank;
        public String rank_before_rerank;

        //公有数据库计算的td
        public String mean_pre_freight;


        /**
         * Assigns fields by fixed position with no length check; getHomeResortFeature guarantees
         * exactly 29 elements.
         */
        public HomeResortFeature(String[] split) {
            this.score_before_rerank = split[0];
            this.rank_before_rerank = split[1];
            this.driver_cargo_line_distance = split[2];
            this.d_empty_ratio_v2 = split[3];
            this.c_truck_length = split[4];
            this.c_weight = split[5];
            this.c_expect_freight = split[6];
            this.c_pre_freight = split[7];
            this.c_expect_final_freight = split[8];
            this.c_start_addr_lon = split[9];
            this.c_start_addr_lat = split[10];
            this.c_end_addr_lon = split[11];
            this.c_end_addr_lat = split[12];
            this.c_estimate_distance = split[13];
            this.c_first_category_id = split[14];
            this.c_second_category_id = split[15];
            this.c_start_city_id = split[16];
            this.c_end_city_id = split[17];
            this.create_time_to_now = split[18];
            this.update_time_to_now = split[19];
            this.is_same_truck_length_v1 = split[20];
            this.is_same_truck_type_v1 = split[21];
            this.c_truck_type = split[22];
            this.d_view_cargo_cnt_30d = split[23];
            this.d_truck_type_deal_30d = split[24];
            this.d_truck_type_click_30d = split[25];
            this.d_ctr_30d = split[26];
            this.d_view_cnt_30d = split[27];
            this.mean_pre_freight = split[28];
        }

        /**
         * Covers all 29 fields under keys equal to their field names, with values left as raw
         * strings.
         */
        public Map getMap() {
            Map<String, Object> maps = new HashMap<>();
            maps.put("score_before_rerank", score_before_rerank);
            maps.put("rank_before_rerank", rank_before_rerank);
            maps.put("driver_cargo_line_distance", driver_cargo_line_distance);
            maps.put("d_empty_ratio_v2", d_empty_ratio_v2);
            maps.put("c_truck_length", c_truck_length);
            maps.put("c_weight", c_weight);
            maps.put("c_expect_freight", c_expect_freight);
            maps.put("c_pre_freight", c_pre_freight);
            maps.put("c_expect_final_freight", c_expect_final_freight);
            maps.put("c_start_addr_lon", c_start_addr_lon);
            maps.put("c_start_addr_lat", c_start_addr_lat);
            maps.put("c_end_addr_lon", c_end_addr_lon);
            maps.put("c_end_addr_lat", c_end_addr_lat);
            maps.put("c_estimate_distance", c_estimate_distance);
            maps.put("c_first_category_id", c_first_category_id);
            maps.put("c_second_category_id", c_second_category_id);
            maps.put("c_start_city_id", c_start_city_id);
            maps.put("c_end_city_id", c_end_city_id);
            maps.put("create_time_to_now", create_time_to_now);
            maps.put("update_time_to_now", update_time_to_now);
            maps.put("is_same_truck_length_v1", is_same_truck_length_v1);
            maps.put("is_same_truck_type_v1", is_same_truck_type_v1);
            maps.put("c_truck_type", c_truck_type);
            maps.put("d_view_cargo_cnt_30d", d_view_cargo_cnt_30d);
            maps.put("d_truck_type_deal_30d", d_truck_type_deal_30d);
            maps.put("d_truck_type_click_30d", d_truck_type_click_30d);
            maps.put("d_ctr_30d", d_ctr_30d);
            maps.put("d_view_cnt_30d", d_view_cnt_30d);
            maps.put("mean_pre_freight", mean_pre_freight);
            return maps;
        }

        /**
         * Parses c_weight, input index 5; a failed parse returns 0.
         */
        public Float getWeight() {
            try {
                return Float.parseFloat(c_weight);
            } catch (Exception e) {
                return 0F;
            }
        }

        /**
         * Reads c_estimate_distance (index 13), not driver_cargo_line_distance (index 2).
         */
        public Float getDistance() {
            try {
                return Float.parseFloat(c_estimate_distance);
            } catch (Exception e) {
                return 0F;
            }
        }

        public Float getTruckLength() {
            try {
                return Float.parseFloat(c_truck_length);
            } catch (Exception e) {
                return 0F;
            }
        }

        public Float getTruckType() {
            try {
                return Float.parseFloat(c_truck_type);
            } catch (Exception e) {
                return 0F;
            }
        }

        /**
         * Coordinates become float, which keeps about seven significant digits. Example: a
         * longitude near 121.473701 lands on a float step of about 0.0000076, so its sixth decimal
         * place can shift.
         */
        public Float getStartAddrLon() {
            try {
                return Float.parseFloat(c_start_addr_lon);
            } catch (Exception e) {
                return 0F;
            }
        }

        public Float getStartAddrLat() {
            try {
                return Float.parseFloat(c_start_addr_lat);
            } catch (Exception e) {
                return 0F;
            }
        }

        public Float getEndAddrLon() {
            try {
                return Float.parseFloat(c_end_addr_lon);
            } catch (Exception e) {
                return 0F;
            }
        }

        public Float getEndAddrLat() {
            try {
                return Float.parseFloat(c_end_addr_lat);
            } catch (Exception e) {
                return 0F;
            }
        }

        /**
         * Parses mean_pre_freight, the last input value at index 28; a failed parse gives 0.
         */
        public Float getMeanPreFreight() {
            try {
                return Float.parseFloat(mean_pre_freight);
            } catch (Exception e) {
                return 0F;
            }
        }

    }

}
