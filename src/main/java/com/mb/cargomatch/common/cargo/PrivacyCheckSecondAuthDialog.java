/*
 * Shows the second privacy consent prompt, whose title, content and buttons come from
 * dialog.extras.secondDialog of the same response; PrivacyCheckFirstAuthDialog opens it when its
 * continue-type button is clicked. onCreate sizes the window, then initView reads the nested
 * section and fills the views. Agreeing calls agreePrivacy and, in its callback, runs the caller's
 * runnable and dismisses. The disagree button only closes this dialog.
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
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderSecondDialog;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.mb.cargomatch.old.interfaceforbottom.Top2BottomService;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 隐私协议第二次弹窗，
 */
public class PrivacyCheckSecondAuthDialog extends BaseDialog {

  private PreOrderRsp coldTruckPreOrderRsp;
  /**
   * Filled in initView from the nested response path; it stays null when any step of that path is
   * missing.
   */
  private PreOrderSecondDialog secondDialog;

  private TextView tvTitle;
  private TextView tvContent;
  private TextView tvAgree;
  private TextView tvDisagree;
  private View viewBtnSplit;

  private Runnable runnable;

  public static int TYPE_BTN_CLOSE = 0;  //关闭弹窗
  public static int TYPE_BTN_AGREE = 1; // 同意
  /**
   * Only types 0 and 1 are acted on in this dialog; type 3 buttons are ignored.
   */
  public static int TYPE_BTN_CONTINUED = 3;  // 大概意思是不同意，执行二次弹窗


  public PrivacyCheckSecondAuthDialog(Context context, PreOrderRsp coldTruckPreOrderRsp, Runnable runnable) {
    super(context, R.style.NobackDialog);
    this.runnable = runnable;
    this.coldTruckPreOrderRsp = coldTruckPreOrderRsp;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_mht_privacy_check_second_auth);
    setCanceledOnTouchOutside(false);
    initWindow();
    initView();
  }

  public void initView() {
    tvTitle = findViewById(R.id.tv_title);
    tvContent = findViewById(R.id.tv_content);
    tvAgree = findViewById(R.id.tv_agree);
    tvDisagree = findViewById(R.id.tv_disagree);
    viewBtnSplit = findViewById(R.id.view_btn_split);
    // Each level of the path is null-checked in turn; for example, a response whose dialog has no
    // extras gives a null secondDialog and the dialog dismisses below.
    secondDialog = coldTruckPreOrderRsp != null && coldTruckPreOrderRsp.dialog != null
        && coldTruckPreOrderRsp.dialog.extras != null
        ? coldTruckPreOrderRsp.dialog.extras.secondDialog : null;

    // Without a second-dialog section nothing is rendered and no listeners are attached.
    if (coldTruckPreOrderRsp == null || secondDialog == null) {
      dismiss();
      return;
    }

    textViewAddHtml(tvTitle, secondDialog.title);
    textViewAddHtml(tvContent, secondDialog.content);
    for (PreOrderButtonsBean button : secondDialog.buttons) {
      // Only the close type fills the disagree view here, so this dialog never opens a further
      // prompt.
      if (button.type == TYPE_BTN_CLOSE) {
        tvDisagree.setVisibility(View.VISIBLE);
        tvDisagree.setTag(button.type);
        textViewAddHtml(tvDisagree, button.text);
      }
      if (button.type == TYPE_BTN_AGREE) {
        // textViewAddHtml hides the view again when the button text is empty.
        tvAgree.setVisibility(View.VISIBLE);
        textViewAddHtml(tvAgree, button.text);
      }
    }

    //控制中间的分割线展示
    if (tvAgree.getVisibility() == View.VISIBLE && tvDisagree.getVisibility() == View.VISIBLE) {
      // The divider shows only when both buttons ended up visible.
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
        // Dismissal waits for agreePrivacy to invoke the callback; the caller's runnable runs
        // before dismiss.
        ApiManager.getImpl(Top2BottomService.class).agreePrivacy(getContext(), new Runnable() {
          @Override
          public void run() {
            runnable.run();
            dismiss();
          }
        });
      }
    });


    // Every disagree click just dismisses, whatever type the tag holds.
    tvDisagree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        int clickType = TYPE_BTN_CLOSE;
        if (tvDisagree.getTag() != null) {
          clickType = (int) tvDisagree.getTag();
        }
        //第二次弹窗，点击按钮直接关闭弹窗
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

  public void initWindow() {
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
      // 45dp margin on each side; at 3x density a 1080px-wide screen leaves 1080 - 270 = 810px for
      // the dialog.
      int padding = ConvertUtil.dp2px(45) * 2;
      lp.width = dm.widthPixels - padding;
      if (dm.widthPixels > dm.heightPixels) {
        // In landscape the shorter height replaces the width as the base, keeping a portrait-sized
        // dialog.
        lp.width = dm.heightPixels - padding;
      }
      // A width of zero or less means the screen is narrower than the margins, so the dialog
      // closes instead.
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
   * Null or empty text hides the view; otherwise the text is shown as parsed HTML.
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
