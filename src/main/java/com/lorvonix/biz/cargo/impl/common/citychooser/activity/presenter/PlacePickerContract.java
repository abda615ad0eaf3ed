package com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The place pickers' presenters keep the picked places and the pick history (under the params'
 * historyPosition, most recent first) and push picks to a view that shows them in the place grid.
 */
public class PlacePickerContract {
    private static final String HISTORY_KEY_PREFIX = "place_picker_history_";
    private static final int MAX_HISTORY_SIZE = 20;

    public interface IPlacePickerView {
        void clickPlace(Place place);

        void pickPlace(Place place);
    }

    public interface IPlaceSinglePickerView extends IPlacePickerView {
        Place getSelectedPlace();

        void refreshSelectedViews(Place place);
    }

    public interface IPlaceMultiPickerView extends IPlacePickerView {
        void pickPlaces(List<Place> places);

        void storeToHistory(List<Place> places);

        void clickPlaceNoLink(Place place);

        void refreshAroundViews(List<Place> recommend);

        void addPlaceToPicker(Place place);

        void addPlacesToPicker(List<Place> places);

        void removeSelectedPlace(Place place);

        void removeSelectedPlaces(List<Place> places);

        List<Place> getSelectedPlaces();

        void refreshSelectedViews();
    }

    public abstract static class BasePresenter<V extends IPlacePickerView> {
        protected Context mContext;
        protected V mView;
        protected final PlacePickerParams mParams;
        protected final PlaceManager mPlaceManager;

        protected BasePresenter(Context context, PlacePickerParams params) {
            mContext = context;
            mParams = params;
            mPlaceManager = params != null && params.filterValidPlace
                    ? ValidPlaceManager.getInstance(context) : PlaceManager.getInstance(context);
        }

        public void attach(V view) {
            mView = view;
        }

        public void detach() {
            mView = null;
            mContext = null;
        }

        public Place getPlace(int code) {
            return mPlaceManager.getPlace(code);
        }

        public List<Place> getPlaceList(List<Integer> codes) {
            List<Place> places = new ArrayList<>();
            if (codes == null) {
                return places;
            }
            for (Integer code : codes) {
                Place place = code == null ? null : mPlaceManager.getPlace(code);
                if (place != null) {
                    places.add(place);
                }
            }
            return places;
        }

        public Place getNationRootPlace() {
            return mPlaceManager.getNationRootPlace();
        }

        /**
         * Moves the place to the front of the history; the history keeps the last twenty places.
         */
        public void storeToHistory(Place place) {
            if (place == null) {
                return;
            }
            List<Integer> codes = getHistoryCodes();
            codes.remove((Integer) place.getCode());
            codes.add(0, place.getCode());
            CMModuleHelper.getStorage().put(getHistoryKey(),
                    codes.size() > MAX_HISTORY_SIZE ? new ArrayList<>(codes.subList(0, MAX_HISTORY_SIZE)) : codes);
        }

        /**
         * The last places picked, most recent first; count 0 or less gives them all.
         */
        public List<Place> getRecentHistory(int count) {
            List<Place> places = getPlaceList(getHistoryCodes());
            return count > 0 && places.size() > count ? new ArrayList<>(places.subList(0, count)) : places;
        }

        private List<Integer> getHistoryCodes() {
            List<Integer> codes = CMModuleHelper.getStorage().get(getHistoryKey(), new TypeToken<List<Integer>>() {
            }.getType());
            return codes == null ? new ArrayList<Integer>() : new ArrayList<>(codes);
        }

        private String getHistoryKey() {
            return HISTORY_KEY_PREFIX + (mParams == null ? "" : mParams.historyPosition);
        }
    }
}
