/*
 * A popup that shows an optional HTML title, a list of HTML text lines and a row of action
 * buttons, all taken from a CommentCancelModel. The model passed to setData is only read in
 * onDialogShow, which fills the title, hands the content list to a private RecyclerView adapter
 * and builds one DialogButton per model button. A click on a URL-backed button routes through
 * jumpSchemeUrl, dismisses the dialog and reports close and tap events. Every tracker call uses
 * the same popup code and is skipped when no DialogManagerService implementation is found.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentCancelModel;
import com.lorvonix.biz.order.impl.common.widget.BaseContainerDialog;
import com.lorvonix.biz.order.impl.common.widget.DialogButtonLayout;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价内容列表弹窗
 */
public class CommentContentListDialog extends BaseContainerDialog {

    /**
     * Passed to every tracker call in this class (pv, close, tap).
     */
    private static final int popupCode = 200306;

    private final ContentListAdapter mAdapter = new ContentListAdapter();
    private TextView mTitle;
    private DialogButtonLayout mButtons;
    private RecyclerView mRecycler;
    private CommentCancelModel mData;
    /**
     * May be null when ApiManager finds no implementation; every use below checks for null first.
     */
    private DialogManagerService dialogManagerService;

    public CommentContentListDialog(@NonNull Context context) {
        super(context);
        dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Because attachToRoot is true, inflate returns container itself, so the lookups below
        // search the container that now holds the inflated layout.
        View view = inflater.inflate(R.layout.dialog_comment_content_list, container, true);

        mTitle = view.findViewById(R.id.title);
        mButtons = view.findViewById(R.id.buttons);
        mRecycler = view.findViewById(R.id.recycler);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    /**
     * Only stores the model; the views are filled in onDialogShow, so data set after the dialog is
     * shown does not appear until the next show.
     */
    public void setData(CommentCancelModel data) {
        mData = data;
    }

    @Override
    protected void onDialogShow() {
        // The page view is recorded before the null check, so it is counted even when no data was
        // set.
        if (dialogManagerService != null) {
            dialogManagerService.tracker().pv(popupCode);
        }
        if (mData == null) {
            return;
        }
        if (TextUtils.isEmpty(mData.title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(Html.fromHtml(mData.title));
        }

        // A null contentList is allowed: the adapter then reports zero items.
        mAdapter.setData(mData.contentList);
        mRecycler.setAdapter(mAdapter);

        ArrayList<CommentCancelModel.Button> buttons = mData.buttons;
        // With no buttons, mButtons is left exactly as it was.
        if (buttons == null || buttons.isEmpty()) {
            return;
        }

        List<DialogButtonLayout.DialogButton> dialogButtonList = new ArrayList<>();
        for (CommentCancelModel.Button button : buttons) {
            final DialogButtonLayout.DialogButton dialogButton = new DialogButtonLayout.DialogButton();
            dialogButton.desc = button.buttondesc;
            dialogButton.url = button.jumpUrl;
            dialogButton.listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is read back from the clicked view's tag, not from the loop
                    // variable; a click whose tag is not a DialogButton does nothing.
                    if (v.getTag() instanceof DialogButtonLayout.DialogButton) {
                        DialogButtonLayout.DialogButton tag = (DialogButtonLayout.DialogButton) v.getTag();
                        // An empty but non-null url still takes this branch: jumpSchemeUrl returns
                        // at once, yet the dialog is dismissed and both close and tap are
                        // reported.
                        if (tag.url != null) {
                            jumpSchemeUrl(tag.url);
                            dismiss();
                            if (dialogManagerService != null) {
                                dialogManagerService.tracker().close(popupCode, 2);
                                dialogManagerService.tracker().tap(popupCode);
                            }
                        } else {
                            dismiss();
                            if (dialogManagerService != null) {
                                dialogManagerService.tracker().tap(popupCode);
                            }
                        }
                    }
                }
            };
            dialogButtonList.add(dialogButton);
        }
        mButtons.setButtonList(dialogButtonList);
    }

    /**
     * Network URLs (http or https) are wrapped with UriFactory.web and an empty second argument;
     * any other string is parsed as a URI directly, and nothing starts when Router finds no
     * matching Intent.
     */
    public void jumpSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri;
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }
        Intent intent = Router.route(getContext(), uri);
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }

    private static class ContentListAdapter extends RecyclerView.Adapter<ContentItemHolder> {

        private List<String> contentList;

        private void setData(List<String> list) {
            contentList = list;
        }

        @NonNull
        @Override
        public ContentItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ContentItemHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ContentItemHolder holder, int position) {
            // Reads the holder's adapter position rather than the position argument.
            int pos = holder.getAdapterPosition();
            holder.bind(contentList.get(pos));
        }

        @Override
        public int getItemCount() {
            return contentList == null ? 0 : contentList.size();
        }
    }

    private static class ContentItemHolder extends RecyclerView.ViewHolder {

        private final TextView mText;

        public ContentItemHolder(@NonNull View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.text);
        }

        /**
         * Inflated with a null parent, so layout_* attributes on the item layout's root view are
         * not applied.
         */
        public static ContentItemHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dialog_comment_content_list_item, null);
            return new ContentItemHolder(view);
        }

        public void bind(String text) {
            mText.setText(Html.fromHtml(text));
        }
    }
}
