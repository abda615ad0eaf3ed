/*
 * Hosts the subscription list as a main-tab page: it embeds a SubscribeFragment child in the
 * content frame, optionally shows a title bar with an AdMemberHolder scrolling banner, and can
 * swap the list for a membership prompt page. Control arrives three ways: the tab host calls
 * onTabVisible to pass visibility down and report page views, a system broadcast about home-tab
 * life drives the banner, and a local broadcast switches between the prompt page and the list.
 * Receivers are built in onViewCreated, registered in onStart and unregistered in onStop, so they
 * listen only while the fragment is started.
 */
package com.lorvonix.biz.cargo.impl.consignor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdMemberHolder;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.scheme.Router;

public class ConsignorSubscribeFragment extends PluginTabFragment implements IMainTabFragment {

    /**
     * Argument key read in onViewCreated; a missing bundle or a missing key both count as true, so
     * the title and ad banner are shown by default.
     */
    private static final String ARG_WITH_TITLE = "with_title";

    /**
     * 标题栏，所有订阅列表都有，就一个title
     */
    private TextView titleView;
    /**
     * 未开通会员的提示页面
     */
    private View mViewNoVip;
    /**
     * 框架容器
     */
    private FrameLayout mFlContent;

    private TabChangeReceiver tabChangeReceiver;
    private NoVipReceiver mNoVipReceiver;
    /**
     * Last visibility passed to onTabVisible; onStart reads it to report another page view when
     * the fragment restarts while the tab is showing. It starts false, so nothing is reported
     * before the first onTabVisible(true).
     */
    private boolean isShowing;

    /**
     * Created only when the title is shown and null otherwise, which turns the fetchGuide and
     * scrollAdState calls into no-ops.
     */
    private AdMemberHolder adHolder;

    /**
     * 使用签约新订阅页面
     */
    private SubscribeFragment mSubscribeFragment;

    /**
     * Stores withTitle in the arguments so it survives recreation of the fragment;
     * newInstance(false) hides the title and skips the ad banner.
     */
    public static ConsignorSubscribeFragment newInstance(boolean withTitle) {
        AppMethodBeat.i(226499);
        ConsignorSubscribeFragment fragment = new ConsignorSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_WITH_TITLE, withTitle);
        fragment.setArguments(bundle);
        AppMethodBeat.o(226499);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(226500);
        // Inflates with the plugin's own inflater and a null parent, so the root's layout_*
        // attributes are ignored and the container attaches the view itself.
        View view = getOutterInflater().inflate(R.layout.fragment_consignor_subscribe, null);
        AppMethodBeat.o(226500);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(226501);
        titleView = view.findViewById(R.id.tv_title);
        mViewNoVip = view.findViewById(R.id.view_no_vip);
        mFlContent = view.findViewById(R.id.subscribe_content);
        boolean showTitleRelativeComponent = true;
        // Only an explicit false turns the title off: no arguments, or arguments without the key,
        // keep it.
        if (getArguments() != null && !getArguments().getBoolean(ARG_WITH_TITLE, true)) {
            showTitleRelativeComponent = false;
        }
        if (showTitleRelativeComponent) {
            titleView.setVisibility(View.VISIBLE);
            adHolder = (AdMemberHolder) AdMemberHolder.GENERATOR.generate(view.findViewById(R.id.rl_scroll_message));
        } else {
            titleView.setVisibility(View.GONE);
        }

        // The receivers are created here but registered in onStart, which runs after this method,
        // so they are non-null when registered.
        tabChangeReceiver = new TabChangeReceiver();
        mNoVipReceiver = new NoVipReceiver();

        // The child goes into subscribe_content, the same frame that NoVipReceiver hides when the
        // membership prompt is shown. commitAllowingStateLoss avoids an exception if state has
        // already been saved, at the cost that the transaction may be lost on restore.
        mSubscribeFragment = SubscribeFragment.newInstance(getOutterContext(), true, false);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.subscribe_content, mSubscribeFragment);
        ft.commitAllowingStateLoss();
        AppMethodBeat.o(226501);
    }

    /**
     * Passes tab visibility to the child list; calls made before onViewCreated find no child and
     * are dropped.
     */
    public void setParentVisible(boolean visible){
        AppMethodBeat.i(226502);
       if (mSubscribeFragment!=null){
           mSubscribeFragment.setParentTabVisible(visible);
       }
        AppMethodBeat.o(226502);
    }

    /**
     * Tab parameters are accepted and ignored.
     */
    @Override
    public void setTabParam(String param) {

    }

    @Override
    public void onStart() {
        AppMethodBeat.i(226503);
        super.onStart();

        // Registered on the context for a system-wide action, while the membership receiver below
        // goes through LocalBroadcastManager; onStop must unregister each one where it was
        // registered.
        getContext().registerReceiver(tabChangeReceiver,
                new IntentFilter("com.wlqq4consignor.intent.action.HomeFragmentLifeListener"));


        // Repeats the page-view report from onTabVisible when the fragment restarts with isShowing
        // already true.
        if (isShowing && mSubscribeFragment!=null && AppClientUtil.isYMMApp()) {
            mSubscribeFragment.reportPageView();
        }
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mNoVipReceiver,
         new IntentFilter("com.lorvonix.action.cargo_no_vip_message"));
        AppMethodBeat.o(226503);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(226504);
        super.onResume();
        // Refreshes the banner guide on every resume; with no title there is no holder, so nothing
        // is fetched.
        if (adHolder != null) {
            adHolder.fetchGuide(getOutterContext(), 3);
        }
        AppMethodBeat.o(226504);
    }

    private void scrollAdState(boolean shouldShowAdMessage) {
        AppMethodBeat.i(226505);
        if (adHolder != null) {
            adHolder.scrollAdState(shouldShowAdMessage);
        }
        AppMethodBeat.o(226505);

    }

    /**
     * Switches between the membership prompt and the list. A no_vip_flag of 0, which is also the
     * value when the extra is missing, fills the prompt from the intent extras and hides the list
     * frame; any other value brings the list back.
     */
    private class NoVipReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(226497);
           if ("com.lorvonix.action.cargo_no_vip_message".equals(intent.getAction())){
               int noVipFlag =   intent.getIntExtra("no_vip_flag",0);
               if (noVipFlag==0){
                   // The fragment title changes before the null check, so it is set even when
                   // there is no prompt view.
                   titleView.setText("货源信息");
                   if(mViewNoVip == null){

                       AppMethodBeat.o(226497);
                       return;
                   }
                   mViewNoVip.setVisibility(View.VISIBLE);
                   mFlContent.setVisibility(View.GONE);
                   String vipTitle = intent.getStringExtra("no_vip_title");
                   String titleContent = intent.getStringExtra("no_vip_text");
                   String schema = intent.getStringExtra("no_schema_text");

                   // These ids are looked up inside the prompt view, so tv_title here is the
                   // prompt's own title and not the fragment's titleView.
                   TextView tvNoVipTitle = mViewNoVip.findViewById(R.id.tv_title);
                   TextView tvNoVipContent = mViewNoVip.findViewById(R.id.tv_content);
                   TextView tvNoVipBtn = mViewNoVip.findViewById(R.id.btn_open);

                   tvNoVipTitle.setText(vipTitle);
                   tvNoVipContent.setText(titleContent);
                   // Under isHCBApp only the button background differs; the text and target still
                   // come from the broadcast.
                   if (AppClientUtil.isHCBApp()){
                       tvNoVipBtn.setBackgroundResource(R.drawable.shape_btn_open_member_hcb);
                   }
                   // The listener captures this broadcast's schema; a later broadcast with flag 0
                   // replaces it with its own.
                   tvNoVipBtn.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           AppMethodBeat.i(226496);
                           if (TextUtils.isEmpty(schema)&& getContext()!= null){

                               AppMethodBeat.o(226496);
                               return;
                           }
                           // Router.route can return null, and in that case the click does
                           // nothing.
                           Intent schemaIntent = Router.route(getContext(), Uri.parse(schema));
                           if (schemaIntent != null) {
                               startActivity(schemaIntent);
                           }
                           AppMethodBeat.o(226496);
                       }
                   });
               }else {
                   mViewNoVip.setVisibility(View.GONE);
                   mFlContent.setVisibility(View.VISIBLE);
               }
           }
            AppMethodBeat.o(226497);
        }
    }

    /**
     * Acts only on events for the TAB_NAME_SUBSCRIBE service: "visible" fetches the banner guide
     * again and starts scrolling, "invisible" stops scrolling, and other events or tabs are
     * ignored.
     */
    private class TabChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(226498);
            if (intent.getAction().equals("com.wlqq4consignor.intent.action.HomeFragmentLifeListener")) {

                String tabName = intent.getStringExtra("service_name");
                if ("TAB_NAME_SUBSCRIBE".equals(tabName)) {
                    String event = intent.getStringExtra("event");
                    if ("visible".equals(event)) {
                        // scrollAdState already checks for null; this check also skips the fetch
                        // when there is no banner.
                        if (adHolder != null){
                            adHolder.fetchGuide(getOutterContext(), 3);
                            scrollAdState(true);
                        }

                    } else if ("invisible".equals(event)) {
                        scrollAdState(false);
                    }
                }
            }
            AppMethodBeat.o(226498);
        }
    }


    @Override
    public void onStop() {
        AppMethodBeat.i(226506);
        super.onStop();
        // Mirrors the registrations in onStart; because start and stop alternate, each receiver is
        // registered at most once at a time.
        getContext().unregisterReceiver(tabChangeReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mNoVipReceiver);
        AppMethodBeat.o(226506);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(226507);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(226507);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(226508);
        super.onDestroy();
        AppMethodBeat.o(226508);
    }

    /**
     * Called by the tab host. The visibility goes to the child first and is then stored for
     * onStart, and a page view is reported each time the tab becomes visible under isYMMApp.
     */
    @Override
    public void onTabVisible(boolean isShowing) {
        AppMethodBeat.i(226509);
        setParentVisible(isShowing);
        this.isShowing = isShowing;
        if (isShowing && mSubscribeFragment!=null && AppClientUtil.isYMMApp()){
            mSubscribeFragment.reportPageView();
        }
        AppMethodBeat.o(226509);
    }

    /**
     * Returning false leaves every key event, back included, to the host.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
