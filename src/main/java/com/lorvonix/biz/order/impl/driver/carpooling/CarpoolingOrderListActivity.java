/*
 * Shows the driver's in-transit carpooling orders as a paged list and lets each order card run
 * server-defined buttons. onCreate wires the views and asks CarpoolingOrderListPresenter for the
 * first page, and the presenter answers through the ICarpoolingOrderListView callbacks (loading,
 * empty, remind, tab and list data). The fields before, after and count are the query for each
 * request, and the isFirstLoad, isRefresh and isLoadMore flags decide how a returned page is
 * merged into mListAll, the list the adapter shows. A button either opens a scheme URL, shows a
 * dialog, shows a toast, or locates the phone once and then sends a confirm-loaded,
 * confirm-unloaded or receipt-sent request. A successful request reloads the list through resetUI.
 */
package com.lorvonix.biz.order.impl.driver.carpooling;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.host.api.order.receipt.WaybillResp;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.view.SpaceItemDecoration;
import com.lorvonix.biz.order.impl.common.ptlrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.lorvonix.biz.order.impl.common.ptlrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.lorvonix.biz.order.impl.common.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.lorvonix.biz.order.impl.common.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.lorvonix.biz.order.impl.common.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.lorvonix.biz.order.impl.common.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CommandEnsureDialog;
import com.lorvonix.biz.order.impl.driver.OkOrderService;
import com.lorvonix.biz.order.impl.driver.carpooling.bean.CarpoolingListResp;
import com.lorvonix.biz.order.impl.driver.carpooling.persenter.CarpoolingOrderListPresenter;
import com.lorvonix.biz.order.impl.driver.carpooling.view.ICarpoolingOrderListView;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.OrderStatusRequest;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.UiTools;

import java.util.ArrayList;
import java.util.List;

public class CarpoolingOrderListActivity extends CommonOrderActivity implements ICarpoolingOrderListView{
	
	/**
	 * Query parameters sent with every page request; after is the cursor and load-more sets it to
	 * the createTime of the last item received, while before stays 0 and count is the page size.
	 */
	private long before;
	private long after;
	private int count;
	private CarpoolingOrderListPresenter carpoolingOrderListPresenter;
	
	private YmmProgressDialog loading;
	
	private LinearLayout ll_remind;
	private TextView tv_remind;
	private TextView tv_list_tag;
	private TextView tv_list_count;
	private TextView tv_jumpto_orders;
	private AutoLoadRecyclerView list_carpooiling;
	private XwEmptyLayout emptyLayout;
	private CommonTitleBar title_bar;
	
	/**
	 * mListAll is the list the adapter was built on, so changing it in place changes what is
	 * shown; mList is only the most recent page returned and is replaced on each response.
	 */
	private ArrayList<CarpoolingListResp.ListBean> mListAll = new ArrayList<>();
	private ArrayList<CarpoolingListResp.ListBean> mList = new ArrayList<>();
	private SimpleAdapter simpleAdapter;
	private boolean isFirstLoad = true; // 标识：判断是否第一次加载数据
	private boolean isRefresh = false;  // 标识：是否正在刷新中
	private boolean isLoadMore = false; // 标识：是否正在加载中
	
	/**
	 * Paging marker from the latest response; when it is 1, the next load-more attempt also turns
	 * on the list's no-more state.
	 */
	private int mAll;
	public static final String PAGE_NAME = "carpooling_order_list";
	/**
	 * Button type strings that pick which order-status request a native button or dialog button
	 * sends.
	 */
	private static final String TYPE_NAVIGATION = "navigation";
	private static final String TYPE_HAS_LOADED_BUTTON = "hasLoadedButton";
	private static final String TYPE_HAS_UNLOADED_BUTTON = "hasUnloadedButton";
	private static final String TYPE_HAS_SENT_RECEIPT_BUTTON = "hasSentReceiptButton";
	/**
	 * Values of the button data type that the click handler and dialog dispatch on; types 4 and 5
	 * are matched as bare numbers further down.
	 */
	public static final int TYPE_BUTTON_SCHEME = 1;
	public static final int TYPE_BUTTON_DIALOG = 2;
	public static final int TYPE_BUTTON_NATIVE = 3;
	
	public static Intent buildIntent(Context context) {
		Intent intent = new Intent(context, CarpoolingOrderListActivity.class);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so it is already in place when the window and
		// layout are created.
		StyleUtil.setLightTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
		// Order matters here: the presenter must exist before initViewData asks it for data, and
		// initView must find title_bar before bindView attaches the back listener.
		initData(getIntent());
		createPersenter();
		initView();
		bindView();
		initViewData();
		
	}
	
	private void createPersenter(){

		carpoolingOrderListPresenter = new CarpoolingOrderListPresenter(this, this);
	}
    
    public int getLayoutResId() {
        return R.layout.activity_carpooling_layout;
    }
	
	/**
	 * Finds the views and gives the list a vertical linear layout with a 1 dp gap between items;
	 * the adapter and the refresh and load listeners are attached later, in fillListData, once the
	 * first page arrives.
	 */
	public void initView() {
		title_bar = findViewById(R.id.title_bar_order_common);
		title_bar.setTitle("在途拼车订单");
        list_carpooiling = findViewById(R.id.list_carpooiling);
        list_carpooiling.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this,1)));
        list_carpooiling.setLayoutManager(new LinearLayoutManager(this));
        ll_remind = findViewById(R.id.ll_remind);
        tv_remind = findViewById(R.id.tv_remind);
        tv_list_tag = findViewById(R.id.tv_list_tag);
        tv_list_count = findViewById(R.id.tv_list_count);
        tv_jumpto_orders = findViewById(R.id.tv_jumpto_orders);
		emptyLayout = findViewById(R.id.empty_order);
	}

	public void initData(Intent intent) {
		
	}

	public void bindView(){
		title_bar.setLeftBackListen(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				finish();
			}
		});
	}

	/**
	 * First request: cursor 0 to the large starting value, page size 10, and a final argument of
	 * true, whereas refresh, load-more and resetUI pass false.
	 */
	public void initViewData(){
		before = 0;
		after = 9223372036854775797L;
		count = 10;
		carpoolingOrderListPresenter.getCarpoolingListData(ApiManager.getImpl(AccountService.class).getUserId(), before, after, count,true);
	}

	/**
	 * Called only from the first successful response, so the adapter and the refresh, load-more
	 * and item-click listeners exist only after a first page has been shown.
	 */
	private void fillListData(){
		simpleAdapter = new SimpleAdapter<CarpoolingListResp.ListBean>(this, mListAll, R.layout.item_carpooling_order_list) {
			@Override
			protected void onBindViewHolder(final ViewHolder holder,final CarpoolingListResp.ListBean data) {
				
				
				((TextView)holder.getView(R.id.tv_path_start)).setText(Html.fromHtml(data.getStartCityName()));
				((TextView)holder.getView(R.id.tv_path_end)).setText(Html.fromHtml(data.getEndCityName()));
				((TextView)holder.getView(R.id.tv_order_transport_status)).setText(Html.fromHtml(data.getOrderInTransitStatus()));
				((LinearLayout)holder.getView(R.id.ll_loading_info_tag)).removeAllViews();
				// Holders are recycled, so each container is cleared before the order's views are
				// added; without the clear, tags and handling rows from earlier orders would pile
				// up.
				for(String str:data.getLoadingInfos()){
					((LinearLayout)holder.getView(R.id.ll_loading_info_tag)).addView(createTag(str));
				}
				((LinearLayout)holder.getView(R.id.ll_loading_info)).removeAllViews();
				// One HandlingInfoView per handling entry, filled from that entry and stacked in
				// the loading-info container.
				for(CarpoolingListResp.ListBean.HandlingInfos infos:data.getHandlingInfos()){
					HandlingInfoView handlingInfoView = new HandlingInfoView(CarpoolingOrderListActivity.this);
					handlingInfoView.fillHandingInfos(infos);
					((LinearLayout)holder.getView(R.id.ll_loading_info)).addView(handlingInfoView);
				}
				// The avatar, name, estimates and the avatar and phone click actions are set only
				// when customer info is present.
				if(data.getCustomerInfo() != null){
					setImageView(((ImageView)holder.getView(R.id.iv_head)), ConfigUtil.getFileServerUrl(data.getCustomerInfo().getAvatarUrl()));
					((TextView)holder.getView(R.id.tv_driver_name)).setText(Html.fromHtml(data.getCustomerInfo().getUserName()));
					List<String> list = data.getCustomerInfo().getCustomerEstimate();
					// Each estimate is followed by three spaces, trailing ones included; for
					// example ["A", "B"] gives "A   B   ".
					StringBuffer str = new StringBuffer();
					for(String b:list){
						str.append(b);
						str.append("   ");
					}
					((TextView)holder.getView(R.id.tv_driver_estimate)).setText(str.toString());
					((ImageView)holder.getView(R.id.iv_head)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Tapping the avatar opens the customer's contact-detail URL through
							// jumpSchemeUrl.
							jumpSchemeUrl(data.getCustomerInfo().getContactDetailUrl());
						}
					});
					// The phone icon comes from one of two drawables, chosen by StyleUtil.
					StyleUtil.setImageSrc(((ImageView)holder.getView(R.id.iv_phone))
							,R.drawable.cargo_btn_icon_phone_ymm
							,R.drawable.cargo_btn_icon_phone_hcb);
					((ImageView)holder.getView(R.id.iv_phone)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The dialer is started only when a telephone number is present; an
							// empty number makes the tap do nothing.
							if (!TextUtils.isEmpty(data.getCustomerInfo().getTelephone())) {
								UiTools.sendToCall(CarpoolingOrderListActivity.this, data.getCustomerInfo().getTelephone());
							}
						}
					});
				}
				
				// With at least one button, the right-aligned button row and the separator line
				// are shown and rebuilt; otherwise both are hidden.
				if(data.getListButtons()!=null&&data.getListButtons().size()>0){
					((LinearLayout)holder.getView(R.id.ll_btn_container)).setVisibility(View.VISIBLE);
					((LinearLayout)holder.getView(R.id.ll_btn_container)).setGravity(Gravity.RIGHT);
					holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
					((LinearLayout)holder.getView(R.id.ll_btn_container)).removeAllViews();
					for(final CarpoolingListResp.ListBean.ListButtonsBean listButtonsBean:data.getListButtons()){
						TextView buttonBn = createBottomBtn(listButtonsBean);
						((LinearLayout)holder.getView(R.id.ll_btn_container)).addView(buttonBn);
						buttonBn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// FastClickUtil gates repeated taps, and a button with no button
								// data does nothing; every accepted tap is logged before it is
								// dispatched.
								if(FastClickUtil.isCanClick()&&listButtonsBean.getButtonData()!=null){
									reportTapClickData(listButtonsBean.getButtonElementId(),data.getOrderId());
									if(listButtonsBean.getButtonData().getType() == TYPE_BUTTON_SCHEME){ //点击type为1直接跳转schemeurl;
										jumpSchemeUrl(listButtonsBean.getButtonData().getUrl());
									}else if(listButtonsBean.getButtonData().getType() == TYPE_BUTTON_DIALOG){ // 弹窗
										showTypeDialog(listButtonsBean,data.getOrderId());
									}else if(listButtonsBean.getButtonData().getType() == TYPE_BUTTON_NATIVE){ //Native 请求网络
										// Native buttons are told apart by their buttonType
										// string, and each string calls its own process method
										// with the order id.
										if(listButtonsBean.getButtonType().equals(TYPE_HAS_LOADED_BUTTON)){ //确认收货
											processHasLoadedButton(data.getOrderId());
										}else if(listButtonsBean.getButtonType().equals(TYPE_HAS_UNLOADED_BUTTON)){ //确认卸货
											processHasUnloadedButton(data.getOrderId());
										}else if(listButtonsBean.getButtonType().equals(TYPE_HAS_SENT_RECEIPT_BUTTON)){ //已寄回单
											processHasSentReceiptButton(data.getOrderId());
										}
									}else if(listButtonsBean.getButtonData().getType() == 5){ //本地Toast提示
										Toast.makeText(CarpoolingOrderListActivity.this,listButtonsBean.getButtonData().getToastText(),Toast.LENGTH_SHORT).show();
									}
									
								}
							}
						});
					}
				}else{
					((LinearLayout)holder.getView(R.id.ll_btn_container)).setVisibility(View.GONE);
					holder.getView(R.id.view_line).setVisibility(View.GONE);
				}
			}
		};
		list_carpooiling.setAdapter(simpleAdapter);
		// Pull-to-refresh resets the query to the first page of 10 and sets isRefresh, so the
		// response replaces mListAll instead of being appended to it; the no-more state is cleared
		// so loading can continue.
		list_carpooiling.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onStartRefreshing() {
				before = 0;
				after = 9223372036854775797L;
				count = 10;
				isRefresh = true;
				isLoadMore = false;
				carpoolingOrderListPresenter.getCarpoolingListData(ApiManager.getImpl(AccountService.class).getUserId(), before, after, count,false);
				list_carpooiling.setNoMore(false);
			}
		});
		list_carpooiling.setOnLoadListener(new OnLoadListener(){
			@Override
			public void onStartLoading(int page) {
				before = 0;
				after = mList.get(mList.size()-1).getCreateTime();
				count = 10;
				isRefresh = false;
				isLoadMore = true;
				carpoolingOrderListPresenter.getCarpoolingListData(ApiManager.getImpl(AccountService.class).getUserId(), before, after, count,false);
				// The check reads mAll from the previous response, because the new request has
				// only been queued at this point.
				if(1 == mAll){
					list_carpooiling.setNoMore(true);
				}else {
					list_carpooiling.setNoMore(false);
				}
			}
		});
		list_carpooiling.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void OnItemClick(int position) {
				
				// The position indexes mListAll, the same list the adapter shows.
				jumpSchemeUrl(mListAll.get(position).getJumpToOrderDetailUrl());
			}
		});
	}
	
	
	/**
	 * Builds a confirm dialog from the button's dialogData; with one configured button the second
	 * button text is empty, otherwise the first two button texts are used.
	 */
	private void showTypeDialog(CarpoolingListResp.ListBean.ListButtonsBean listButtonsBean,String orderId){
		final CarpoolingListResp.ListBean.ListButtonsBean.ButtonDataBean.DialogDataBean dialogData = listButtonsBean.getButtonData().getDialogData();
		
		final CommandEnsureDialog dialog;
		if(dialogData.getButtons().size() == 1){
			dialog = new CommandEnsureDialog(CarpoolingOrderListActivity.this, dialogData.getTitle(),
					dialogData.getNotifyMessage(),
					dialogData.getButtons().get(0).getText(),"",
					dialogData.getCheckBoxMessage(), dialogData.getCheckboxChecked());
		}else{
			dialog = new CommandEnsureDialog(getActivity(), dialogData.getTitle(),
					dialogData.getNotifyMessage(),
					dialogData.getButtons().get(0).getText(), dialogData.getButtons().get(1).getText(),
					dialogData.getCheckBoxMessage(), dialogData.getCheckboxChecked());
		}
		
		// The ensure action follows the second configured button (index 1) and the cancel action
		// follows the first (index 0); each follows the same type rules as a card button, and type
		// 4 just dismisses the dialog.
		dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
			@Override
			public void onEnsureClick() {
				if(dialogData.getButtons().get(1).getType() == TYPE_BUTTON_SCHEME){
					jumpSchemeUrl(dialogData.getButtons().get(1).getUrl());
					
				}else if(dialogData.getButtons().get(1).getType() == TYPE_BUTTON_DIALOG){
				
				}else if(dialogData.getButtons().get(1).getType() == TYPE_BUTTON_NATIVE){
					// A native dialog button sends the request chosen by the card button's
					// buttonType, not by anything in the dialog data.
					if(listButtonsBean.getButtonType().equals(TYPE_HAS_LOADED_BUTTON)){ //确认收货
						processHasLoadedButton(orderId);
					}else if(listButtonsBean.getButtonType().equals(TYPE_HAS_UNLOADED_BUTTON)){ //确认卸货
						processHasUnloadedButton(orderId);
					}else if(listButtonsBean.getButtonType().equals(TYPE_HAS_SENT_RECEIPT_BUTTON)){ //已寄回单
						processHasSentReceiptButton(orderId);
					}
				}else if(dialogData.getButtons().get(1).getType() == 4){
					dialog.dismiss();
				}
			}
			
			@Override
			public void onCancleClick() {
				if(dialogData.getButtons().get(0).getType() == TYPE_BUTTON_SCHEME){
					jumpSchemeUrl(dialogData.getButtons().get(0).getUrl());
					
				}else if(dialogData.getButtons().get(0).getType() == TYPE_BUTTON_DIALOG){
					
				}else if(dialogData.getButtons().get(0).getType() == TYPE_BUTTON_NATIVE){
					if(listButtonsBean.getButtonType().equals(TYPE_HAS_LOADED_BUTTON)){ //确认收货
						processHasLoadedButton(orderId);
					}else if(listButtonsBean.getButtonType().equals(TYPE_HAS_UNLOADED_BUTTON)){ //确认卸货
						processHasUnloadedButton(orderId);
					}else if(listButtonsBean.getButtonType().equals(TYPE_HAS_SENT_RECEIPT_BUTTON)){ //已寄回单
						processHasSentReceiptButton(orderId);
					}
				}else if(dialogData.getButtons().get(0).getType() == 4){
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}
	
	/**
	 * 每一次点的上报
	 * @param elementId
	 * @param orderId
	 */
	private void reportTapClickData(String elementId,String orderId){
		// Tap event tagged with this page name, the button's element id and the order id; string
		// concatenation turns a null order id into "null".
		CommonLogBuilder builder = YmmLogger.commonLog()
				.page(PAGE_NAME)
				.elementId(elementId)
				.tap()
				.param("order_id", "" + orderId);
		builder.enqueue();
	}
	
	@Override
	public void showLoadingView() {
		// A new progress dialog is created on every call, and hideLoadingView dismisses the one
		// most recently created.
		loading = new YmmProgressDialog(this);
		loading.show();
	}

	@Override
	public void hideLoadingView() {
		loading.dismiss();
	}

	@Override
	public void showEmptyView() {
		// The empty layout is shown only while no page has arrived yet; after the first page, an
		// empty result leaves the current list on screen.
		if(isFirstLoad)
		emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showErrorView() {

	}

	@Override
	public void showRemindView(CarpoolingListResp.ListRemindBean remindBean) {
		// The banner needs both a background color and text; if either is empty, or remindBean is
		// null, the whole remind row is hidden. Color.parseColor throws IllegalArgumentException
		// for a color string it cannot parse.
		if(remindBean!=null&&
				!TextUtils.isEmpty(remindBean.getRemindBackgroundColor())&&
				!TextUtils.isEmpty(remindBean.getRemindText())){
			tv_remind.setBackgroundColor(Color.parseColor(remindBean.getRemindBackgroundColor()));
			tv_remind.setText(Html.fromHtml(remindBean.getRemindText()));
		}else{
			ll_remind.setVisibility(View.GONE);
		}
	}

	@Override
	public void showTabView(final  CarpoolingListResp.ListTabBean listTab) {
		// The tab title and the link text come from the response, the tag text is fixed, and
		// tapping the link opens jumpUrl only when the router returns an intent.
		if(listTab!=null){
			tv_list_count.setText(Html.fromHtml(listTab.getOrderInTransitTabTitle()));
			tv_jumpto_orders.setText(Html.fromHtml(listTab.getSeekMoreOrders()));
			tv_list_tag.setText("在途");
			tv_jumpto_orders.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = Router.route(CarpoolingOrderListActivity.this, Uri.parse(listTab.getJumpUrl()));
					if (intent != null) {
						startActivity(intent);
					}
				}
			});
		}
	}

	@Override
	public void showCarpoolingOrderListView(ArrayList<CarpoolingListResp.ListBean> listBeans,int all) {
		//把数据存入到集合里面
		emptyLayout.setVisibility(View.GONE);
		// Worked example: the first page of 10 fills mListAll with 10 items and builds the
		// adapter, and isRefresh and isLoadMore are both false then; a load-more returning 10 more
		// appends them to give 20 and reports 10 to completeLoad, while a refresh clears mListAll
		// before adding.
		mList = listBeans;
		mAll = all;
		if(isFirstLoad){
			mListAll.addAll(mList);
			fillListData();
			isFirstLoad = false;
		}
		if (isRefresh) {
			mListAll.clear();
			mListAll.addAll(mList);
			list_carpooiling.completeRefresh();
			isRefresh = false;
		} else if (isLoadMore) {
			mListAll.addAll(mList);
			list_carpooiling.completeLoad(mList.size());
			isLoadMore = false;
		}
		
		
	}
	
	/**
	 *  确认装货按钮点击处理
	 * @param orderId
	 */
	private void processHasLoadedButton(final String orderId){
		// Location upload is triggered first; the order request is sent only inside the callback
		// of a single location fix.
		TradeLocationService.immediatelyUpload();
		WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
			@Override
			public void onGetLocation(LocationInfo locationInfo) {
				
				// Without a location fix, empty strings are sent as coordinates, so the request
				// still goes out.
				String longitude = "";
				String latitude = "";
				if (locationInfo != null) {
					longitude = String.valueOf(locationInfo.getLongitude());
					latitude = String.valueOf(locationInfo.getLatitude());
				}
				
				OkOrderService orderService = ServiceManager.getService(OkOrderService.class);
				// Long.parseLong throws NumberFormatException if the order id is not a decimal
				// number.
				orderService.confirmLoaded(new OrderStatusRequest(Long.parseLong(orderId), longitude, latitude))
						.enqueue(CarpoolingOrderListActivity.this, new YmmBizCallback<WaybillResp>(CarpoolingOrderListActivity.this) {
							@Override
							public void onBizSuccess(WaybillResp waybillResp) {
								Ymmlog.i(PAGE_NAME,"CarpoolingOrderListActivity===processHasLoadedButton===onBizSuccess");
								resetUI();
								Toast.makeText(CarpoolingOrderListActivity.this,"操作成功！",Toast.LENGTH_LONG).show();
									
							}
							
							@Override
							public void onError(Call<WaybillResp> call, ErrorInfo errorInfo) {
								// super.onError keeps YmmBizCallback's own error handling; this
								// override only adds a log line.
								super.onError(call, errorInfo);
								Ymmlog.i(PAGE_NAME,"CarpoolingOrderListActivity===processHasLoadedButton===onBizError");
							}

							
							
						});
				
			}
		};
		Ymmlog.i(PAGE_NAME,"确认收货");
		TradeLocationService.locateOnce(this, onGetLocationInfo);
	}
	
	/**
	 * 卸货按钮点击处理
	 * @param orderId
	 */
	private void processHasUnloadedButton(final String orderId){
		// Same flow as processHasLoadedButton: locate once, then send the unload confirmation with
		// the coordinates, or with empty strings if there is no fix.
		TradeLocationService.immediatelyUpload();
		WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
			@Override
			public void onGetLocation(LocationInfo locationInfo) {
				
				String longitude = "";
				String latitude = "";
				if (locationInfo != null) {
					longitude = String.valueOf(locationInfo.getLongitude());
					latitude = String.valueOf(locationInfo.getLatitude());
				}
				
				OkOrderService orderService = ServiceManager.getService(OkOrderService.class);
				orderService.confirmOrderUnload(new OrderStatusRequest(Long.parseLong(orderId), longitude, latitude))
						.enqueue(CarpoolingOrderListActivity.this, new YmmBizCallback<WaybillResp>(CarpoolingOrderListActivity.this) {
							@Override
							public void onBizSuccess(WaybillResp waybillResp) {
								Ymmlog.i(PAGE_NAME,"CarpoolingOrderListActivity===processHasUnloadedButton===onBizSuccess");
								resetUI();
								ToastCompat.make(CarpoolingOrderListActivity.this,"操作成功！",Toast.LENGTH_LONG).show();
							}
							
							@Override
							public void onError(Call<WaybillResp> call, ErrorInfo errorInfo) {
								super.onError(call, errorInfo);
								Ymmlog.i(PAGE_NAME,"CarpoolingOrderListActivity===processHasUnloadedButton===onError");
							}
						});

			}
		};
		Ymmlog.i(PAGE_NAME,"确认卸货");
		TradeLocationService.locateOnce(this, onGetLocationInfo);
	}
	
	/**
	 * 已回寄单按钮点击处理
	 * @param orderId
	 */
	private void processHasSentReceiptButton(final String orderId){
		// Same flow again, for the receipt-sent request.
		TradeLocationService.immediatelyUpload();
		WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
			@Override
			public void onGetLocation(LocationInfo locationInfo) {
				
				String longitude = "";
				String latitude = "";
				if (locationInfo != null) {
					longitude = String.valueOf(locationInfo.getLongitude());
					latitude = String.valueOf(locationInfo.getLatitude());
				}
				
				OkOrderService orderService = ServiceManager.getService(OkOrderService.class);
				orderService.orderSureReceipt(new OrderStatusRequest(Long.parseLong(orderId), longitude, latitude))
						.enqueue(CarpoolingOrderListActivity.this, new YmmBizCallback<WaybillResp>(CarpoolingOrderListActivity.this) {
							@Override
							public void onBizSuccess(WaybillResp waybillResp) {
								Ymmlog.i(PAGE_NAME,"CarpoolingOrderListActivity===processHasSentReceiptButton===onBizSuccess");
								resetUI();
								ToastCompat.make(CarpoolingOrderListActivity.this,"操作成功！",Toast.LENGTH_LONG).show();
							}
							
							@Override
							public void onError(Call<WaybillResp> call, ErrorInfo errorInfo) {
								super.onError(call, errorInfo);
								Ymmlog.i(PAGE_NAME,"CarpoolingOrderListActivity===processHasSentReceiptButton===onError");
							}
						});

			}
		};
		Ymmlog.i(PAGE_NAME,"已寄回单");
		TradeLocationService.locateOnce(this, onGetLocationInfo);
	}
	
	/**
	 * 刷新
	 */
	private void resetUI(){
		before = 0;
		after = 9223372036854775797L;
		count = mListAll.size();
		// isRefresh makes showCarpoolingOrderListView replace mListAll rather than append to it.
		isRefresh = true;
		isLoadMore = false;
		carpoolingOrderListPresenter.getCarpoolingListData(ApiManager.getImpl(AccountService.class).getUserId(), before, after, count,false);
		list_carpooiling.setNoMore(false);
	}
	//动态生成直线标签
	private View createTag(String str){
		// Builds a tag with 12 sp text, 10 dp side padding, a fixed 20 dp height and a 6 dp right
		// margin; the tag text is read as HTML.
		TextView tv = new TextView(this);
		tv.setText(Html.fromHtml(str));
		tv.setBackgroundResource(R.drawable.carpooling_tag_bg);
		tv.setTextSize(12);
		tv.setPadding(DensityUtil.dip2px(this, 10),0,DensityUtil.dip2px(this, 10),0);
		tv.setGravity(Gravity.CENTER);
		FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.height = DensityUtil.dip2px(this, 20);
		layoutParams.setMargins(0, 0, DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 0));
		tv.setLayoutParams(layoutParams);
		return tv;
	}
	
	//创建动态按钮
	private TextView createBottomBtn(CarpoolingListResp.ListBean.ListButtonsBean listButtonsBean){
		// Each button wraps its content, with at least 30 dp height and a 5 dp left margin;
		// styling is applied only when button data is present.
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = DisplayUtils.dip2px(this, 5);
		tv.setLayoutParams(params);
		tv.setMinHeight(DisplayUtils.dip2px(this, 30));
		CarpoolingListResp.ListBean.ListButtonsBean.ButtonDataBean buttonDataBean = listButtonsBean.getButtonData();
		if(buttonDataBean!=null){
			if(!TextUtils.isEmpty(buttonDataBean.getText())){
				tv.setText(Html.fromHtml(buttonDataBean.getText()));
			}
			// A frozen button is disabled, so it does not respond to taps.
			tv.setEnabled(!buttonDataBean.isIsFrozen());
			tv.setTextSize(14);
			tv.setMinWidth(DisplayUtils.dip2px(this, 80));
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(DisplayUtils.dip2px(this, 8),0,DisplayUtils.dip2px(this, 8),0);
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setCornerRadius(DisplayUtils.dip2px(this, 2));
			// The 1 px border and the fill both fall back to white when the server gives no color,
			// and the corners are rounded by 2 dp.
			gradientDrawable.setStroke(1,Color.parseColor(!TextUtils.isEmpty(buttonDataBean.getBorderColor())?buttonDataBean.getBorderColor():"#FFFFFF"));
			gradientDrawable.setColor(Color.parseColor(!TextUtils.isEmpty(buttonDataBean.getBackgroundColor())?buttonDataBean.getBackgroundColor():"#FFFFFF"));
			tv.setBackground(gradientDrawable);
		}
		
		return tv;
	}
	
	//头像加载
	private void setImageView(ImageView iv,String url){
		// An empty URL makes the avatar INVISIBLE rather than GONE, so it keeps its space in the
		// layout; otherwise the image loads over a default avatar placeholder.
		if (!StringUtil.isEmpty(url)) {
			iv.setVisibility(View.VISIBLE);
			ImageLoader.with(this)
					.load(url)
					.placeHolder(ContextCompat.getDrawable(this, R.drawable.icon_avatar_default))
					.into(iv);
		} else {
			iv.setVisibility(View.INVISIBLE);
		}
	}
	
	public void jumpSchemeUrl(String schemeUrl){
		// Empty URLs show a page-not-found toast; http and https URLs are wrapped through
		// UriFactory.web, and anything else is parsed as an app scheme. In both cases the result
		// is started for result with request code 136 only when the router returns an intent.
		if (TextUtils.isEmpty(schemeUrl)) {
			Toast.makeText(this, "找不到页面了", Toast.LENGTH_SHORT).show();
		} else if (schemeUrl.startsWith("http:") || schemeUrl.startsWith("https:")) {
			Intent intent = Router.route(this, UriFactory.web(schemeUrl, ""));
			if (intent != null) {
				this.startActivityForResult(intent, 136);
			}
		} else {
			Intent intent = Router.route(this, Uri.parse(schemeUrl));
			if (intent != null) {
				this.startActivityForResult(intent, 136);
			}
		}
	}
}
