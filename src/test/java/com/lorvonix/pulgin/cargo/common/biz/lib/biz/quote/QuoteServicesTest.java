/*
 * Drives the quoting service and its dialogs through the service registry from a bare
 * FragmentActivity, with back-end answers put in by path. Most tests call a service method, take
 * the intent it started with nextStarted, and build that dialog with Robolectric. They then check
 * both the recorded request body and the text on screen. The quote helper covers the first half
 * for startQuote, so a checkBeforeQuote answer put in before it decides which page the start leads
 * to.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargomatch.common.driver.history.MyHistoryActivity;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.R;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.QuoteChooseDriverDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.QuoteCollectDriverDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.createquote.DriverCreateQuoteActivityDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.ModifyQuoteDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit.DriverPayDepositActivityDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.model.QuoteParams;
import com.solnorix.phantom.host.HostedPluginTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The quoting service that the plug-in's start registers, called as the host's cargo pages call it. */
public class QuoteServicesTest extends HostedPluginTest {

    /**
     * Builds a caller activity and a QuoteParams for cargo 9 with the given scene, runs
     * startQuote, and returns the next intent started from that caller; any answer for the check
     * must be in place before this call.
     */
    private Intent quote(int scene) throws InterruptedException {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuoteParams params = new QuoteParams();
        params.cargoId = 9;
        params.quoteScene = scene;
        params.quoteSchema = "ymm://rn.quote/create?cargoId=9";
        ApiManager.getImpl(QuoteOrderService.class).startQuote(main, params);
        return nextStarted(main);
    }

    @Test
    public void F14_startQuoteChecksTheCargoThenOpensTheQuotePage() throws Exception {
        // Without a check answer of its own, the start ends on the quote schema unchanged, and the
        // check's body carries only the cargo id.
        assertEquals("ymm://rn.quote/create?cargoId=9", quote(1).getDataString());
        assertEquals("{\"cargoId\":9}", requestTo("/quote/checkBeforeQuote"));
    }

    @Test
    public void quoteCargoChecksTheCargoThatItQuotes() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ((QuoteServiceImpl) ApiManager.getImpl(QuoteOrderService.class)).quoteCargo(main, 9, 1);
        assertEquals("{\"cargoId\":9}", requestTo("/quote/checkBeforeQuote"));
    }

    @Test
    public void quotePageLetsTheDriverChangeTheYuanOfAPriceWithCents() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DriverCreateQuoteActivityDialog dialog = Robolectric.buildActivity(DriverCreateQuoteActivityDialog.class,
                DriverCreateQuoteActivityDialog.buildIntent(main, 9, 0)).setup().get();
        EditText money = null;
        // Polls up to 50 times, about five seconds, sleeping and running the looper, because the
        // money field may not exist right after setup.
        for (int i = 0; i < 50 && (money = dialog.findViewById(R.id.et_quote_money)) == null; i++) {
            Thread.sleep(100);
            idle();
        }
        money.setText("12.34");
        // Typing 3 before 12.34 must give 312.34: the yuan part grows from 12 to 312 while the two
        // cent digits stay.
        money.getText().insert(0, "3");
        assertEquals("312.34", money.getText().toString());
    }

    @Test
    public void quoteThatTheBackEndHoldsBackOpensTheDepositOrTheDriverChoice() throws Exception {
        // Status 10 leads to the deposit dialog and status 20 to the driver-collect dialog; each
        // quote call builds a new caller, so each reads its own started intent.
        answers.put("/quote/checkBeforeQuote", "{\"result\":1,\"status\":10}");
        assertEquals(DriverPayDepositActivityDialog.class.getName(), quote(1).getComponent().getClassName());
        answers.put("/quote/checkBeforeQuote", "{\"result\":1,\"status\":20}");
        assertEquals(QuoteCollectDriverDialog.class.getName(), quote(1).getComponent().getClassName());
    }

    @Test
    public void depositPageWithTheAmountAloneShowsTheAmount() throws Exception {
        // An amount of 5000 is expected to show as 50, a hundredth of it.
        answers.put("/quote/deposit/payDepositUIRender", "{\"result\":1,\"model\":{\"amount\":\"5000\"}}");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DriverPayDepositActivityDialog dialog = Robolectric.buildActivity(DriverPayDepositActivityDialog.class,
                DriverPayDepositActivityDialog.buildIntent(main, 1, 0)).setup().get();
        assertShows(dialog, "50");
    }

    @Test
    public void F15_changeCargoQuoteShowsTheDriversQuoteToChange() throws Exception {
        // Prices come in hundredths of the shown yuan: 150000 shows as 1500元 and a change range of
        // 5000 as 50元, while remainChangeNum 2 shows as is.
        answers.put("/quote/changeQuoteRender", "{\"result\":1,\"cargoId\":9,\"latestQuotedPrice\":150000,"
                + "\"minQuotePrice\":100000,\"maxQuotePrice\":200000,\"priceChangeRange\":5000,\"remainChangeNum\":2}");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ApiManager.getImpl(QuoteOrderService.class).changeCargoQuote(main, 9);
        // The started intent is fed into a built ModifyQuoteDialog, as the system would launch it,
        // before the body and texts are checked.
        ModifyQuoteDialog dialog = Robolectric.buildActivity(ModifyQuoteDialog.class, nextStarted(main)).setup().get();
        assertEquals("{\"cargoId\":9}", requestTo("/quote/changeQuoteRender"));
        assertShows(dialog, "当前报价1500元", "每次调价50元", "还可修改2次");
    }

    @Test
    public void F16_selectQuotedDriverShowsTheDealWithThatDriver() throws Exception {
        answers.put("/quote/chooseQuoteUserRender", "{\"result\":1,\"confirmTradeInfo\":\"确认与李师傅成交\","
                + "\"serviceFeeInfo\":\"服务费10元\",\"agreement\":\"成交协议\"}");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the shipper's card hands the quoting driver first, then the cargo
        ApiManager.getImpl(QuoteOrderService.class).selectQuotedDriver(main, 3, 9);
        QuoteChooseDriverDialog dialog = Robolectric.buildActivity(QuoteChooseDriverDialog.class, nextStarted(main)).setup().get();
        // The body lists the cargo before the quoting user, unlike the order of the call's
        // arguments.
        assertEquals("{\"cargoId\":9,\"quoteUserId\":3}", requestTo("/quote/chooseQuoteUserRender"));
        assertShows(dialog, "确认与李师傅成交", "服务费10元", "成交协议");
    }

    @Test
    public void F17_quoteHistoryTabListsTheDriversQuotes() throws Exception {
        // The tab check answers showQuoteTab true, so the page has a 报价记录 tab to tap.
        answers.put("/ymm-cargo-search-app/cargoes/checkTab", "{\"result\":1,\"showQuoteTab\":true}");
        answers.put("/ymm-bargain-app/quote/history", "{\"result\":1,\"all\":1,\"list\":["
                + "{\"route\":\"南京-合肥\",\"cargoInfo\":\"钢材 10吨\",\"quoteAmountDesc\":\"报价500元\",\"quoteStatusDesc\":\"报价中\"},"
                + "{\"route\":\"苏州-杭州\",\"cargoInfo\":\"煤炭 20吨\",\"quoteAmountDesc\":\"报价800元\",\"quoteStatusDesc\":\"已成交\"}]}");
        MyHistoryActivity activity = assertOpens("ymm://cargomatch/offerrecord", MyHistoryActivity.class);
        tap(shown(activity, "报价记录"));
        assertShows(activity, "南京-合肥", "报价500元");
        // The second quote lies below the first, so the page is scrolled to 已成交 before its row is
        // checked.
        scrollTo(activity.getWindow().getDecorView(), "已成交");
        assertShows(activity, "苏州-杭州", "已成交");
    }
}
