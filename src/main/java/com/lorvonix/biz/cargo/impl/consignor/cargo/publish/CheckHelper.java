package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;
import android.os.Bundle;

import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.RenderHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.bean.StraightCityBean;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Entry of the publish page on the React Native flow: checkCargo opens the publish page for the
 * helper's source (from) and cargo, then reports completion.
 */
public class CheckHelper {

    /**
     * Where a publish starts from; code is sent to the publish page.
     */
    public enum From {
        NORMAL(0),
        RESEND(1),
        FREQUENT_RESEND(2);

        public final int code;

        From(int code) {
            this.code = code;
        }
    }

    public interface Callback {
        void onComplete();
    }

    public static class Helper {
        public Context context;
        public int from;
        public int to;
        public int scene;
        public long id;
        public Callback callback;

        public Helper(Context context) {
            this.context = context;
        }

        /**
         * Reads the source and cargo of the publish from the bundle of a publish route.
         */
        public Helper(Context context, Bundle bundle) {
            this(context);
            this.from = bundle.getInt("from");
            this.id = bundle.getLong("cargoId");
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }
    }

    public static void checkCargo(Context context, Helper helper) {
        RenderHelper.openPublish(context, helper.from, helper.id);
        if (helper.callback != null) {
            helper.callback.onComplete();
        }
    }

    /**
     * The cities that publish straight to a district, cached as JSON under TAG by the publish
     * init (the same data as StraightCityBean).
     */
    public static class PublishStraightBean implements IGsonBean, Serializable {
        public static final String TAG = StraightCityBean.TAG;

        private List<String> straightCityList;
        private CitySearchData threeLevelCitySearch;
        private CitySearchData showUpLevelCitySearch;

        public List<String> getStraightCityList() {
            return straightCityList;
        }

        public CitySearchData getThreeLevelCitySearch() {
            return threeLevelCitySearch;
        }

        public CitySearchData getShowUpLevelCitySearch() {
            return showUpLevelCitySearch;
        }

        public static class CitySearchData implements IGsonBean, Serializable {
            private boolean contains;
            private List<String> cityList;
            private boolean hitGrayUser;

            public boolean isContains() {
                return contains;
            }

            public List<String> getCityList() {
                return cityList;
            }

            public boolean isHitGrayUser() {
                return hitGrayUser;
            }
        }
    }
}
