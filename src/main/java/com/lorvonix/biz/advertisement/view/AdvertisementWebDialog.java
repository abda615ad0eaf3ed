/*
 * Loads an ad and shows its URL as a web page in a non-cancelable dialog. show(manager) stores the
 * fragment manager and calls refresh, which builds an MBAdManager from the AdParams and loads data
 * with this dialog as the callback. onAdDataReady builds the child AdWebFragment and records the
 * height-to-width ratio, then adds the dialog with a transaction that tolerates state loss.
 * onViewCreated sizes the container from the screen width and that ratio, attaches the web
 * fragment, and wires up close and click reporting. setAdParams must run before show, and
 * setAnimations must run before the view is created.
 */
package com.lorvonix.biz.advertisement.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvonix.biz.advertisement.AdParams;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.IAdView;
import com.lorvonix.biz.advertisement.MBAdManager;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.Utils;
import com.lorvonix.biz.advertisement.widget.AdWebFragment;
import com.lorvonix.biz.advertisement.widget.WebFragmentRootView;

import java.lang.reflect.Field;
import java.util.List;

public class AdvertisementWebDialog extends DialogFragment implements IAdView {
    /**
     * Set through setAdParams; getAdManager throws while this is null.
     */
    protected AdParams mAdParams;
    private OnClickCloseListener mClickCloseListener;
    private ImageView mIvClose;
    private FrameLayout mFrameLayout;
    private WebFragmentRootView mRootView;
    private float mScale;//高宽比
    private AdWebFragment mWebFragment;
    private int mAnimationRes;
    private Advertisement mCurrentAdData;
    /**
     * Stored by show; onAdDataReady displays the dialog only when this is non-null and not
     * destroyed.
     */
    private FragmentManager mFragmentManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NobackDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.advertisement_layout_web_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.web_fragment);
        // Back presses and outside touches no longer dismiss the dialog, so the close button and
        // the web page's close handler are the ways out.
        setCancelable(false);
        mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; reportClose runs only when a close listener has
                // been set.
                dismissAllowingStateLoss();
                if (mClickCloseListener != null) {
                    mClickCloseListener.onClickClose(AdvertisementWebDialog.this);
                    DefaultAdHandle.getInstance().reportClose(mCurrentAdData);
                }
            }
        });

        // onAdDataReady creates mWebFragment and sets mScale before the dialog is shown. A dialog
        // recreated by the system has neither, so it is dismissed.
        if (mWebFragment == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Attaches the prepared web fragment into the sized container; state loss is allowed, as
        // in the show path.
        getChildFragmentManager().beginTransaction().add(R.id.web_fragment, mWebFragment).commitAllowingStateLoss();
        int screenW = getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = mFrameLayout.getLayoutParams();
        // Width is the screen width minus 54dp, and height is width times the ratio, minus 2. For
        // example, a 1080px screen with 54dp at 162px gives 918; a 400x300 ad gives 0.75, and 918
        // * 0.75 = 688.5, which truncates to 688, so the height is 686.
        layoutParams.width = screenW - Utils.dp2px(54);
        layoutParams.height = (int) (layoutParams.width * mScale) - 2;
        mFrameLayout.setLayoutParams(layoutParams);

        mRootView = (WebFragmentRootView) view.findViewById(R.id.root);
        mRootView.setOnClickChildrenViewListener(new WebFragmentRootView.OnClickChildrenViewListener() {
            @Override
            public void onClickChildrenView() {
                DefaultAdHandle.getInstance().reportClick(mCurrentAdData);
            }
        });

        // A window animation is applied only if setAnimations gave a non-zero resource before this
        // point.
        if (getDialog().getWindow() != null && mAnimationRes != 0) {
            getDialog().getWindow().setWindowAnimations(mAnimationRes);
        }
    }

    public void setAnimations(int animationRes) {
        this.mAnimationRes = animationRes;
    }

    @Override
    public void onAdDataReady(int code, List<Advertisement> advertisements) {
        // A code of -1 or an empty URL leaves the dialog unshown, with nothing reported.
        if (code == -1) {
            return;
        }
        Advertisement advertisement = advertisements.get(0);
        if (TextUtils.isEmpty(advertisement.getUrl())) {
            return;
        }
        mCurrentAdData = advertisement;
        mScale = 1f * advertisement.height / advertisement.width;
        mWebFragment = new AdWebFragment.Builder(advertisement.getUrl())
                .setTitleBarVis(View.VISIBLE)
                .create();
        // Passes this dialog to the web fragment, which gives it to its close-dialog request
        // handler.
        mWebFragment.setAdDialog(this);
        // Showing and the view report both depend on show() having stored a live manager.
        if (mFragmentManager != null && !mFragmentManager.isDestroyed()) {
            showAllowingStateLoss(mFragmentManager, "AdvertisementWebDialog");
            DefaultAdHandle.getInstance().reportView(advertisement);
        }
    }

    /**
     * Display is asynchronous: it happens when the ad manager calls onAdDataReady.
     */
    public void show(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        refresh();
    }

    @Override
    public void setAdParams(AdParams adParams) {
        mAdParams = adParams;
    }

    @Override
    public MBAdManager getAdManager() {
        if (mAdParams == null) {
            throw new RuntimeException("AdParams is null,please set it!");
        } else {
            // A new manager is built on every call, so each refresh starts with a fresh instance.
            return new MBAdManager(mAdParams);
        }
    }

    @Override
    public void refresh() {
        getAdManager().loadAdData(this);
    }

    public void setClickCloseListener(OnClickCloseListener clickCloseListener) {
        mClickCloseListener = clickCloseListener;
    }

    public interface OnClickCloseListener {
        void onClickClose(DialogFragment dialogFragment);
    }


    //反射修改DialogFragment里的mDismissed和mShownByMe，以允许状态丢失的方式显示
    private void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (Exception ex) {
            // A reflection failure is only printed; the dialog is still added below.
            ex.printStackTrace();
        }

        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where DialogFragment.show's plain commit throws IllegalStateException.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();

    }
}
