/*
 * Lets the user pick up to three certificate images, upload them, and send the resulting file
 * references for a secondary audit. show binds the panel to the activity, fills its text and
 * builds a grid holding an add-image cell. Tapping that cell checks storage permission and opens a
 * picker limited to the free slots, and the picked files are added to the grid. Submit uploads the
 * adapter's selected files and then passes the returned names to applySecondaryAudit, hiding the
 * panel on success. The activity's loading indicator is shown before the upload and hidden when
 * the upload fails or the audit call ends. show must run before any click, since mActivity and
 * mAdapter are set only there.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.uploadpic.OrderPictureUploadHelper;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.driver.freightcollect.GalleryPermissionChecker;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.api.FreightCollectApi;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CertificateBean;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectorStatusDialog;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.FreightCollectActivity;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.adapter.CertificateAdapter;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadCertificateDialog extends LinearLayout implements View.OnClickListener {
    /**
     * Maximum number of certificate images; pickImage derives the free picker slots from it.
     */
    private static final int MAX_COUNT = 3;

    /**
     * Set in show and used as host for the permission check, the picker, the loading indicator and
     * the network callback; null until show runs.
     */
    private FreightCollectActivity mActivity;
    private RecyclerView mRecyclerView;
    private TextView mSubmit;
    private TextView tvTips;
    private TextView tvTitle;
    private CertificateAdapter mAdapter;
    private OrderPictureUploadHelper mUploader;

    public UploadCertificateDialog(Context context) {
        this(context, null);
    }

    public UploadCertificateDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadCertificateDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.upload_certificate_dialog, this);
        tvTitle = (TextView) findViewById(R.id.dialog_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvTips = (TextView) findViewById(R.id.tips);
        mSubmit = (TextView) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
    }

    /**
     * Returns early and leaves the panel untouched when dialog is null; each call builds a new
     * adapter, so images added before are dropped.
     */
    public void show(FreightCollectActivity context, CollectorStatusDialog dialog) {
        if (dialog == null) {
            return;
        }
        this.mActivity = context;
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dialog.title)) {
            tvTitle.setText(dialog.title);
        }
        // Columns are the usable screen width divided by the 64dp cell width.
        int spanCount = getSpanCount();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mAdapter = new CertificateAdapter(getContext());
        List<CertificateBean> list = new ArrayList<>();
        // entry of type 2 without a file acts as the add-image cell
        CertificateBean mCtItem = new CertificateBean(null, 2);
        list.add(mCtItem);
        mAdapter.addHeadDatas(list);
        mAdapter.setAddImageClickListener(new CertificateAdapter.IAddImageClickListener() {
            @Override
            public void onAddClick() {
                checkPermissionThenPickImage();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        tvTips.setText(dialog.notifyMessage);
        if (dialog.confirmButton != null) {
            if (!TextUtils.isEmpty(dialog.confirmButton.text)) {
                mSubmit.setText(dialog.confirmButton.text);
            }
            if (!TextUtils.isEmpty(dialog.confirmButton.textColor)) {
                mSubmit.setTextColor(Color.parseColor(dialog.confirmButton.textColor));
            }
        }
    }

    @Override
    public void onClick(View v) {
        submit();
    }

    private void checkPermissionThenPickImage() {
        if (GalleryPermissionChecker.selfPermissionGranted(
                mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            pickImage();
        } else {
            ToastCompat.make(
                    getContext(),
                    getResources().getString(R.string.get_gallery_permission_failed),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void pickImage() {
        // the add-image cell is counted by the adapter, hence the + 1
        int maxPictureCount = MAX_COUNT - mAdapter.getItemCount() + 1;
        // A new helper is created for each pick, replacing the previous one.
        mUploader = new OrderPictureUploadHelper(mActivity);
        mUploader.setOnPickListener(new OrderPictureUploadHelper.OnPickListener() {
            @Override
            public void onPick(int logisticOrderId, List<OrderLocalPictureItem> pickPictures) {
                // onFail and onCanceled are empty, so a failed or cancelled pick leaves the grid
                // unchanged with no message.
                if (CollectionUtil.isNotEmpty(pickPictures)) {
                    List<File> fileList = new ArrayList<>();
                    for (OrderLocalPictureItem item : pickPictures) {
                        fileList.add(item.file);
                    }
                    addSelectImage(fileList);
                }
            }

            @Override
            public void onFail(String toast) {
            }

            @Override
            public void onCanceled() {
            }
        });
        mUploader.goPick(maxPictureCount);
    }

    private void addSelectImage(List<File> list) {
        if (!CollectionUtil.isEmpty(list)) {
            List<CertificateBean> certificateList = new ArrayList<>();
            for (File file : list) {
                // Type 1 marks a picked image, as opposed to the type 2 add-image cell.
                CertificateBean item = new CertificateBean(file, 1);
                certificateList.add(item);
            }
            mAdapter.addHeadDatas(certificateList);
        }
    }

    /**
     * Example: a 1080px wide screen at density 3 gives 1080 - 2 * 60 = 960px usable, and 960 / 192
     * = 5 columns; integer division drops any leftover width.
     */
    private int getSpanCount() {
        int width = getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelSize(R.dimen.dimen_dp_20) * 2;
        int imageWidth = getResources().getDimensionPixelSize(R.dimen.dimen_dp_64);
        return width / imageWidth;
    }

    private void submit() {
        List<CertificateBean> selected = mAdapter.getSelected();
        // Nothing selected blocks submission with a toast; no loading is shown and no upload
        // starts.
        if (selected == null || selected.size() == 0) {
            ToastCompat.make(getContext(), getResources().getString(R.string.can_not_set_long_term), Toast.LENGTH_SHORT).show();
            return;
        }
        doUpload(selected);
    }

    private void doUpload(List<CertificateBean> selected) {
        mActivity.showLoading();
        List<File> files = new ArrayList<>();
        for (CertificateBean item : selected) {
            // Each selected item's image URL is treated as a local file path for the upload.
            File file = new File(item.getImageUrl());
            files.add(file);
        }
        // A failed upload or a null result list ends in uploadFail; otherwise the file field of
        // each returned FileBean is collected and sent to the audit request.
        OrderPictureUploadHelper.upload(files, new OrderPictureUploadHelper.Callback() {
            @Override
            public void onResult(boolean success, List<FileBean> fileList) {
                if (!success || fileList == null) {
                    uploadFail();
                    return;
                }
                List<String> imageUrlList = new ArrayList<>();
                for (FileBean file : fileList) {
                    imageUrlList.add(file.file);
                }
                setCertificate(imageUrlList);
            }
        }, "user-pub");
    }

    /**
     * On success the loading indicator and the whole panel are hidden; on error only the loading
     * is hidden before the base callback's own error handling runs.
     */
    private void setCertificate(List<String> imageUrlList) {
        FreightCollectApi.applySecondaryAudit(imageUrlList)
                .enqueue(this, new YmmBizCallback<BaseResponse>(mActivity) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        hideLoading();
                        setVisibility(GONE);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        hideLoading();
                        super.onError(call, errorInfo);
                    }
                });
    }

    /**
     * Skipped when the activity is no longer active, so a callback arriving after it has finished
     * does not touch it.
     */
    private void hideLoading() {
        if (LifecycleUtils.isActive(mActivity)) {
            mActivity.hideLoading();
        }
    }

    /**
     * Posting to the view's queue runs the loading change and the toast on the UI thread, whatever
     * thread the upload callback arrives on.
     */
    private void uploadFail() {
        post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastCompat.make(getContext(), getResources().getString(R.string.image_load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
