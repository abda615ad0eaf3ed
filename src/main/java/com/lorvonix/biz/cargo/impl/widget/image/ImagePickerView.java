/*
 * A picker tile for one image that shows either a pick button or the chosen image with an upload
 * overlay. The owner registers an ImageOperationListener, and the pick and retry buttons report to
 * it with the tile itself as the argument. The owner drives the display by calling setState with
 * one of the STATE_ constants as an upload progresses, and calls setImageUrl to show the image.
 * init inflates the layout and resolves every child view, so all other methods assume the
 * constructor has finished.
 */
package com.lorvonix.biz.cargo.impl.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.loader.ImageLoader;

public class ImagePickerView extends LinearLayout {

    /**
     * Each callback gets the tile itself, so one listener can serve several pickers; onPick comes
     * from the pick button and onRetry from the retry button.
     */
    public interface ImageOperationListener {
        void onPick(ImagePickerView view);

        void onRetry(ImagePickerView view);

        void onRemove(ImagePickerView view);
    }

    private ImageOperationListener mImageOperationListener;
    /**
     * Values that setState accepts; any other value is stored but changes no view.
     */
    public static final int STATE_EMPTY = 1;
    public static final int STATE_UPLOADING = 2;
    public static final int STATE_UPLOADING_FAILED = 3;
    public static final int STATE_UPLOADING_SUCCESS = 4;

    private ImageView mImageView;
    private TextView mUploadState;
    private View mRetryBtn;
    private ProgressBar mUploadProgress;
    private View mPickBtn;
    private View mMask;
    private View mImageContainer;

    private int mState;

    @Nullable
    private String mImageUrl;

    public ImagePickerView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ImagePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ImagePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public ImagePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setImagePickerListener(ImageOperationListener listener) {
        this.mImageOperationListener = listener;
    }

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Loads the URL at the view's current measured size with a center crop. It does not change the
     * upload state, so callers pair it with setState.
     */
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        ImageLoader.with(getContext())
                .load(mImageUrl)
                .size(width, height)
                .centerCrop()
                .into(mImageView);
    }

    public void setState(int state) {
        this.mState = state;

        // Clears the drawable as well as hiding the container, so a later state change does not
        // briefly show the previous image.
        if (state == STATE_EMPTY) {
            mImageContainer.setVisibility(GONE);
            mImageView.setImageDrawable(null);
            mPickBtn.setVisibility(VISIBLE);
        } else if (state == STATE_UPLOADING) {
            mPickBtn.setVisibility(GONE);
            mImageContainer.setVisibility(VISIBLE);
            mMask.setVisibility(VISIBLE);
            // The same dim mask is used for uploading and failed states; only success hides it.
            mMask.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mask_60_percent));
            mUploadProgress.setVisibility(VISIBLE);
            mRetryBtn.setVisibility(GONE);
            mUploadState.setVisibility(VISIBLE);
            // The label reads "uploading".
            mUploadState.setText("上传中");
        } else if (state == STATE_UPLOADING_SUCCESS) {
            mPickBtn.setVisibility(GONE);
            mImageContainer.setVisibility(VISIBLE);
            // The retry button is not changed here, so this state leaves it as the previous state
            // set it.
            mMask.setVisibility(GONE);
            mUploadProgress.setVisibility(GONE);
            mUploadState.setVisibility(GONE);
        } else if (state == STATE_UPLOADING_FAILED) {
            mPickBtn.setVisibility(GONE);
            mImageContainer.setVisibility(VISIBLE);
            mMask.setVisibility(VISIBLE);
            mMask.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mask_60_percent));
            mUploadProgress.setVisibility(GONE);
            mRetryBtn.setVisibility(VISIBLE);
            mUploadState.setVisibility(VISIBLE);
            // The label reads "upload failed".
            mUploadState.setText("上传失败");
        }
    }

    /**
     * No setState call is made here, so until the owner calls it, visibility is what the layout
     * declares.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates directly into this LinearLayout, so the layout's views become children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.view_image_picker_view, this);
        mImageView = findViewById(R.id.img);
        mPickBtn = findViewById(R.id.pick_btn);
        mImageContainer = findViewById(R.id.img_container);
        mPickBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the click happens, so it may be set or cleared at
                // any time after construction.
                if (mImageOperationListener != null) {
                    mImageOperationListener.onPick(ImagePickerView.this);
                }
            }
        });
        mUploadProgress = findViewById(R.id.progress);
        Drawable progressDrawable = ContextCompat.getDrawable(getContext(), R.drawable.progress_bg);
        mUploadProgress.setProgressDrawable(progressDrawable);
        mUploadState = findViewById(R.id.upload_state);
        mRetryBtn = findViewById(R.id.btn_retry);
        mRetryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageOperationListener != null) {
                    mImageOperationListener.onRetry(ImagePickerView.this);
                }
            }
        });
        mMask = findViewById(R.id.mask);
    }
}
