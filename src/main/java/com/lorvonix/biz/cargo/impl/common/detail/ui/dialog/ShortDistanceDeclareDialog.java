/*
 * Shows a bottom dialog with a declaration built from the Builder's title, content, signer name
 * and date, and confirming sends a sign request. Cancel closes it at once, while confirm posts an
 * empty request and closes the dialog only after a successful result while the context is still
 * active. Builder gathers the optional text values and passes itself to the constructor, which
 * copies them into fields read by initViews.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ShortDistanceDeclareDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Copied from the Builder; any string may be null, and initViews supplies the fallbacks.
     */
    private Context context;
    private String title;
    private String content;
    private String name;
    private String date;

    public ShortDistanceDeclareDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.name = builder.name;
        this.date = builder.date;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_short_distance_declare;
    }

    /**
     * The local TextViews shadow the string fields, so the values come from this.title and the
     * other this. fields.
     */
    @Override
    public void initViews() {
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        TextView name = findViewById(R.id.name);
        TextView date = findViewById(R.id.date);

        // A null or empty title falls back to a fixed heading, and a null name or date becomes an
        // empty string after its label; content goes to RichTextUtil as given.
        title.setText(TextUtils.isEmpty(this.title) ? "车辆所有权人声明" : this.title);
        content.setText(RichTextUtil.rich(this.content));
        name.setText(RichTextUtil.rich("声明人：" + (this.name == null ? "" : this.name)));
        date.setText(RichTextUtil.rich("　日期：" + (this.date == null ? "" : this.date)));
    }

    @Override
    public void initEvent() {
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.confirm) {
            sign();
        }
    }

    /**
     * The request body is empty, so signing depends only on the session making the request, not on
     * the shown text.
     */
    private void sign() {
        ServiceManager.getService(Service.class)
                .signAttachLetter(new EmptyRequest())
                .enqueue(new YmmBizCallback<JsonResult>(context) {
                    @Override
                    public void onBizSuccess(JsonResult jsonResult) {
                        // Dismisses only when the host context is still active and the result
                        // reports success; on failure the dialog stays open for another try.
                        if (LifecycleUtils.isActive(ShortDistanceDeclareDialog.this.context) && jsonResult.isSuccess()) {
                            ShortDistanceDeclareDialog.this.dismiss();
                        }
                    }
                });
    }

    interface Service {
        @POST("/trade-notary-app/attachLetter/signAttachLetter")
        Call<JsonResult> signAttachLetter(@Body EmptyRequest req);
    }

    /**
     * Only the context is required; each setter is optional and returns the Builder for chaining,
     * and an unset value stays null.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private String name;
        private String date;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public ShortDistanceDeclareDialog build() {
            return new ShortDistanceDeclareDialog(this);
        }
    }
}
