/*
 * Runs the plug-in as a shipper's app would and checks jobs that act on the host's own pages.
 * These are clipboard text recognised on the home screen, a cargo list view that the host embeds,
 * and a privacy-licence check that opens a dialog. Each test puts the back end's answer for a path
 * into answers and drives the home screen or a plug-in service reached by its service name. It
 * then reads the request body and what a started intent, the screen or the latest dialog shows.
 */
package com.solnorix.phantom.host;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.api.ext.IExtension;
import com.lorvonix.biz.cargo.impl.mht.enternotice.PrivateCargoDialogCheckUtil;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The shipper's jobs that act on the host's own pages: its home screen and the views and checks it asks the plug-in for. */
public class HostPagesShipperJobsTest extends HostedPluginTest {

    @Override
    protected String client() {
        return "shipper";
    }

    /** The host is the shipper's app, whose context the plug-in reads. */
    @BeforeClass
    public static void nameHost() {
        // Set before any test's host starts and cleared after the last test, so only this class's
        // hosts read this package.
        System.setProperty("host.package", "com.fentadex.logistics.consignor");
    }

    @AfterClass
    public static void forgetHost() {
        System.clearProperty("host.package");
    }

    @Override
    protected void startPlugin() {
        try {
            // each test's host is a new process, whose first page still checks the privacy licence
            Field pending = PrivateCargoDialogCheckUtil.class.getDeclaredField("sCheckPending");
            pending.setAccessible(true);
            pending.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.startPlugin();
    }

    /**
     * Prefixes the plug-in's service path, so call("ShipperCardService", ...) reaches
     * ".../ShipperCardService"; method name and arguments pass on unchanged.
     */
    private static Object call(String service, String method, Object... args) throws Exception {
        return CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/" + service).call(method, args);
    }

    @Test
    public void I3_clipboardTextOnTheHomeScreenOpensThePublishPageThatTheBackEndRecognised() throws Exception {
        // The recognised schema URL is the start of the page that must open; the assertion below
        // also expects from=native and a traceId after it.
        answers.put("/cargo-publish/text-cargo/recognize", "{\"result\":1,\"schemaUrl\":\"ymm://view/publish?cargoText=1\"}");
        ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("cargo", "南京到合肥 9.6米高栏 钢材30吨"));
        // The clipboard is filled before the home screen is built, because the recognition request
        // is expected once its setup has run.
        Activity home = Robolectric.buildActivity(StandInHost.home()).setup().get();
        assertTrue(requestTo("/cargo-publish/text-cargo/recognize").contains("\"cargoText\":\"南京到合肥 9.6米高栏 钢材30吨\""));
        // nextStarted looks at both the home screen and the host's context, so either may start
        // the publish page.
        String publish = nextStarted(home).getDataString();
        assertTrue(publish, publish.startsWith("ymm://view/publish?cargoText=1&from=native&traceId="));
    }

    @Test
    public void D41_cargoDetailViewListsTheCargoesOfTheShipperThatTheHostNamed() throws Exception {
        // The shipper id comes from the host's preferences, and the list request must carry it as
        // the number 2002, not the string.
        host.getSharedPreferences("CONSIGNOR_CONTRO", Context.MODE_PRIVATE).edit().putString("CONSIGNOR_ID", "2002").commit();
        answers.put("/ymm-cargo-search-app/cargoes/commonSearchList", "{\"result\":1,\"all\":1,\"list\":[{\"cargoList\":["
                + "{\"cargoId\":101,\"startName\":\"上海 浦东\",\"endName\":\"南京 江宁\",\"cargoName\":\"钢材\",\"contact\":\"王先生\"},"
                + "{\"cargoId\":102,\"startName\":\"杭州 西湖\",\"endName\":\"合肥 蜀山\",\"cargoName\":\"家具\",\"contact\":\"王先生\"}]}]}");
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(StandInHost.home()).setup().get();
        View view = (View) call("ShipperCardService", "cargoDetailView", home, null);
        // the host asks the view to load, then shows it on its page
        ((IExtension) view).refresh();
        // The view is shown on the home screen only after refresh(), since assertShows reads only
        // what a laid-out window shows.
        home.setContentView(view);
        assertTrue(requestTo("/ymm-cargo-search-app/cargoes/commonSearchList").contains("\"shipperId\":2002"));
        assertShows(home, "上海 浦东 → 南京 江宁", "杭州 西湖 → 合肥 蜀山");
    }

    @Test
    public void D46_blackboardPrivacyCheckAsksAnUnlicensedShipperToAuthorise() throws Exception {
        answers.put("/trade-manhattan-web/privacyTelLicense/check", "{\"result\":1,\"authStatus\":0,"
                + "\"authPopWindow\":{\"title\":\"隐私号授权\",\"textTip\":\"授权后司机可通过隐私号联系您\"}}");
        call("BlackboardService", "checkPrivacyDialog", Robolectric.buildActivity(StandInHost.home()).setup().get());
        // Waits for the check to reach the back end; its body is not checked.
        requestTo("/trade-manhattan-web/privacyTelLicense/check");
        // Up to 50 tries 100 ms apart, idling the main looper between them, give the dialog about
        // five seconds. If none comes, the next line fails on a null dialog.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "隐私号授权", "授权后司机可通过隐私号联系您");
    }
}
