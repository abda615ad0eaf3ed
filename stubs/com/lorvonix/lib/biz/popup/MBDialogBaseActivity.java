// Stand-in for the host library class com.lorvonix.lib.biz.popup.MBDialogBaseActivity: the base of the
// notice dialog activities. buildIntent puts the notice's data in the intent as JSON; the activity
// reads it back as its type T into mData, then sets its layout and views.
package com.lorvonix.lib.biz.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.scheme.Router;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MBDialogBaseActivity<T> extends FragmentActivity {
    public static final String EXTRA_DATA = "mb_dialog_data";

    protected T mData;

    public static Intent buildIntent(Context context, Class<? extends MBDialogBaseActivity> activityClass, Object data) {
        Intent intent = new Intent(context, activityClass);
        if (data != null) {
            intent.putExtra(EXTRA_DATA, JsonUtil.toJson(data));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getIntent());
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        initView();
    }

    /** Reads the notice's data of the intent into mData. */
    protected void initData(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_DATA);
        Type type = getClass().getGenericSuperclass();
        if (json != null && type instanceof ParameterizedType) {
            mData = JsonUtil.fromJson(json, ((ParameterizedType) type).getActualTypeArguments()[0]);
        }
    }

    /** Opens the page of a scheme URI; an empty one or one that no page answers opens nothing. */
    protected void startBySchema(String schema) {
        if (TextUtils.isEmpty(schema)) {
            return;
        }
        Intent intent = Router.route(this, Uri.parse(schema));
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** Shows a failed request's message to the user, as the default error handling does. */
    protected void showError(ErrorInfo errorInfo) {
        YmmErrorHandler.create(this).handle(errorInfo);
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initView() {
    }
}
