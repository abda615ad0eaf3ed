/*
 * Opens the order part's comment dialog, the company cashier with its account list, and the
 * roaming driver's take-order settings, each through the host service or route link that a caller
 * would use. Each back-end answer is stubbed per path before its screen opens. An intent that a
 * screen starts is read back with nextStarted, checked for its target class, and then built into
 * that activity by hand so its content can be checked.
 */
package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui.TakeOrderActivity;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui.WorkSettingActivity;
import com.lorvonix.biz.order.impl.pay.cashier.AccountListActivity;
import com.lorvonix.biz.order.impl.pay.cashier.ConfirmNormalPayActivity;
import com.lorvonix.lib.componentcore.ApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The order part's dialogs and setting screens, opened as the host and the user open them. */
public class OrderDialogsJobsTest extends OrderTestBase {

    @Test
    public void F3_commentDialogShowsTheTagsOfTheFirstScoreAndSwitchesScore() throws Exception {
        // A bare activity stands in for the host screen that asks for the comment dialog.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two orders parsed with Gson into the host API's beans; only the first carries cities,
        // and the second has a user name alone.
        List<CommentOrderBean> orders = new Gson().fromJson("[{\"username\":\"王师傅\",\"startCity\":\"南京\",\"endCity\":\"上海\"},"
                + "{\"username\":\"李师傅\"}]", new TypeToken<List<CommentOrderBean>>() { }.getType());
        // Three scores, 5, 3 and 1, each with its own tags; the dialog opens on the first score,
        // so only the two score-5 tags show until another score is chosen.
        List<CommentTypeModel> scores = new Gson().fromJson("[{\"score\":5,\"tagList\":[{\"id\":1,\"content\":\"准时装货\"},"
                + "{\"id\":2,\"content\":\"态度好\"}]},{\"score\":3,\"tagList\":[{\"id\":4,\"content\":\"一般\"}]},"
                + "{\"score\":1,\"tagList\":[{\"id\":3,\"content\":\"迟到\"}]}]",
                new TypeToken<List<CommentTypeModel>>() { }.getType());
        // The host service starts a separate dialog activity rather than drawing on the host,
        // which is why the next started intent is checked.
        ApiManager.getImpl(HostOrderService.class).showCommentDialog(host, 42L, 0, "王师傅", orders, scores);
        Intent intent = nextStarted(host);
        assertEquals(CommentDialogActivity.class.getName(), intent.getComponent().getClassName());
        CommentDialogActivity dialog = Robolectric.buildActivity(CommentDialogActivity.class, intent).setup().get();
        assertShows(dialog, "准时装货", "态度好", "提交评价");
        View middle = dialog.findViewById(R.id.ctv_middle);
        // The middle-score view must have a size before the tap; otherwise the tap would prove
        // nothing about switching scores.
        assertTrue("中评 is laid out", middle.getWidth() > 0 && middle.getHeight() > 0);
        tap(middle);
        assertShows(dialog, "中评", "一般", "提交评价");
        // Switching to the middle score replaces the tag set: the first score's tag is gone, not
        // kept beside the new one.
        assertFalse(texts(dialog).contains("准时装货"));
    }

    @Test
    public void C22_accountListShowsEachPayAccountOfTheCashier() throws Exception {
        // Two selectable accounts, A marked selected; the balances shown come from
        // accountRestMoneyDescription, and rechargeAccount appears after a label prefix.
        answers.put("/ymm-cashier-app/pay/getConfirmPayInfo", "{\"result\":1,\"tradeAmount\":50000,\"hasSetPassword\":true,\"payAccountList\":["
                + "{\"accountName\":\"企业账户A\",\"accountRestMoney\":100000,\"accountRestMoneyDescription\":\"余额1000元\",\"isSelected\":true,"
                + "\"canSelect\":true,\"rechargeAccount\":\"6222000011112222\",\"accountBankDescription\":\"招商银行上海分行\"},"
                + "{\"accountName\":\"企业账户B\",\"accountRestMoney\":20000,\"accountRestMoneyDescription\":\"余额200元\",\"canSelect\":true,"
                + "\"rechargeAccount\":\"6222000033334444\",\"accountBankDescription\":\"工商银行南京分行\"}]}");
        ConfirmNormalPayActivity cashier = assertOpens("ymm://trade/companypaycasher?orderid=88&applyid=9", ConfirmNormalPayActivity.class);
        assertShows(cashier, "立即付款");
        // A tap on the account row starts the account list screen for this cashier.
        tap(cashier.findViewById(R.id.accountLayout));
        Intent intent = nextStarted(cashier);
        assertEquals(AccountListActivity.class.getName(), intent.getComponent().getClassName());
        AccountListActivity accounts = Robolectric.buildActivity(AccountListActivity.class, intent).setup().get();
        // The recharge account shows with its label prefix and a copy button.
        assertShows(accounts, "企业账户A", "余额1000元", "充值账户：6222000011112222", "复制");
        // Account B's bank line is scrolled into view before the check, because the second row can
        // lie below the list's visible part.
        scrollTo(accounts.getWindow().getDecorView(), "工商银行南京分行");
        assertShows(accounts, "企业账户B", "工商银行南京分行");
    }

    @Test
    public void accountListOfACashierWithoutAccountsClosesAtOnce() throws Exception {
        // The same cashier answer without payAccountList.
        answers.put("/ymm-cashier-app/pay/getConfirmPayInfo", "{\"result\":1,\"tradeAmount\":50000,\"hasSetPassword\":true}");
        ConfirmNormalPayActivity cashier = assertOpens("ymm://trade/companypaycasher?orderid=88&applyid=9", ConfirmNormalPayActivity.class);
        assertShows(cashier, "立即付款");
        tap(cashier.findViewById(R.id.accountLayout));
        // With no accounts, the list screen is already finishing once setup returns.
        assertTrue(Robolectric.buildActivity(AccountListActivity.class, nextStarted(cashier)).setup().get().isFinishing());
    }

    @Test
    public void cashierWithoutAPasswordOffersOnlyToSetOne() throws Exception {
        // hasSetPassword false, with the scheme of the page that sets a password.
        answers.put("/ymm-cashier-app/pay/getConfirmPayInfo", "{\"result\":1,\"tradeAmount\":50000,\"hasSetPassword\":false,"
                + "\"setPasswordUrlScheme\":\"ymm://view/setpassword\"}");
        ConfirmNormalPayActivity cashier = assertOpens("ymm://trade/companypaycasher?orderid=88&applyid=9", ConfirmNormalPayActivity.class);
        // The pay button leads to the set-password offer instead of paying.
        tap(shown(cashier, "立即付款"));
        assertShows(cashier, "设置支付密码");
        // The account's detail is hidden with its copy button.
        assertFalse(cashier.findViewById(R.id.tv_copy).isShown());
    }

    @Test
    public void C32_workSettingOpensUnderItsTitleBar() throws Exception {
        // statusTxt is the status that the take-order screen reads from the settings query.
        answers.put("/trade-roam-app/driver/queryWorkSetting", "{\"result\":1,\"data\":{\"statusTxt\":\"接单中\"}}");
        TakeOrderActivity takeOrder = assertOpens("ymm://trade/roamtakeorder", TakeOrderActivity.class);
        // The settings query has to be sent before the modify entry is tapped.
        requestTo("/trade-roam-app/driver/queryWorkSetting");
        tap(takeOrder.findViewById(R.id.layout_enter_modify));
        Intent intent = nextStarted(takeOrder);
        assertEquals(WorkSettingActivity.class.getName(), intent.getComponent().getClassName());
        // The work-setting screen opens with its title and save button.
        assertShows(Robolectric.buildActivity(WorkSettingActivity.class, intent).setup().get(), "出勤设置", "保存");
    }
}
