/*
 * Shows the chat screen for one cargo: a header with the route and the cargo description, the
 * shipper's leave message, and a conversation fragment supplied by an IM plugin. onCreate reads
 * the launch extras into static fields and resolves the route text. It then builds the views and
 * fragment request, wires the clicks, and starts the leave-message request, in that order. The
 * leave message comes from CargoChatModel and returns through a callback. SetLeaveMessageActivity
 * edits it, and its result comes back in onActivityResult. Both paths end in refreshLeaveMessage,
 * which picks between the message panel and the set button.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentadex.ymm.widget.guide.Guide;
import com.fentadex.ymm.widget.guide.GuideBuilder;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.util.PluginServiceSource;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.SetLeaveMessageActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChatModel;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.GuideWithLayoutComponent;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatConversationService;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.data.CargoInfoChatData;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.xavier.XRouter;

import io.reactivex.functions.Consumer;

public class CargoChatListActivity extends CommonCargoActivity
        implements View.OnClickListener {

    /**
     * Declared here but not referenced anywhere else in this class.
     */
    private static final String PAGE_NAME = "chat_list";

    private static final String EXTRA_CARGO_ID = "extra_cargo_id";
    private static final String EXTRA_CARGO_INFO = "extra_cargo_info";
    private static final String EXTRA_LINE_INFO_START = "extra_line_info_START";
    private static final String EXTRA_LINE_INFO_END = "extra_line_info_END";

    private CargoCommonTitleBar titleBar;
    private long cargoId;
    private String leaveMessage;

    /**
     * These four are static, so they are shared by every instance; each onCreate overwrites them,
     * and the latest screen's values are what other readers see.
     */
    public static String cargoInfo;
    public static String cargoLine;
    public static int startCity;
    public static int endCity;
    /**
     * Written only through setReferPageName; nothing in this class reads it.
     */
    private static String refer_page_name = "";
    private CargoChatModel mCargoChatModel;
    private PlaceManager mPlaceManager;

    private View mCargoInfoLayout;
    private TextView mCargoLineTv;
    private TextView mCargoInfoTv;
    private View mSetLeaveMessageBtn;
    private View mLeaveMessageLayout;
    private TextView mLeaveMessageTv;
    private View mModifyLeaveMessageBtn;
    private View mEmptyView;


    public static void setReferPageName(String pageName) {
        refer_page_name = pageName;
    }

    /**
     * Packs the four values that onCreate reads back under the same keys; missing extras fall back
     * to 0 for ids and null for the cargo text.
     */
    public static Intent buildIntent(Context context, long cargoId, final int startCity, final int endCity,
                                     final String cargoInfo) {
        Intent intent = new Intent(context, CargoChatListActivity.class);
        intent.putExtra(EXTRA_CARGO_ID, cargoId);
        intent.putExtra(EXTRA_LINE_INFO_START, startCity);
        intent.putExtra(EXTRA_LINE_INFO_END, endCity);
        intent.putExtra(EXTRA_CARGO_INFO, cargoInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_chat_list);

        Intent intent = getIntent();
        cargoId = intent.getLongExtra(EXTRA_CARGO_ID, 0);
        cargoInfo = intent.getStringExtra(EXTRA_CARGO_INFO);
        // Must be assigned before getStartEndInfo runs below, because getStartStr and getEndStr
        // both dereference it.
        mPlaceManager = PlaceManager.getInstance(this);
        startCity = intent.getIntExtra(EXTRA_LINE_INFO_START, 0);
        endCity = intent.getIntExtra(EXTRA_LINE_INFO_END, 0);
        // Route text is the start name, an em dash, then the end name, with no spaces around the
        // dash, e.g. "X—Y".
        cargoLine = getStartEndInfo(CargoChatListActivity.startCity, CargoChatListActivity.endCity);

        mCargoChatModel = new CargoChatModel();
        // Views must be bound before initEvent attaches listeners and before initData's callback
        // touches them.
        initView();
        initEvent();
        initData();
        ApiManager.getImpl(IChatDataSourceService.class).setFirstIntoCargoChat(false);
        // Paired with closeIMVoice in onDestroy.
        ApiManager.getImpl(IChatHelpService.class).initIMVoice(this);
    }

    private String getStartEndInfo(int startCity, int endCity) {
        return getStartStr(startCity) +
                "—" +
                getEndStr(endCity);
    }

    private String getStartStr(int startCity) {
        Place place = mPlaceManager.getPlace(startCity);
        return mPlaceManager.getFormattedPlaceName(place, " ");
    }

    private String getEndStr(int endCity) {
        Place place =  mPlaceManager.getPlace(endCity);
        return mPlaceManager.getFormattedPlaceName(place," ");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns a fresh array of two zeros; it never measures any view.
     */
    public int[] getTopAndBottom() {
        return new int[2];
    }

    private void initData() {
        loadLeaveMessage();
    }

    private void loadLeaveMessage() {
        // The current account's user id is passed as a string alongside the cargo id.
        mCargoChatModel.getLeaveMessage(this,
                cargoId,
                String.valueOf(ApiManager.getImpl(AccountService.class).getUserId()),
                new YmmBizCallback<CargoChatModel.GetLeaveMessageResponse>(this) {
                    @Override
                    public void onBizSuccess(CargoChatModel.GetLeaveMessageResponse response) {
                        leaveMessage = response.getContent();
                        refreshLeaveMessage(leaveMessage);
                    }

                    @Override
                    public void onError(Call<CargoChatModel.GetLeaveMessageResponse> call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        // A failed request is treated the same as having no message, so the set
                        // button and its guide are shown.
                        refreshLeaveMessage(null);
                    }
                });
    }

    /**
     * Empty or null text shows the set button and may trigger the first-time guide; otherwise the
     * message panel replaces the button.
     */
    private void refreshLeaveMessage(String leaveMessage) {
        if (!TextUtils.isEmpty(leaveMessage)) {
            mLeaveMessageLayout.setVisibility(View.VISIBLE);
            mSetLeaveMessageBtn.setVisibility(View.GONE);
            mLeaveMessageTv.setText(leaveMessage);
        } else {
            mLeaveMessageLayout.setVisibility(View.GONE);
            mSetLeaveMessageBtn.setVisibility(View.VISIBLE);
            showLeaveMessageGuide();
        }
    }

    private void showLeaveMessageGuide() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag is read before the delay and defaults to true, so the guide appears until it
        // has been shown once.
        final boolean isShowGuide = sp.getBoolean("isShowLMessageGuide", true);
        // 延迟显示引导
        Handler handler = new Handler();
        // The 200 ms delay gives the target button time to be laid out; the activity check guards
        // against the screen having closed in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!LifecycleUtils.isActive(CargoChatListActivity.this)) return;
                if (isShowGuide) {
                    GuideBuilder builder = new GuideBuilder();
                    // The guide highlights the set-leave-message button; touches outside it are
                    // not passed through while the guide is visible.
                    builder.setTargetView(mSetLeaveMessageBtn).setAlpha(0)
                            .setHighTargetCorner(9).setOverlayTarget(false)
                            .setOutsideTouchable(false)
                            .addComponent(new GuideWithLayoutComponent(
                                    R.layout.layout_leave_message_component,
                                    2,
                                    32, 0, -2))
                            .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                                @Override
                                public void onShown() {
                                    // The preference is cleared only once the guide is actually
                                    // displayed, so a guide that is skipped because the activity
                                    // closed will be offered again next time.
                                    sp.edit().putBoolean("isShowLMessageGuide", false).apply();
                                }

                                @Override
                                public void onDismiss() {
                                }
                            });
                    Guide guide = builder.createGuide();
                    guide.setShouldCheckLocInWindow(false);
                    guide.show(CargoChatListActivity.this);
                }
            }
        }, 200);
    }

    private void initView() {
        titleBar = findViewById(R.id.common_title_bar);
        titleBar.setTitle(getString(R.string.chat_list));
        titleBar.setLeftBack(this);


        mCargoInfoLayout = findViewById(R.id.cargo_info_layout);
        mCargoLineTv = findViewById(R.id.cargo_line_tv);
        mCargoInfoTv = findViewById(R.id.cargo_info_tv);

        mSetLeaveMessageBtn = findViewById(R.id.set_leave_message_btn);
        mLeaveMessageLayout = findViewById(R.id.leave_message_layout);
        mLeaveMessageTv = findViewById(R.id.leave_message_tv);
        mModifyLeaveMessageBtn = findViewById(R.id.modify_leave_message_btn);

        mEmptyView = findViewById(R.id.empty_layout);

        mCargoLineTv.setText(cargoLine);
        mCargoInfoTv.setText(cargoInfo);
        // Carries the cargo id, route text, cargo text and both city ids plus their names to the
        // plugin so the conversation list can be filtered and labelled.
        final CargoInfoChatData chatData = new CargoInfoChatData(cargoId);
        chatData.setRouteInfo(cargoLine)
                .setCargoInfo(cargoInfo);
        chatData.setStartCity(CargoChatListActivity.startCity);
        chatData.setEndCity(CargoChatListActivity.endCity);
        chatData.setStartCityStr(getStartStr(CargoChatListActivity.startCity));
        chatData.setEndCityStr(getEndStr(CargoChatListActivity.endCity));

        // The service arrives asynchronously; by then the activity may be gone, which the isActive
        // check below handles.
        PluginServiceSource.service(getActivity(), IChatConversationService.class)
                .subscribe(new Consumer<IChatConversationService>() {
                    @Override
                    public void accept(IChatConversationService iChatConversationService) {
                        if (LifecycleUtils.isActive(CargoChatListActivity.this)) {
                            // Converts the host activity into a context for the named plugin so
                            // the fragment can inflate the plugin's own resources.
                            Context hostContext = ApiManager.getImpl(IPluginController.class).host2PluginContext(getActivity(), "com.solnorix.phantom.plugin.ymm.im");
                            try {
                                Fragment fragment = ApiManager.getImpl(IChatConversationService.class).getCargoConversationFragment(hostContext, chatData);
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.fragment_container, fragment)
                                        .commitAllowingStateLoss();
                            } catch (Exception e) {
                                // If creating or attaching the fragment fails, the failure is
                                // logged with both contexts and the user is sent to the inbox
                                // screen instead.
                                YmmLogger.monitorLog().info().model("chatcargo")
                                        .scenario("inflate_fragment_error")
                                        .param("context", hostContext != null ? hostContext.toString() : "none")
                                        .param("activity", getActivity() != null ? getActivity().toString() : "none")
                                        .enqueue();

                                Intent intent = XRouter.resolve(CargoChatListActivity.this.getActivity(), UriFactory.inbox()).route();
                                CargoChatListActivity.this.startActivity(intent);
                            }
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiManager.getImpl(IChatHelpService.class).closeIMVoice();
    }

    private void initEvent() {
        mCargoInfoLayout.setOnClickListener(this);
        mModifyLeaveMessageBtn.setOnClickListener(this);
        mSetLeaveMessageBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Setting a message passes null as the current text; modifying passes the loaded text so
        // the editor starts from it.
        if (v.getId() == R.id.set_leave_message_btn) {
            SetLeaveMessageActivity.enterForResult(this, cargoId, null);
            ApiManager.getImpl(IChatDataSourceService.class).setFirstSetLeaveMessage(false);
        } else if (v.getId() == R.id.modify_leave_message_btn) {
            SetLeaveMessageActivity.enterForResult(this, cargoId, leaveMessage);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result under request code 100 updates the screen; a cancelled edit
        // leaves the current message untouched.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The returned text becomes the cached leaveMessage, so a later modify opens the
            // editor with the new value.
            leaveMessage = data.getStringExtra("extra_leave_message");
            refreshLeaveMessage(leaveMessage);
        }
    }
}
