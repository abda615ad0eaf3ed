/*
 * Renders a horizontally scrolling row of recommended cargo cards inside a list, and logs each
 * card when it enters the visible window or is tapped. setData inflates one card per recommended
 * cargo and marks each card as unseen. Scroll callbacks then update currentX, and
 * getCurrentVisible compares each card's computed span with the visible window. On attach,
 * setRefreshListener hooks an indicator and a UI handler into the enclosing pull-to-refresh
 * layout, so horizontal drags over the row still scroll it while a refresh is being prepared.
 * After a refresh begins, the next setData scrolls the row back to its start. Tapping a card logs
 * the click, then runs login, status, vehicle and membership checks before opening the cargo
 * detail screen.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.model.RecommendBlock;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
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

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CargolistRecommendHolder extends RecyclerViewHolder {

    /**
     * Taken from the parent in the ViewGroup constructor; setData inflates every card with it, and
     * the click handler passes it to each check.
     */
    private Context context;
    /**
     * The four static sizes are shared by every instance and are recomputed in each constructor
     * call. isCurrentVisible assumes every card is cardWidth wide and separated from the next by
     * dividerWidth.
     */
    private static int cardWidth;
    private static int dividerWidth;
    protected WeakReference<BaseListContract.Presenter> presenter;
    protected String pageName;
    protected String tabName;
    private RecommendBlock data;
    private boolean isNeedReset;
    /**
     * Created once per holder in setRefreshListener; it reads isInRefreshMode and isTouchInArea to
     * decide whether to forward drags to hsv.
     */
    private PtrIndicator ptrIndicator;
    private PtrUIHandler ptrHandler;
    private boolean isInRefreshMode;
    /**
     * Set at each press-down: true when the press y lies inside the band covered by the scroll
     * view.
     */
    private boolean isTouchInArea;
    private static int scrollViewHeight;
    private static int visibleWidth;
    private int currentX;
    /**
     * One flag per card, at the same index as the card's tag and its position in ll_container.
     * True means the card was inside the window at the last check, so its view is not logged again
     * until it leaves and comes back.
     */
    private List<Boolean> childVisibeStatusList;

    private TextView tv_tilte;
    private LinearLayout ll_container;
    private CargolistRecommendHorizontalScrollView hsv;

    public CargolistRecommendHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cargolist_recommend, parent, false));
        context = parent.getContext();
    }

    public CargolistRecommendHolder(View itemView) {
        super(itemView);
        childVisibeStatusList = new ArrayList<>();
        tv_tilte = itemView.findViewById(R.id.tv_title);
        ll_container = itemView.findViewById(R.id.ll_container);
        hsv = itemView.findViewById(R.id.hsv);
        // Each horizontal scroll re-runs the visibility check, so cards that slide into view are
        // logged.
        hsv.setOnScrollListener(new CargolistRecommendHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                currentX = l;
                getCurrentVisible();
            }
        });
        // The refresh layout can only be found through the attached view tree. This runs on every
        // attach, so a re-attached holder installs its indicator again.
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
        // With a 360px-wide screen at density 1, visibleWidth is 360 - 12 = 348.
        visibleWidth = DeviceUtils.getScreenWidth(PluginCargoContextUtil.getApplication()) - dp2px(12);
        scrollViewHeight = dp2px(90);
    }

    /**
     * 将dp转化为px
     */
    public int dp2px(int dipValue) {
        // The cast truncates: at density 2.75, 250dp gives 687.5, which becomes 687px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, PluginCargoContextUtil.get().getResources().getDisplayMetrics());

    }

    /**
     * A weak reference does not keep the presenter reachable; once it is collected, the log
     * methods fall back to empty filter values.
     */
    public void setPresenter(BaseListContract.Presenter presenter) {
        this.presenter = new WeakReference<>(presenter);
    }

    @Override
    public void setData(Object o) {
        setData((RecommendBlock) o);
    }

    /**
     * A null block keeps the previous title and cards on screen; only a pending scroll reset is
     * applied.
     */
    public void setData(RecommendBlock data) {
        this.data = data;
        if (data != null) {
            tv_tilte.setText(data.getRecommendTitle());
            // Cards and seen flags are rebuilt together, so the child indices, the tags and
            // childVisibeStatusList stay aligned.
            ll_container.removeAllViews();
            childVisibeStatusList.clear();
            if (data.getRecommendCargoList() != null && !CollectionUtil.isEmpty(data.getRecommendCargoList())) {
                int size = data.getRecommendCargoList().size();
                for (int i = 0; i < size; i++) {
                    RecommendBlock.RecommendCargo recommendCargo = data.getRecommendCargoList().get(i);
                    View contentView = LayoutInflater.from(context).inflate(R.layout.item_cargolist_recommend_card, ll_container, false);
                    // The click handler reads this index back as the logged position.
                    contentView.setTag(i);
                    TextView tv_title = contentView.findViewById(R.id.tv_title);
                    TextView tv_subtitle = contentView.findViewById(R.id.tv_subtitle);
                    TextView tv_distance = contentView.findViewById(R.id.tv_distance);
                    TextView tv_time = contentView.findViewById(R.id.tv_time);

                    tv_title.setText(getTitle(recommendCargo.startName, recommendCargo.endName));
                    tv_subtitle.setText(getSubTitle(recommendCargo));
                    tv_distance.setText(recommendCargo.distance);

                    // A non-empty updateTimeTag wins over the formatted updateTime.
                    if (!StringUtil.isEmpty(recommendCargo.updateTimeTag)) {
                        tv_time.setText(recommendCargo.updateTimeTag);
                    } else {
                        tv_time.setText(TimeUtils.getTimeIn24HourString(recommendCargo.updateTime));
                    }

                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is logged before any check, so taps that fail login or
                            // authentication are logged too.
                            reportClick((int) v.getTag(), recommendCargo);
                            if (!GuestTools.checkLogin(context)) {
                                return;
                            }
                            //司机需要认证通过
                            if (!ApiManager.getImpl(AuthCheckerService.class)
                                    .checkAllStatus(context, 2, true, pageName)) {
                                return;
                            }
                            //可中断的货，需要通过车辆安全认证
                            if (isDriver() && recommendCargo.isInterruptableCargo()) {
                                // This check runs only for interruptable cargo in the driver app;
                                // in any other case it is skipped.
                                if (!ApiManager.getImpl(AuthCheckerService.class).checkVehicleStatus(context, false, null, pageName)) {
                                    return;
                                }
                            }
                            //会员管控前的货详策略
                            MembershipStoreService membershipStoreService = ApiManager.getImpl(MembershipStoreService.class);
                            // Each failed check returns without opening the detail screen. They
                            // run in order: login, status, vehicle, membership.
                            if (!membershipStoreService.checkRights(context, "QueryShipperDetail")) {
                                return;
                            }

                            Intent intent;
                            // Both branches pass the cargo id, its pRec and the refer name from
                            // getReferPageNameParam; only the driver branch also passes tabName.
                            if (isDriver()) {
                                //司机、跳转司机端货详
                                intent = CargoIntentAdapter.get().cargo(v.getContext(),
                                        recommendCargo.cargoId, recommendCargo.getPRec(),
                                        getReferPageNameParam(pageName), tabName, null);
                                v.getContext().startActivity(intent);
                            } else {
                                //货主
                                intent = CargoIntentAdapter.get().cargo(v.getContext(),
                                        recommendCargo.cargoId, recommendCargo.getPRec(),
                                        getReferPageNameParam(pageName));
                                v.getContext().startActivity(intent);
                            }
                        }
                    });
                    ll_container.addView(contentView);
                    childVisibeStatusList.add(false);
                    // Each new card starts unseen, and this check logs it at once if it falls in
                    // the current window; earlier cards already flagged are not logged again. With
                    // currentX 0 and visibleWidth 348 at density 1, cards 0 and 1 are logged as
                    // they are added, and card 2 is not.
                    getCurrentVisible();
                }
            }
        }
        // Set by onUIRefreshBegin, so the first setData after a pull-to-refresh returns the row to
        // its leftmost position.
        if (isNeedReset) {
            hsv.scrollTo(0, 0);
            //处理完成之后要及时恢复该值，不然之后会重复调用
            isNeedReset = false;
        }
    }

    @Override
    public RecommendBlock getData() {
        return data;
    }

    /**
     * Each name is cut to five characters plus "...", and the arrow follows the start only when a
     * start is present. "ABCDEFG" and "XY" give "ABCDEFG" shortened to "ABCDE... → XY". An empty
     * start with "XY" gives "XY", and two empty names give an empty string.
     */
    private String getTitle(String start, String end) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(start)) {
            if (start.length() > 5) {
                start = start.substring(0, 5) + "...";
            }
            sb.append(start);
            sb.append(" → ");
        }

        if (!TextUtils.isEmpty(end)) {
            if (end.length() > 5) {
                end = end.substring(0, 5) + "...";
            }
            sb.append(end);
        }
        return sb.toString();
    }

    private String getSubTitle(RecommendBlock.RecommendCargo recommendCargo) {
        CargoFormatter.Builder builder = new CargoFormatter.Builder()
                .setLclCargo(recommendCargo.lclCargo)
                .setTruckLengthSet(recommendCargo.truckLengthSet)
                .setCapacityRange(recommendCargo.capacityRange)
                .setWeightRange(recommendCargo.weightRange)
                .setSplitColor(ContextCompat.getColor(PluginCargoContextUtil.get(), R.color.cargo_item_text_truck_split))
                .setTruckTypeSet(recommendCargo.truckTypeSet);
        // CargoFormatter combines lclCargo, truck lengths, truck types, capacity and weight
        // ranges, with the split color taken from cargo_item_text_truck_split.
        return CargoFormatter.formatCargoListItemInfoForNewTruckLength(builder).toString();
    }

    private boolean isDriver() {
        // client type 7 is the driver app
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    public void bindPageNameAndTabName(String page, String tab) {
        pageName = page;
        tabName = tab;
    }

    /**
     * Filter values come from the presenter only when it is a FindGoodsPresenter or a
     * ViewGoodsPresenter. Any other presenter, or a collected one, leaves all four as empty
     * strings. A ViewGoodsPresenter never fills near_range.
     */
    private void reportView(int pos, RecommendBlock.RecommendCargo recommendCargo) {
        String strStartCityList = "";
        String strEndCityList = "";
        String strWaySort = "";
        String strNearRange = "";
        if (presenter != null && presenter.get() != null) {
            if (presenter.get() instanceof FindGoodsPresenter) {
                strStartCityList = ((FindGoodsPresenter) (presenter.get())).getParamStart();
                strEndCityList = ((FindGoodsPresenter) (presenter.get())).getParamEnd();
                strWaySort = ((FindGoodsPresenter) (presenter.get())).getParamOrderBy();
                strNearRange = ((FindGoodsPresenter) (presenter.get())).getParamNearRange();
            } else if (presenter.get() instanceof ViewGoodsPresenter) {
                strStartCityList = ((ViewGoodsPresenter) (presenter.get())).getParamStart();
                strEndCityList = ((ViewGoodsPresenter) (presenter.get())).getParamEnd();
                strWaySort = ((ViewGoodsPresenter) (presenter.get())).getParamOrderBy();
            }
        }

        // An empty or null pageName is logged as "cargolist".
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("nearby_recommender_pv")
                .param("pRec", recommendCargo.getPRec())
                .param("cargo_id", recommendCargo.cargoId)
                .param("pos", pos)
                .param("start_city_list", strStartCityList)
                .param("end_city_list", strEndCityList)
                .param("way_sort", strWaySort)
                .param("near_range", strNearRange)
                .view()
                .enqueue();

    }

    /**
     * Uses the same parameters as reportView, but is logged as a tap under the click element id.
     */
    private void reportClick(int pos, RecommendBlock.RecommendCargo recommendCargo) {
        String strStartCityList = "";
        String strEndCityList = "";
        String strWaySort = "";
        String strNearRange = "";
        if (presenter != null && presenter.get() != null) {
            if (presenter.get() instanceof FindGoodsPresenter) {
                strStartCityList = ((FindGoodsPresenter) (presenter.get())).getParamStart();
                strEndCityList = ((FindGoodsPresenter) (presenter.get())).getParamEnd();
                strWaySort = ((FindGoodsPresenter) (presenter.get())).getParamOrderBy();
                strNearRange = ((FindGoodsPresenter) (presenter.get())).getParamNearRange();
            } else if (presenter.get() instanceof ViewGoodsPresenter) {
                strStartCityList = ((ViewGoodsPresenter) (presenter.get())).getParamStart();
                strEndCityList = ((ViewGoodsPresenter) (presenter.get())).getParamEnd();
                strWaySort = ((ViewGoodsPresenter) (presenter.get())).getParamOrderBy();
            }
        }

        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("nearby_recommender_click")
                .param("pRec", recommendCargo.getPRec())
                .param("cargo_id", recommendCargo.cargoId)
                .param("pos", pos)
                .param("start_city_list", strStartCityList)
                .param("end_city_list", strEndCityList)
                .param("way_sort", strWaySort)
                .param("near_range", strNearRange)
                .tap()
                .enqueue();
    }

    /**
     * The indicator is always created, but it is installed only when the item's grandparent is a
     * CommonSwipeRefreshLayout.
     */
    private void setRefreshListener() {
        if (ptrIndicator == null) {
            ptrIndicator = new PtrIndicator() {
                @Override
                public void onPressDown(float x, float y) {
                    super.onPressDown(x, y);
                    //判断是否在可滚动区域按下，判断是因为，触摸可滚动区域不需要刷新，不判断，上下滚动的时候会首先刷新列表
                    float headerTop = getView().getTop() + hsv.getTop();
                    isTouchInArea = headerTop < y && (headerTop + scrollViewHeight) > y;
                }

                @Override
                protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
                    super.processOnMove(currentX, currentY, offsetX, offsetY);
                    // While a refresh is being prepared and the press began on the row, the
                    // horizontal part of each move scrolls hsv the opposite way. For example, a
                    // rightward drag of 30px scrolls the row 30px back toward its start.
                    if (isInRefreshMode && isTouchInArea) {
                        hsv.scrollBy(-(int) offsetX, 0);
                    }
                }
            };
        }
        if (itemView.getParent() != null && itemView.getParent().getParent() != null && itemView.getParent().getParent() instanceof CommonSwipeRefreshLayout) {
            CommonSwipeRefreshLayout parent = (CommonSwipeRefreshLayout) itemView.getParent().getParent();
            // This runs on every attach, so the layout uses the indicator of whichever row
            // attached most recently.
            parent.setPtrIndicator(ptrIndicator);

            // The handler is added only once per holder, so re-attaching does not register it
            // twice.
            if (ptrHandler == null) {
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
                        // Only marks the reset; the scrollTo itself happens in the next setData.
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
                parent.addPtrUIHandler(ptrHandler);
            }
        }
    }

    /**
     * A null, empty or "cargolist" page name maps to the today-cargo-list refer name; any other
     * page maps to the subscribe one.
     */
    private String getReferPageNameParam(String param) {
        if ("cargolist".equals(TextUtils.isEmpty(param) ? "cargolist" : param)) {
            //今日货源的推荐埋点
            return "todaycargolist_nearby_cargo";
        }
        return "subscribe_nearby_cargo";
    }

    private void getCurrentVisible() {
        // Any exception ends the pass and leaves the later flags unchanged.
        try {
            int size = childVisibeStatusList.size();
            for (int i = 0; i < size; i++) {
                if (isCurrentVisible(currentX, currentX + visibleWidth, i)) {
                    // A view is logged only on the change from unseen to seen, so cards that stay
                    // visible across scrolls are not logged again.
                    if (!childVisibeStatusList.get(i)) {
                        reportView(i, data.getRecommendCargoList().get(i));
                    }
                    childVisibeStatusList.set(i, true);
                } else {
                    childVisibeStatusList.set(i, false);
                }
            }
        } catch (Exception e) {
        }
    }

    private boolean isCurrentVisible(int currentX, int rightX, int itemPosition) {
        // Card i starts at i * (cardWidth + dividerWidth) and counts as visible when any part
        // overlaps the window. At density 1 with currentX 300 and rightX 648: card 0 spans 0–250
        // and is out, while card 1 (from 260) and card 2 (from 520) are in.
        int pos = itemPosition * (cardWidth + dividerWidth);
        return currentX <= pos + cardWidth && rightX >= pos;
    }
}
