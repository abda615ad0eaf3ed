/*
 * Renders a titled, horizontally scrolling strip of recommended cargo cards. It logs an impression
 * for each card as it enters the visible window and a tap when a card is clicked, then opens the
 * cargo detail screen after a chain of login, verification and membership checks. setData rebuilds
 * the cards from the RecommendBlock and seeds a per-card visibility flag list, which the scroll
 * listener and getCurrentVisible keep in step with the current scroll offset. When the strip
 * attaches to a window, the holder installs a pull indicator and a refresh UI handler on the
 * enclosing CommonSwipeRefreshLayout. As a result, a pull-to-refresh drag that starts on the strip
 * also scrolls it sideways, and a started refresh makes the next setData scroll back to the start.
 * Filter values for the analytics events are read from a presenter held by weak reference.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.list.list.ViewGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.model.RecommendBlock;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.mb.cargomatch.common.utils.LoginUtil;
import com.lorvonix.biz.host.api.cargo.CargoFormatter;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CargolistRecommendHolder extends RecyclerViewHolder<RecommendBlock> {

    /**
     * Static, so all holders share these sizes, and each constructor recomputes them in pixels
     * from the current display metrics. visibleWidth is the screen width minus 12dp and is the
     * width of the window used for impression tracking.
     */
    private static int cardWidth, dividerWidth, visibleWidth,scrollViewHeight;
    private TextView tv_tilte;
    private LinearLayout ll_container;
    private RecommendBlock data;
    private Context context;

    private CargolistRecommendHorizontalScrollView hsv;
    /**
     * One entry per card, in card order; true means the card was inside the visible window at the
     * last check, so its impression has already been logged.
     */
    private List<Boolean> childVisibeStatusList = new ArrayList<>();  //标记子view是否展示

    protected String pageName;
    protected String tabName;
    /**
     * Held weakly so the holder does not keep the presenter from being garbage collected; when it
     * is unset or cleared, the filter parameters are logged as empty strings.
     */
    protected WeakReference<BaseListContract.Presenter> presenter;
    /**
     * Horizontal scroll offset of the strip in pixels, updated from the scroll listener and not
     * reset by setData itself.
     */
    private int currentX;
    /**
     * Set when a refresh begins; the next setData scrolls the strip back to x = 0 and clears it.
     */
    private boolean isNeedReset;
    private PtrIndicator ptrIndicator;
    private boolean isInRefreshMode;  //是否在下拉刷新，整组卡片拖动
    /**
     * True when the last press landed inside the strip's vertical band, as computed in
     * onPressDown.
     */
    private boolean isTouchInArea;
    private PtrUIHandler ptrHandler;

    public CargolistRecommendHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargolist_recommend, parent, false));
        // Set only after the delegated constructor finishes; setData inflates the cards and runs
        // the click checks with this context, so the View constructor alone leaves them without
        // one.
        context = parent.getContext();
    }

    public CargolistRecommendHolder(View view) {
        super(view);
        tv_tilte = view.findViewById(R.id.tv_title);
        ll_container = view.findViewById(R.id.ll_container);
        hsv = view.findViewById(R.id.hsv);
        hsv.setOnScrollListener(new CargolistRecommendHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScroll(int t, int l, int oldt, int oldl) {
                // The custom scroll view passes the horizontal offset as the second argument, so l
                // here is the x scroll position despite the parameter order.
                currentX = l;
                getCurrentVisible();
            }
        });
        // Each attach re-runs setRefreshListener, which looks up the refresh layout through the
        // item's current parent chain.
        hsv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                setRefreshListener();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        cardWidth = dp2px(250);
        dividerWidth = dp2px(10);
        visibleWidth = DeviceUtils.getScreenWidth(PluginCargoContextUtil.getApplication()) - dp2px(12);
        scrollViewHeight = dp2px(90);
    }

    /**
     * Converts dp to pixels with the plugin context's display metrics and truncates toward zero;
     * for example 10dp at density 2.75 gives 27.5, returned as 27.
     */
    public int dp2px(int value){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)value, PluginCargoContextUtil.get().getResources().getDisplayMetrics());
    }

    public void setPresenter(BaseListContract.Presenter presenter) {
        this.presenter = new WeakReference<>(presenter);
    }

    @Override
    public void setData(RecommendBlock data) {
        this.data = data;
        if (data != null) {
            tv_tilte.setText(data.getRecommendTitle());
            // Old cards and their flags are discarded together, so indexes in the flag list stay
            // aligned with the child views added below.
            ll_container.removeAllViews();
            childVisibeStatusList.clear();
            // A null or empty list leaves the strip showing only the title, with no cards.
            if (data.getRecommendCargoList() != null && !CollectionUtil.isEmpty(data.getRecommendCargoList())) {
                int count = data.getRecommendCargoList().size();
                for (int i = 0; i < count; i++) {
                    final RecommendBlock.RecommendCargo recommendCargo = data.getRecommendCargoList().get(i);
                    View cargoView = LayoutInflater.from(context).inflate(R.layout.item_cargolist_recommend_card, ll_container, false);
                    // The tag keeps the card's position, which is read back as the pos value when
                    // the card is tapped.
                    cargoView.setTag(i);
                    TextView tv_title = cargoView.findViewById(R.id.tv_title);
                    TextView tv_subtitle = cargoView.findViewById(R.id.tv_subtitle);
                    TextView tv_distance = cargoView.findViewById(R.id.tv_distance);
                    TextView tv_tag = cargoView.findViewById(R.id.tv_time);


                    tv_title.setText(getTitle(recommendCargo.startName, recommendCargo.endName));
                    tv_subtitle.setText(getSubTitle(recommendCargo));

                    tv_distance.setText(recommendCargo.distance);
                    // A non-empty updateTimeTag is shown as is; otherwise updateTime is formatted
                    // as a 24-hour time.
                    if(!StringUtil.isEmpty(recommendCargo.updateTimeTag)){
                        tv_tag.setText(recommendCargo.updateTimeTag);
                    }else{
                        tv_tag.setText(TimeUtils.getTimeIn24HourString(recommendCargo.updateTime));
                    }
                    

                    cargoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap is logged before any gate check, so it is recorded even when
                            // a check below stops the navigation.
                            reportClick((int) v.getTag(), recommendCargo);

                            // Each gate returns early on failure. The detail screen opens only
                            // after all of these pass: the login check, the overall status check,
                            // the vehicle check (applied to interruptable cargo when isDriver is
                            // true) and the QueryShipperDetail membership right.
                            if (!LoginUtil.checkLoginOnClick(context)) {
                                return;
                            }

                            if (!ApiManager.getImpl(AuthCheckerService.class).checkAllStatus(context, 2, true, pageName))
                                return;

                            if (isDriver()
                                    && recommendCargo.isInterruptableCargo()
                                    && !ApiManager.getImpl(AuthCheckerService.class).checkVehicleStatus(context, false, null, pageName)
                            ) {
                                return;
                            }

                            if(!ApiManager.getImpl(MembershipStoreService.class).checkRights(context,"QueryShipperDetail")){
                                return;
                            }

                            // The detail route receives the cargo id, the derived refer page name,
                            // the tab name, a null floor name and the pRec value.
                            Intent schemeIntent = Router.route(context, Uri.parse("ymm://view/cargo"));
                            schemeIntent.putExtra("cargoId", recommendCargo.cargoId);
                            schemeIntent.putExtra("referPageName",getReferPageNameParam(pageName));
                            schemeIntent.putExtra("referTabName", tabName);
                            schemeIntent.putExtra("referFloorName", (String) null);
                            schemeIntent.putExtra("pRec", recommendCargo.getPRec());

                            // Started from the clicked view's context rather than from the
                            // holder's field.
                            v.getContext().startActivity(schemeIntent);
                        }
                    });

                    ll_container.addView(cargoView);

                    childVisibeStatusList.add(false);

                    getCurrentVisible();
                }
            }
        }

        // Runs after the cards are rebuilt. If the offset changes, scrollTo fires onScrollChanged,
        // which sets currentX to 0 and re-checks visibility.
        if(isNeedReset){
            hsv.scrollTo(0, 0);
            isNeedReset = false;
        }

    }

    @Override
    public RecommendBlock getData() {
        return data;
    }

    /**
     * A name longer than five characters is cut to its first five plus "...", and the arrow
     * follows the start name only when one is present. For example, "Abcdefgh" and "Xyz" give
     * "Abcde... → Xyz", an empty start gives just "Xyz", and an empty end leaves a trailing arrow.
     */
    private String getTitle(String startName, String endName) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(startName)) {
            stringBuilder.append(startName.length() > 5 ? startName.substring(0, 5) + "..." : startName)
                    .append(" → ");
        }
        if (!TextUtils.isEmpty(endName)) {
            stringBuilder.append(endName.length() > 5 ? endName.substring(0, 5) + "..." : endName);
        }

        return stringBuilder.toString();
    }

    /**
     * Delegates the specs line to CargoFormatter with the cargo's lclCargo flag, truck lengths,
     * capacity, weight and truck types, and colours the split markers from
     * cargo_item_text_truck_split.
     */
    private String getSubTitle(RecommendBlock.RecommendCargo recommendCargo){
        return CargoFormatter.formatCargoListItemInfoForNewTruckLength(new CargoFormatter.Builder()
                .setLclCargo(recommendCargo.lclCargo)
                .setTruckLengthSet(recommendCargo.truckLengthSet)
                .setCapacityRange(recommendCargo.capacityRange)
                .setWeightRange(recommendCargo.weightRange)
                .setSplitColor(ContextCompat.getColor(PluginCargoContextUtil.get(), R.color.cargo_item_text_truck_split))
                .setTruckTypeSet(recommendCargo.truckTypeSet)).toString();
    }

    /**
     * Compares the client type reported by AppInfoService with 7.
     */
    private boolean isDriver() {
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }



    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    /**
     * Filter parameters come from the live presenter. FindGoodsPresenter supplies start, end,
     * order and near range; ViewGoodsPresenter supplies the first three and leaves near range
     * empty; any other presenter leaves all four empty.
     */
    private void reportView(int index, RecommendBlock.RecommendCargo recommendCargo) {
        String startCityGroup = "";
        String endCityGroup = "";
        String orderBy = "";
        String nearRange = "";

        if(presenter != null && presenter.get() != null){
            if(presenter.get() instanceof FindGoodsPresenter){

                startCityGroup = ((FindGoodsPresenter)presenter.get()).getParamStart();
                endCityGroup = ((FindGoodsPresenter)presenter.get()).getParamEnd();
                orderBy = ((FindGoodsPresenter)presenter.get()).getParamOrderBy();
                nearRange = ((FindGoodsPresenter)presenter.get()).getParamNearRange();

            }else if(presenter.get() instanceof ViewGoodsPresenter){
                startCityGroup = ((ViewGoodsPresenter)presenter.get()).getParamStart();
                endCityGroup = ((ViewGoodsPresenter)presenter.get()).getParamEnd();
                orderBy = ((ViewGoodsPresenter)presenter.get()).getParamOrderBy();
            }
        }

        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("nearby_recommender_pv")
                .param("pRec", recommendCargo.getPRec())
                .param("cargo_id", recommendCargo.cargoId)
                .param("pos", index)
                .param("start_city_list", startCityGroup)
                .param("end_city_list",endCityGroup)
                .param("way_sort", orderBy)
                .param("near_range",nearRange)
                .view()
                .enqueue();
    }

    /**
     * Builds the same parameters as reportView but enqueues a tap event under the click element
     * id.
     */
    private void reportClick(int index, RecommendBlock.RecommendCargo recommendCargo) {
        String startCityGroup = "";
        String endCityGroup = "";
        String orderBy = "";
        String nearRange = "";

        if(presenter != null && presenter.get() != null){
            if(presenter.get() instanceof FindGoodsPresenter){

                startCityGroup = ((FindGoodsPresenter)presenter.get()).getParamStart();
                endCityGroup = ((FindGoodsPresenter)presenter.get()).getParamEnd();
                orderBy = ((FindGoodsPresenter)presenter.get()).getParamOrderBy();
                nearRange = ((FindGoodsPresenter)presenter.get()).getParamNearRange();

            }else if(presenter.get() instanceof ViewGoodsPresenter){
                startCityGroup = ((ViewGoodsPresenter)presenter.get()).getParamStart();
                endCityGroup = ((ViewGoodsPresenter)presenter.get()).getParamEnd();
                orderBy = ((ViewGoodsPresenter)presenter.get()).getParamOrderBy();
            }
        }

        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("nearby_recommender_click")
                .param("pRec", recommendCargo.getPRec())
                .param("cargo_id", recommendCargo.cargoId)
                .param("pos", index)
                .param("start_city_list", startCityGroup)
                .param("end_city_list",endCityGroup)
                .param("way_sort", orderBy)
                .param("near_range",nearRange)
                .tap()
                .enqueue();
    }

   
    /**
     * The indicator and the UI handler are each created at most once per holder. The indicator is
     * set again on each attach, while the handler is added only on the first attach that finds a
     * CommonSwipeRefreshLayout.
     */
    private void setRefreshListener(){
        if(ptrIndicator == null){
            ptrIndicator = new PtrIndicator() {
                @Override
                public void onPressDown(float x, float y) {
                    super.onPressDown(x, y);
                    // Adds the item's top to the strip's top within its own parent to get where
                    // the strip's band begins.
                    float hsvHeight = getView().getTop() + hsv.getTop();

                    // The press counts as on the strip when y lies strictly between that top and
                    // top plus scrollViewHeight (90dp). For example, with a top of 300 and a
                    // height of 270 px, y = 400 is inside and y = 600 is not.
                    isTouchInArea = hsvHeight < y && hsvHeight + scrollViewHeight > y;

                }

                @Override
                protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
                    super.processOnMove(currentX, currentY, offsetX, offsetY);
                    //下拉刷新时，响应CargolistRecommendHorizontalScrollView的滑动。
                    if(isInRefreshMode && isTouchInArea){
                        // offsetX is negated so the content follows the finger: a 30 px drag to
                        // the right scrolls the strip 30 px back toward its start.
                        hsv.scrollBy(-(int)offsetX,0);
                    }
                }

            };
        }

        // Expects the item's grandparent to be the refresh layout; if it is not, nothing is
        // installed.
        if(itemView.getParent() != null && itemView.getParent().getParent() != null) {
            ViewParent parent = itemView.getParent().getParent();
            if (parent instanceof CommonSwipeRefreshLayout) {
                CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) parent;
                commonSwipeRefreshLayout.setPtrIndicator(ptrIndicator);

                if(ptrHandler == null) {
                    // Refresh mode lasts from the pull being prepared until the UI completes or
                    // resets, and only within it do drags that start on the strip scroll the
                    // strip.
                    ptrHandler = new PtrUIHandler() {
                        @Override
                        public void onUIReset(PtrFrameLayout frame) {
                            isInRefreshMode = false;
                        }

                        @Override
                        public void onUIRefreshPrepare(PtrFrameLayout frame) {
                            isInRefreshMode = true;
                        }

                        @Override
                        public void onUIRefreshBegin(PtrFrameLayout frame) {
                            // Marks the strip for a scroll back to the start on the next setData.
                            isNeedReset = true;
                        }

                        @Override
                        public void onUIRefreshComplete(PtrFrameLayout frame) {
                            isInRefreshMode = false;
                        }

                        @Override
                        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

                        }
                    };

                    commonSwipeRefreshLayout.addPtrUIHandler(ptrHandler);
                }
            }
        }
    }

   /**
    * An empty page name counts as "cargolist" and maps to "todaycargolist_nearby_cargo"; any other
    * page name maps to "subscribe_nearby_cargo".
    */
   private String getReferPageNameParam(String pageName){
        pageName = TextUtils.isEmpty(pageName) ? "cargolist" : pageName;
        if("cargolist".equals(pageName)){
            return "todaycargolist_nearby_cargo";

        }else {
            return "subscribe_nearby_cargo";
        }
   }


    /**
     * 标记需要展示的子控件！！！
     * */
    private void getCurrentVisible(){
        // Logs an impression only when a card changes from hidden to visible, and clears the flag
        // for cards that leave the window, so scrolling back logs them again. setData calls this
        // after adding each card, so each new card is checked as it joins the list. Any exception,
        // such as one thrown when data is null, ends the pass silently.
        try{
            int count = childVisibeStatusList.size();
            for(int i = 0; i < count; i++){
                if(isCurrentVisible(currentX, currentX + visibleWidth, i)){
                    if(!childVisibeStatusList.get(i)){   //之前不可见，现在可见，上报pv
                        reportView(i, data.getRecommendCargoList().get(i));
                    }
                    childVisibeStatusList.set(i, true);
                }else{
                    childVisibeStatusList.set(i, false);
                }
            }


        }catch (Exception e){

        }
    }

    private boolean isCurrentVisible(int currentX, int currentXPlusScrollWidth, int index){
        // Card i spans from i*(cardWidth+dividerWidth) to that plus cardWidth, and counts as
        // visible when that span touches the window [currentX, currentX+visibleWidth], edges
        // included. With widths of 250 and 10 px and a 348 px window at currentX 0, card 1 (260 to
        // 510) is visible and card 2 (520 to 770) is not.
        int left = index * (cardWidth + dividerWidth);
        int right = left + cardWidth;

        return currentX <= right && currentXPlusScrollWidth >= left;

    }
}
