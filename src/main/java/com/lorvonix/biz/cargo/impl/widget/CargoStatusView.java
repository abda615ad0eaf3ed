/*
 * Shows a page-state placeholder by inflating a status layout into itself and switching its image,
 * message and refresh button for one of four states picked with setStatus. A tap on the refresh
 * button goes through onClick to the ICallback given to setListener, and the button's tag marks it
 * apart from the root view, which shares the same listener. onInterceptTouchEvent records where a
 * touch starts and takes the gesture from the children once the finger moves past the touch slop.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringDef;

import com.lorvonix.biz.cargo.impl.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CargoStatusView extends LinearLayout implements View.OnClickListener {
    /**
     * Tag set on the refresh button; onClick compares against it so that clicks on the root view,
     * which carries a different tag, never trigger a refresh.
     */
    public static final String REFRESH_TAG = "refresh";
    /**
     * Restricts setStatus arguments at compile time to the four page constants below; the
     * annotation is kept in source only.
     */
    @StringDef({PAGE_EMPTY, PAGE_LOADING, PAGE_FETCH_ERROR, PAGE_NET_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {
    }

    public static final String PAGE_EMPTY = "PAGE_EMPTY";
    public static final String PAGE_LOADING = "PAGE_LOADING";
    public static final String PAGE_FETCH_ERROR = "PAGE_FETCH_ERROR";
    public static final String PAGE_NET_ERROR = "PAGE_NET_ERROR";

    private Context context;
    private ImageView img;
    private TextView content;
    private TextView btn;
    private ICallback callback;
    /**
     * Field initializers run after the super constructor returns, so getContext() is already set
     * here; the scaled slop is in pixels, matching MotionEvent coordinates.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downX;
    private float downY;

    public void setListener(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes every tag reaching here is a String or null; TextUtils.equals accepts
        // null, so an untagged view simply does not match.
        if (callback != null && TextUtils.equals(REFRESH_TAG, (String) v.getTag())) {
            callback.onRefreshByStatusView();
        }
    }

    public CargoStatusView(Context context) {
        this(context, null);
    }

    public CargoStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this with attachToRoot true adds the layout's views as children, which is why
        // findViews can look them up directly; it must run before findViews.
        LayoutInflater.from(context).inflate(R.layout.layout_status, this, true);
        findViews();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once a move passes the touch slop, the gesture is taken from the children. The button
        // then gets a cancel, and the drag goes to this view.
        if (action == MotionEvent.ACTION_DOWN) {
            // Start point kept across calls so later move events can measure their distance from
            // it.
            downX = ev.getX();
            downY = ev.getY();
        }
        // Example: with a slop of 24 px, a move 30 px to the right of the down point returns true,
        // while a 10 px wobble falls through to the default handling.
        if (action == MotionEvent.ACTION_MOVE
                && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void findViews() {
        img = findViewById(R.id.img);
        content = findViewById(R.id.content);
        btn = findViewById(R.id.btn);
    }

    private void initViews() {
        btn.setText("刷新");
        btn.setOnClickListener(this);
        btn.setTag(REFRESH_TAG);
        // Giving the root a click listener also makes it clickable, so taps on its blank area are
        // consumed here instead of reaching views behind it.
        setOnClickListener(this);
        setTag("ignore_click_event");
    }

    public void setStatus(String status) {
        // A string outside the four constants matches no case and leaves the current image, text
        // and button unchanged; a null status throws NullPointerException from the string switch.
        switch (status) {
            case PAGE_EMPTY:
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.page_empty));
                content.setText("暂无数据");
                // The refresh button is hidden for the empty and loading states and shown only for
                // the two error states.
                btn.setVisibility(GONE);
                break;
            case PAGE_LOADING:
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.page_loading));
                content.setText("加载中，请稍后");
                btn.setVisibility(GONE);
                break;
            case PAGE_FETCH_ERROR:
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.page_fetch_error));
                content.setText("哎呀，页面走丢了");
                btn.setVisibility(VISIBLE);
                break;
            case PAGE_NET_ERROR:
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.page_net_error));
                content.setText("网络出问题了，刷新一下试试吧");
                btn.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Implemented by the host screen; it is invoked only from onClick and only when a listener is
     * set.
     */
    public interface ICallback {
        void onRefreshByStatusView();
    }
}
