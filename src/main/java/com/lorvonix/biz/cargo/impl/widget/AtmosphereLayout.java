/*
 * Shows a dismissible banner of overlapping avatars followed by one line of rich text, and keeps
 * it current by polling a POST endpoint. show() puts the single action object on the background
 * scheduler to run at once and then every 60 seconds. Each run calls request(), which goes through
 * ServiceMgr and gets its answer on the main thread, then either rebuilds the banner in bindView
 * or hides the view on failure. Because every schedule and cancel uses that same action, hide(),
 * the close button and detaching from the window all stop the polling.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.BizObserver;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.GoodCargoRecommendActivity;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class AtmosphereLayout extends RelativeLayout {
    /**
     * Kept so request() can hand it to ServiceMgr, whose BizObserver is built with it.
     */
    private Context context;
    private ImageView close;
    private LinearLayout container;

    public AtmosphereLayout(final Context context) {
        this(context, null);
    }

    public AtmosphereLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtmosphereLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Lets this layout run its own drawing pass, which is otherwise skipped for a view group.
        setWillNotDraw(false);
        YmmLogger.commonLog().page("exact_main_cargolist")
                .elementId("data")
                .view()
                .enqueue();
        inflate(getContext(), R.layout.layout_atmosphere, this);
        close = findViewById(R.id.close);
        container = findViewById(R.id.container);
        // Starts hidden; only bindView can make it visible, and only when the static flag allows
        // it.
        setVisibility(GONE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                setVisibility(GONE);
                if (action != null) {
                    // Cancelling stops further polls, so the banner stays closed until show() is
                    // called again.
                    MBSchedulers.background().cancel(action);
                }
            }
        });
        // An empty listener still makes the container clickable, so taps on it are consumed here
        // instead of reaching views behind it.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
    }

    public void show() {
        // Cancelling first means calling show() twice leaves one schedule, not two running the
        // same action.
        MBSchedulers.background().cancel(action);
        MBSchedulers.background().scheduleAtFixedRate(action, 0, 60, TimeUnit.SECONDS);
    }

    public void hide() {
        MBSchedulers.background().cancel(action);
        setVisibility(GONE);
    }

    /**
     * The success path feeds bindView; a failed request hides the banner rather than leaving stale
     * content.
     */
    private void request() {
        ServiceMgr.request(context, new ServiceMgr.IView<ServiceMgr.Response>() {

            @Override
            public void onSuccess(ServiceMgr.Response resp) {
                bindView(resp);
            }

            @Override
            public void onFail() {
                setVisibility(GONE);
            }
        });
    }

    private void bindView(ServiceMgr.Response response) {
        // Responses arrive asynchronously, so nothing is bound once the hosting context is no
        // longer active.
        if (!LifecycleUtils.isActive(getContext())) {
            return;
        }
        if (response == null || !response.isShow) {
            setVisibility(View.GONE);
            return;
        }
        // When the flag is false, visibility is left as it is (GONE after construction), although
        // the content below is still rebuilt.
        if (GoodCargoRecommendActivity.sIsShowAtmosphereLayout) {
            setVisibility(View.VISIBLE);
        }
        // Each poll rebuilds the row from scratch, so avatars and text from earlier responses do
        // not pile up.
        container.removeAllViews();
        // 头像列表
        if (response.avatarList != null) {
            int avatarListCount = response.avatarList.length;
            if (avatarListCount > 0) {
                for (int i = 0; i < avatarListCount; i++) {
                    ImageView imgAvatar = new ImageView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtil.dp2px(20), ConvertUtil.dp2px(20));
                    if (i != 0) {
                        // Every avatar after the first is pulled back 10dp, so three 20dp avatars
                        // take 20 + 10 + 10 = 40dp.
                        layoutParams.leftMargin = ConvertUtil.dp2px(-10);
                    }
                    imgAvatar.setLayoutParams(layoutParams);
                    // Avatar entries are file keys turned into full URLs; the default icon shows
                    // while loading and when loading fails.
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(response.avatarList[i]))
                            .errorPlaceHolder(R.drawable.atmosphere_default_icon)
                            .placeHolder(R.drawable.atmosphere_default_icon)
                            .into(imgAvatar);
                    container.addView(imgAvatar);
                }
            }
        }
        if (!TextUtils.isEmpty(response.richText)) {
            //富文本
            TextView description = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves a 6dp gap after the avatars.
            layoutParams.leftMargin = ConvertUtil.dp2px(6);
            description.setLayoutParams(layoutParams);
            description.setTextColor(Color.parseColor("#ffffff"));
            description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            description.setEllipsize(TextUtils.TruncateAt.END);
            // Long text stays on one line and is cut with a trailing ellipsis.
            description.setSingleLine();
            description.setText(RichTextUtil.rich(response.richText));
            container.addView(description);
        }
    }

    /**
     * Created by the field initializer, which runs before the constructor body, so it already
     * exists when the listeners and show() use it as the cancel key.
     */
    private Action action = new Action() {
        @Override
        public void action() {
            request();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Polling stops when the view leaves the window, so requests are not sent for a view that
        // is off screen.
        if (action != null) {
            MBSchedulers.background().cancel(action);
        }
    }

    /**
     * Wraps the banner endpoint, sent with an empty body, and maps its result onto the two IView
     * callbacks.
     */
    public static class ServiceMgr {
        interface Service {
            @POST("/cargo-search-gateway/mars-goodCargoRecommend/atmosphere")
            Call<Response> atmosphere(@Body EmptyRequest req);
        }

        public static class Response extends BaseResponse {

            public long showSecond;

            /**
             * 是否展示 (true: 展示，false:不展示)
             */
            public boolean isShow;

            /**
             * 头像列表fileKey
             */
            public String[] avatarList;

            /**
             * 文案
             */
            public String richText;
        }

        public interface IView<T> {
            void onSuccess(T resp);

            void onFail();
        }

        public static void request(Context context, final IView view) {
            // Results are switched to the main thread before either callback touches views.
            YmmObservables.of(ServiceManager.getService(Service.class).atmosphere(new EmptyRequest()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BizObserver<Response>(context) {
                        @Override
                        protected void onCargoError(final ErrorInfo errorInfo) {
                            view.onFail();
                        }

                        @Override
                        public void onCargoSuccess(final Response response) {
                            view.onSuccess(response);
                        }
                    });
        }
    }
}
