/*
 * Shows the first privacy consent prompt, built from the server response's dialog section, whose
 * title, content and button texts are rendered as HTML. onCreate sizes and centres the window
 * first, then initView fills the views and wires the clicks. Agreeing calls the bottom-layer
 * service's agreePrivacy, and its callback runs the caller's runnable and then dismisses. A
 * disagree button of type 3 opens PrivacyCheckSecondAuthDialog with the same response and
 * runnable; type 0 only dismisses.
 */
package com.mb.cargomatch.common.cargo;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.mb.cargomatch.old.interfaceforbottom.Top2BottomService;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 隐私协议第一次弹窗，
 */
public class PrivacyCheckFirstAuthDialog extends BaseDialog {


  private TextView tvTitle;
  private TextView tvContent;
  private TextView tvAgree;
  private TextView tvDisagree;
  private View viewBtnSplit;

  private PreOrderRsp coldTruckPreOrderRsp;


  private Runnable runnable;

  /**
   * Button type codes compared with PreOrderButtonsBean.type from the response; types 0 and 3 both
   * fill the disagree view, and 1 fills the agree view.
   */
  public static int TYPE_BTN_CLOSE = 0;  //关闭弹窗
  public static int TYPE_BTN_AGREE = 1; // 同意
  public static int TYPE_BTN_CONTINUED = 3;  // 大概意思是不同意，执行二次弹窗


  public PrivacyCheckFirstAuthDialog(Context context, PreOrderRsp coldTruckPreOrderRsp, Runnable runnable) {
    super(context, R.style.NobackDialog);
    this.runnable = runnable;
    this.coldTruckPreOrderRsp = coldTruckPreOrderRsp;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_mht_privacy_check_auth);
    // Touching outside does not close the dialog, so it ends through a button or a back-press
    // cancel.
    setCanceledOnTouchOutside(false);
    // initWindow runs before initView; if it dismisses because the width is invalid, initView
    // still runs afterwards.
    initWindow();
    initView();
  }

  private void initView() {
    tvTitle = findViewById(R.id.tv_title);
    tvContent = findViewById(R.id.tv_content);
    tvAgree = findViewById(R.id.tv_agree);
    tvDisagree = findViewById(R.id.tv_disagree);
    viewBtnSplit = findViewById(R.id.view_btn_split);

    // With no dialog section there is nothing to render, so the dialog dismisses and no click
    // listeners are attached.
    if (coldTruckPreOrderRsp == null || coldTruckPreOrderRsp.dialog == null) {
      dismiss();
      return;
    }

    textViewAddHtml(tvTitle, coldTruckPreOrderRsp.dialog.title);
    textViewAddHtml(tvContent, coldTruckPreOrderRsp.dialog.content);
    for (PreOrderButtonsBean button : coldTruckPreOrderRsp.dialog.buttons) {
      // Both close and continue types share the one disagree view; if the list holds several, the
      // last one sets the text and the tag the click handler reads.
      if (button.type == TYPE_BTN_CONTINUED || button.type == TYPE_BTN_CLOSE) {
        tvDisagree.setVisibility(View.VISIBLE);
        tvDisagree.setTag(button.type);
        textViewAddHtml(tvDisagree, button.text);
      }
      if (button.type == TYPE_BTN_AGREE) {
        // Made visible here, but textViewAddHtml hides it again when the button text is empty.
        tvAgree.setVisibility(View.VISIBLE);
        textViewAddHtml(tvAgree, button.text);
      }
    }

    //控制中间的分割线展示
    if (tvAgree.getVisibility() == View.VISIBLE && tvDisagree.getVisibility() == View.VISIBLE) {
      // Example: an agree button with empty text ends GONE, so the divider is hidden and only the
      // disagree button shows.
      viewBtnSplit.setVisibility(View.VISIBLE);
    } else {
      viewBtnSplit.setVisibility(View.GONE);
    }

    if (AppClientUtil.isYMMApp()) {
      // Only in the YMM client does the agree button get the gradient background.
      findViewById(R.id.tv_agree).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_mht_gradient_positive_btn));
    }


    /**
     * 同意协议
     */
    tvAgree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The dialog stays open until agreePrivacy invokes this callback; the caller's runnable
        // runs before dismiss.
        ApiManager.getImpl(Top2BottomService.class).agreePrivacy(getContext(), new Runnable() {
          @Override
          public void run() {
            runnable.run();
            dismiss();
          }
        });
      }
    });


    tvDisagree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        int clickType = TYPE_BTN_CLOSE;
        if (tvDisagree.getTag() != null) {
          clickType = (int) tvDisagree.getTag();
        }
        //不同意的话，走二次弹窗提示
        if (clickType == TYPE_BTN_CONTINUED) {
          // The second dialog gets the same response and runnable, so agreeing there runs the same
          // follow-up action; it is shown before this dialog dismisses.
          new PrivacyCheckSecondAuthDialog(getContext(), coldTruckPreOrderRsp, runnable).show();
        }

        dismiss();
      }
    });


    // A back-press cancel also goes through dismiss.
    setOnCancelListener(new OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialogInterface) {
        dismiss();
      }
    });


  }

  private void initWindow() {
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
      // Horizontal margin of 45dp per side; at a 3x density that is 135px each, so a 1080px-wide
      // portrait screen gives 1080 - 270 = 810px.
      int padding = ConvertUtil.dp2px(45) * 2;
      lp.width = dm.widthPixels - padding;
      if (dm.widthPixels > dm.heightPixels) {
        // In landscape the shorter height is used, so the dialog keeps its portrait width.
        lp.width = dm.heightPixels - padding;
      }
      // A screen no wider than the two margins gives zero or a negative width, so the dialog
      // closes rather than applying it.
      if (lp.width <= 0) {  //宽度无效则关闭弹窗
        dismiss();
        Ymmlog.d("PrivacyCheckFirstAuthDialog","弹窗宽度计算错误" + lp.width);
        return;
      }
      window.setAttributes(lp);
      window.setGravity(Gravity.CENTER);
    }
  }


  /**
   * Null or empty text hides the view; otherwise the text is parsed as HTML and the view is shown.
   */
  protected void textViewAddHtml(TextView textView, String txt) {
    if (textView == null) {
      return;
    }
    if (!TextUtils.isEmpty(txt)) {
      textView.setVisibility(View.VISIBLE);
      textView.setText(Html.fromHtml(txt));
    } else {
      textView.setVisibility(View.GONE);
    }
  }


}
