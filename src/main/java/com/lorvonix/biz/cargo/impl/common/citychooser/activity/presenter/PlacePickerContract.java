/*
 * Defines the view interfaces the place pickers talk to, and a base presenter that turns place
 * codes into places through a place manager and keeps a pick history for each picker. The
 * presenter holds its view between attach and detach. History is stored in shared preferences as a
 * comma-joined string of place codes, keyed by the params' historyPosition. storeToHistory writes
 * that string and getRecentHistory reads it back into places, so codes the manager cannot resolve
 * drop out on read.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;

import java.util.ArrayList;
import java.util.List;

/**
 * The place pickers' presenters keep the picked places and the pick history (under the params'
 * historyPosition, most recent first) and push picks to a view that shows them in the place grid.
 */
public class PlacePickerContract {
    /**
     * One preferences file holds the history of every picker; the key inside it keeps the pickers
     * apart.
     */
    private static final String HISTORY_PREFERENCES = "place_picker_history";
    /**
     * Applied on write: when an insert makes 21 codes, only the first 20 are kept, dropping the
     * oldest.
     */
    private static final int MAX_HISTORY_SIZE = 20;

    /**
     * clickPlace takes a user's tap and pickPlace applies a pick; BasePlacePickerViewImpl forwards
     * the first to the second.
     */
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
            // Valid-place filtering is used only when params exist and ask for it; null params
            // fall back to the plain PlaceManager. The field is final, so the manager stays the
            // same for the presenter's life.
            mPlaceManager = params != null && params.filterValidPlace
                    ? ValidPlaceManager.getInstance(context) : PlaceManager.getInstance(context);
        }

        public void attach(V view) {
            mView = view;
        }

        /**
         * The history methods below still work after this, because they reach preferences through
         * PluginCargoContextUtil and not through mContext.
         */
        public void detach() {
            mView = null;
            mContext = null;
        }

        public Place getPlace(int code) {
            return mPlaceManager.getPlace(code);
        }

        /**
         * Null codes and codes with no place are skipped, so the result can be shorter than the
         * input but holds no null; a null list gives an empty one.
         */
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
            // The cast selects List.remove(Object), which removes the code itself rather than the
            // entry at that index. With stored "5,3,9", storing 3 gives "3,5,9".
            codes.remove((Integer) place.getCode());
            codes.add(0, place.getCode());
            // apply() writes in the background, but the in-memory preferences already hold the new
            // string for the next getHistoryCodes call.
            getPreferences().edit().putString(getHistoryKey(),
                    TextUtils.join(",", codes.size() > MAX_HISTORY_SIZE ? codes.subList(0, MAX_HISTORY_SIZE) : codes)).apply();
        }

        /**
         * The last places picked, most recent first; count 0 or less gives them all.
         */
        public List<Place> getRecentHistory(int count) {
            List<Place> places = getPlaceList(getHistoryCodes());
            // The count is applied after unresolvable codes are dropped; the new list keeps the
            // caller from holding a subList view of places.
            return count > 0 && places.size() > count ? new ArrayList<>(places.subList(0, count)) : places;
        }

        private List<Integer> getHistoryCodes() {
            List<Integer> codes = new ArrayList<>();
            String stored = getPreferences().getString(getHistoryKey(), "");
            if (!TextUtils.isEmpty(stored)) {
                for (String code : stored.split(",")) {
                    // An entry that does not parse becomes -1 instead of throwing; getPlaceList
                    // keeps it only if the manager resolves that code.
                    codes.add(Numbers.parseIntegerSafely(code, -1));
                }
            }
            return codes;
        }

        private SharedPreferences getPreferences() {
            return PluginCargoContextUtil.get().getSharedPreferences(HISTORY_PREFERENCES, Context.MODE_PRIVATE);
        }

        private String getHistoryKey() {
            // Pickers with the same historyPosition read and write one shared history.
            return mParams == null ? "" : String.valueOf(mParams.historyPosition);
        }
    }
}
