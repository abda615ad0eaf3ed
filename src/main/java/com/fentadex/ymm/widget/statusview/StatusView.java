/*
 * Wraps a content view in a FrameLayout that lays a stack of status views, each built by a
 * provider and found by its tag, over that content. The Builder collects providers; build then
 * takes the content's slot in its parent, puts the content inside a new StatusView and adds a
 * full-size container on top holding one hidden view per provider. After that, show and hide only
 * toggle the visibility of the view with a given tag, and show can first pass data to the matching
 * provider's bindData. A StatusView from a constructor or from a fallback path has no container,
 * so show and hide do nothing on it.
 */
package com.fentadex.ymm.widget.statusview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class StatusView extends FrameLayout {

    /**
     * Holds one child per provider, each tagged with that provider's tag; stays null unless the
     * Builder sets it.
     */
    private ViewGroup statusContainer;
    /**
     * The same list object as the Builder's, so a provider added to the Builder after build is
     * searched by show but has no view.
     */
    private List<IStatusViewProvider> statusViewProviders;


    public StatusView(@NonNull Context context) {
        this(context, null);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs,
                      @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Builder make() {
        AppMethodBeat.i(214217);
        Builder builder = new Builder();
        AppMethodBeat.o(214217);
        return builder;
    }


    /**
     * Show special status view.
     *
     * @param tag the tag of status view that want to show.
     */
    public void show(String tag) {
        AppMethodBeat.i(214218);
        show(tag, null);
        AppMethodBeat.o(214218);
    }

    /**
     * Show special status view.
     *
     * @param tag the tag of status view that want to show.
     */
    public void show(String tag, IStatusData data) {
        AppMethodBeat.i(214219);
        // A null or empty tag, or a StatusView without a container, makes this a no-op.
        if (statusContainer != null && !TextUtils.isEmpty(tag)) {
            // Searches only the container's subtree, so tags on the wrapped content never match;
            // with duplicate tags the first view found wins.
            View view = statusContainer.findViewWithTag(tag);
            if (view != null) {
                // With null data the view is shown as last bound; otherwise the first provider
                // whose tag matches binds the data and the loop stops.
                if (statusViewProviders != null && data != null) {
                    for (int i = 0; i < statusViewProviders.size(); i++) {
                        IStatusViewProvider provider = statusViewProviders.get(i);
                        if (tag.equals(provider.getTag())) {
                            provider.bindData(view, data);
                            break;
                        }
                    }
                }
                // Other status views keep their visibility, so callers hide the previous one
                // themselves if only one should show.
                view.setVisibility(View.VISIBLE);
            }
            AppMethodBeat.o(214219);
            return;
        }
        AppMethodBeat.o(214219);
    }

    /**
     * Hide special status view. Nothing to do if tag has not been found.
     *
     * @param tag the tag of status view that want to hide.
     */
    public void hide(String tag) {
        AppMethodBeat.i(214220);
        if (statusContainer != null && !TextUtils.isEmpty(tag)) {
            View view = statusContainer.findViewWithTag(tag);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            AppMethodBeat.o(214220);
            return;
        }
        AppMethodBeat.o(214220);
    }

    public static class Builder {
        List<IStatusViewProvider> statusViewProviders;

        public Builder() {
            AppMethodBeat.i(214212);
            this.statusViewProviders = new ArrayList<>();
            AppMethodBeat.o(214212);
        }

        public Builder addProvider(IStatusViewProvider statusViewProvider) {
            AppMethodBeat.i(214213);
            if (statusViewProvider != null) {
                // Null providers are dropped; the order of addition sets the order of views in the
                // container and the lookup order in show.
                statusViewProviders.add(statusViewProvider);
            }
            AppMethodBeat.o(214213);
            return this;
        }


        public StatusView build(Activity activity) {
            AppMethodBeat.i(214214);
            // Wraps the first child of the activity's content frame.
            ViewGroup root = activity.findViewById(android.R.id.content);

            // Without a content frame the result is a bare StatusView that is attached to nothing
            // and has no container.
            if (root == null) {
                StatusView statusView = new StatusView(activity);
                AppMethodBeat.o(214214);
                return statusView;
            }

            // An empty content frame gives a null child, which takes the fallback branch in
            // generateStatusView.
            StatusView statusView = generateStatusView(root, root.getChildAt(0));
            AppMethodBeat.o(214214);
            return statusView;
        }


        public StatusView build(View view) {
            AppMethodBeat.i(214215);

            if (view == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException("view must not be null");
                AppMethodBeat.o(214215);
                throw illegalArgumentException;
            }

            // A detached view has a null parent; it is then wrapped without being placed into any
            // hierarchy.
            ViewGroup parent = (ViewGroup) view.getParent();
            StatusView statusView = generateStatusView(parent, view);
            AppMethodBeat.o(214215);
            return statusView;

        }


        private StatusView generateStatusView(ViewGroup oldParent, View lastChild) {
            AppMethodBeat.i(214216);
            // A ViewPager parent is left unchanged, and the caller gets a bare StatusView that is
            // unattached and has no container.
            if (lastChild == null || oldParent instanceof ViewPager) {
                // Without a child to wrap, fall back to the parent's context
                Context context = lastChild != null ? lastChild.getContext() : oldParent.getContext();
                View view = new StatusView(context);
                AppMethodBeat.o(214216);
                return (StatusView) view;
            }

            StatusView statusView = new StatusView(lastChild.getContext());
            FrameLayout container = new FrameLayout(lastChild.getContext());
            // The container itself takes no taps, so only status views that are shown can catch
            // touches over the content.
            container.setClickable(false);

            for (int i = 0; i < statusViewProviders.size(); i++) {
                // Inflating into the container yields params of the container's type; each view
                // starts hidden and is tagged so show and hide can find it.
                View view = statusViewProviders.get(i).getView(container);
                view.setVisibility(GONE);
                view.setTag(statusViewProviders.get(i).getTag());
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only width and height come from the inflated params; margins and gravity from
                // the layout are replaced, and every status view is centred.
                if (view.getLayoutParams() != null) {
                    params.width = view.getLayoutParams().width;
                    params.height = view.getLayoutParams().height;
                }
                params.gravity = Gravity.CENTER;

                container.addView(view, params);

            }
            statusView.statusContainer = container;
            statusView.statusViewProviders = statusViewProviders;

            if (oldParent != null) {
                // The StatusView takes the child's index and original layout params, so the parent
                // places it exactly where the child was.
                int lastChildIndex = oldParent.indexOfChild(lastChild);
                oldParent.removeView(lastChild);
                oldParent.addView(statusView, lastChildIndex, lastChild.getLayoutParams());
                // The StatusView now owns the slot's size and margins, so the child just fills it.
                lastChild.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // Content is added first and the container second, so the container draws above the
            // content.
            statusView.addView(lastChild);
            // A full-size container makes centred status views centre over the whole content area.
            LayoutParams statusContainerParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            statusContainerParam.gravity = Gravity.CENTER;

            statusView.addView(container, statusContainerParam);
            AppMethodBeat.o(214216);
            return statusView;
        }

    }
}
