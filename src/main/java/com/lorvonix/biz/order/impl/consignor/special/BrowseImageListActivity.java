/*
 * Shows a swipeable full-screen pager of images from a URL list passed in the launching intent,
 * with a "current / total" indicator and a button that saves the current image. lunch packs the
 * list and start index into extras, initData reads them back, initView finds the views,
 * initListener wires the download button and page tracking, and initViewData builds the adapter
 * and shows the start page. mCurrentIndex is shared by the page listener and the download path, so
 * the saved image is the page last selected. A quick tap on any image closes the screen, while
 * other touches still reach the zoomable view.
 */
package com.lorvonix.biz.order.impl.consignor.special;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.ScaleImageView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.downloader.MBDownloaderListener;
import com.lorvonix.lib.downloader.impl.MBDownloader;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BrowseImageListActivity extends AbsMvpBaseActivity {

    private static final String KEY_URL_LIST = "image_url_list";
    private static final String KEY_SELECT_INDEX = "select_index";
    private List<String> mImageUrlList;
    private ImageListAdapter mAdapter;
    private ViewPager mViewPager;
    private TextView mIndicatorTv;
    private ImageView mDownloadIv;

    private int mCurrentIndex;

    /**
     * Time of the last granted download, in epoch milliseconds. It starts at 0, so the first tap
     * always passes the throttle in preCheck.
     */
    private long mLastDownloadTime;
    private static final long MINI_DOWNLOAD_INTERVAL = 3000;


    /**
     * Position and time of the last ACTION_DOWN, shared by the touch listeners of every page and
     * read back on ACTION_UP to decide whether the gesture was a tap.
     */
    private float lastDownX, lastDownY;
    private long lastDownTime;

    private static final int CLICK_INTERVAL = 200;

    private final MBDownloader downloader;

    /**
     * The downloader is built in the constructor, before the activity has a base context, so it
     * takes its context from ContextUtil instead of this.
     */
    public BrowseImageListActivity() {
        AppMethodBeat.i(205071);
        downloader= new MBDownloader(ContextUtil.get());
        AppMethodBeat.o(205071);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_browse_image_list;
    }

    /**
     * The keys used here must match the ones initData reads. currentIndex is not range-checked
     * here; downloadCurrentImage checks it before use.
     */
    public static void lunch(Activity activity, ArrayList<String> list, int currentIndex) {
        AppMethodBeat.i(205072);
        Intent intent = new Intent(activity, BrowseImageListActivity.class);
        intent.putStringArrayListExtra(KEY_URL_LIST, list);
        intent.putExtra(KEY_SELECT_INDEX, currentIndex);
        activity.startActivity(intent);
        AppMethodBeat.o(205072);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(205073);
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        //businessMonitor
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        AppMethodBeat.o(205073);
    }

    @Override
    public void initData(Intent intent) {
        AppMethodBeat.i(205074);
        // A missing intent, missing extras, or a null or empty list closes the screen, because the
        // adapter and indicator both call mImageUrlList.size(). Each early return closes the trace
        // with AppMethodBeat.o so the i/o calls stay paired.
        if (intent == null || intent.getExtras() == null) {
            finish();
            AppMethodBeat.o(205074);
            return;
        }
        Bundle bundle = intent.getExtras();
        mImageUrlList = bundle.getStringArrayList(KEY_URL_LIST);
        mCurrentIndex = bundle.getInt(KEY_SELECT_INDEX, 0);

        if (mImageUrlList == null || mImageUrlList.size() <= 0) {
            finish();
            AppMethodBeat.o(205074);
            return;
        }
        AppMethodBeat.o(205074);
    }

    @Override
    public void initView() {
        AppMethodBeat.i(205075);
        mIndicatorTv = (TextView) findViewById(R.id.tv_indicator);
        mDownloadIv = (ImageView) findViewById(R.id.iv_download);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        AppMethodBeat.o(205075);
    }

    @Override
    public void initListener() {
        AppMethodBeat.i(205076);
        mDownloadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(205062);
                ToastUtil.showToast(BrowseImageListActivity.this, "下载图片");
                preCheck();
                AppMethodBeat.o(205062);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(205063);
                mCurrentIndex = position;
                // The indicator is 1-based: position 2 in a list of 7 shows "3 / 7".
                String indicator = (position + 1) + " / " + mImageUrlList.size();
                mIndicatorTv.setText(indicator);
                AppMethodBeat.o(205063);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        AppMethodBeat.o(205076);
    }

    /**
     * Taps are throttled. If fewer than 3000 ms have passed since the last granted download, the
     * tap is ignored. For example, after a grant at t=10000, a tap at 12500 is dropped and one at
     * 13001 proceeds. The time is stamped only in onGranted, so a denied request does not start
     * the cooldown.
     */
    private void preCheck() {
        AppMethodBeat.i(205077);
        long time = System.currentTimeMillis();
        if (time - mLastDownloadTime <= MINI_DOWNLOAD_INTERVAL) {
            AppMethodBeat.o(205077);
            return;
        }

        PermissionChecker.checkWithRequest(this, new Action() {
            @Override
            public void onGranted(List<String> list) {
                AppMethodBeat.i(205064);
                mLastDownloadTime = System.currentTimeMillis();
                downloadCurrentImage();
                AppMethodBeat.o(205064);
            }

            @Override
            public void onDenied(List<String> list) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppMethodBeat.o(205077);
    }


    private void downloadCurrentImage() {
        AppMethodBeat.i(205078);
        // This re-checks the index against the list so that a bad start index from lunch, or a
        // missing list, cannot throw on get.
        int size = mImageUrlList == null ? 0 : mImageUrlList.size();
        int index = mCurrentIndex;
        if (index < 0 || index >= size) {
            AppMethodBeat.o(205078);
            return;
        }

        String url = mImageUrlList.get(index);
        // A random UUID name means repeated saves of the same image never overwrite each other.
        // The directory and name are passed to the downloader separately and rejoined in
        // myCaptureFile for the later exists check.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        downloader.startDownload(url, myCaptureFile.getParentFile().getAbsolutePath(), fileName, new MBDownloaderListener() {
            @Override
            public void onProgress(String url, long current, long total) {

            }

            @Override
            public void onResult(String path) {
                AppMethodBeat.i(205065);
                // Success is confirmed by checking the expected file on disk rather than the path
                // argument. The media-scanner broadcast then makes the new file visible to gallery
                // apps.
                if (myCaptureFile.exists()) {
                    ToastUtil.showToast(BrowseImageListActivity.this, "下载成功");
                    // 通知图库更新
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(myCaptureFile);
                    scannerIntent.setData(uri);
                    sendBroadcast(scannerIntent);
                }
                AppMethodBeat.o(205065);
            }

            @Override
            public void onFailed(String url, String msg) {
                AppMethodBeat.i(205066);
                ToastUtil.showToast(BrowseImageListActivity.this, "下载失败");
                AppMethodBeat.o(205066);
            }
        }, false);
        AppMethodBeat.o(205078);
    }

    @Override
    public void initViewData() {
        AppMethodBeat.i(205079);
        mAdapter = new ImageListAdapter();
        // Keeps up to 5 pages on each side of the current one alive, so nearby images are not
        // reloaded when swiping back.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mAdapter);
        // The indicator is set by hand here as well, since it is only otherwise updated in
        // onPageSelected.
        mViewPager.setCurrentItem(mCurrentIndex);

        String indicator = (mCurrentIndex + 1) + " / " + mImageUrlList.size();
        mIndicatorTv.setText(indicator);
        AppMethodBeat.o(205079);
    }

    /**
     * Every event is first forwarded to the ScaleImageView so pinch and pan still work. A gesture
     * counts as a tap when the up lands within 10 px of the down on each axis and within 200 ms.
     * For example, down at (100,200) and up at (105,203) 150 ms later finishes the activity, while
     * the same up after 250 ms does not. Returning true consumes the whole gesture so the up event
     * is delivered.
     */
    private void setOnClickFinishListener(final ScaleImageView scaleImageView) {
        AppMethodBeat.i(205080);
        scaleImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                AppMethodBeat.i(205067);
                scaleImageView.onTouch(view, event);

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastDownX = event.getRawX();
                        lastDownY = event.getRawY();
                        lastDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long upTime = System.currentTimeMillis();
                        float upX = event.getRawX();
                        float upY = event.getRawY();

                        if (Math.abs(upX - lastDownX) <= 10 && Math.abs(upY - lastDownY) <= 10 &&
                                (upTime - lastDownTime) <= CLICK_INTERVAL) {
                            finish();
                        }
                        break;
                }
                AppMethodBeat.o(205067);
                return true;
            }
        });
        AppMethodBeat.o(205080);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(205081);
        super.onDestroy();
        mViewPager = null;
        AppMethodBeat.o(205081);
    }

    class ImageListAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            AppMethodBeat.i(205068);
            // The page count comes straight from the list, which initData has already checked is
            // non-empty.
            int size = mImageUrlList.size();
            AppMethodBeat.o(205068);
            return size;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppMethodBeat.i(205069);
            // A fresh view is inflated per page with no parent and attached by hand through
            // addView. The view itself is returned as the page key, which is why isViewFromObject
            // compares by identity and destroyItem removes it directly.
            View view = LayoutInflater
                    .from(BrowseImageListActivity.this)
                    .inflate(R.layout.activity_scale_imageview, null);
            ScaleImageView scaleImageView = (ScaleImageView) view.findViewById(R.id.iv_scaleImage);
            // The image is fetched through a GlideUrl that carries a browser-style User-Agent
            // header instead of loading the bare URL string.
            GlideUrl glideUrl = new GlideUrl(mImageUrlList.get(position), new LazyHeaders.Builder()
                    .addHeader("User-Agent", "Mozilla/5.0 (android) GoogleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.87 Safari/537.36").build());
            Glide.with(BrowseImageListActivity.this)
                    .load(glideUrl)
                    .into(scaleImageView);
            container.addView(view);
            setOnClickFinishListener(scaleImageView);
            AppMethodBeat.o(205069);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppMethodBeat.i(205070);
            container.removeView((View) object);
            AppMethodBeat.o(205070);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

}
