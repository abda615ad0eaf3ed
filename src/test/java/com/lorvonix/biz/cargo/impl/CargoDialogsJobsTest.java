/*
 * Drives the driver's pre-transaction dialogs through their scheme URIs and host calls, with the
 * fake back end's answers put in place first where a dialog asks for data while it opens. Each
 * test then checks the words on screen, what a tap or Back does, and any request or activity that
 * follows. A dialog given nothing to show must close itself, and a dialog with no buttons must
 * close on Back.
 */
package com.lorvonix.biz.cargo.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickUploadDialog;
import com.lorvonix.biz.cargo.impl.mht.bean.NumberVerificationResp;
import com.lorvonix.biz.cargo.impl.mht.common.cargo.PaymentDepositDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.biz.cargomatch.common.list.ContactCustomerAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The driver's pre-transaction dialogs, opened from their scheme URIs. */
public class CargoDialogsJobsTest extends CargoTestBase {

    @Test
    public void B6_payDepositDialogShowsItsWordsAndClosesOnContinue() throws Exception {
        // The query carries cargo id 5 and the page it was opened from; assertOpens routes the URI
        // and expects exactly this activity class.
        PaymentDepositDialogActivity dialog = assertOpens("ymm://pretransaction/pay?cargoid=5&referpage=detail", PaymentDepositDialogActivity.class);
        assertShows(dialog, "支付定金", "继续联系", "支付定金后货主将为您保留货源");
        tap(dialog.findViewById(R.id.tv_continue_go));
        // Continue only closes the dialog: the null next-started intent shows that it starts no
        // other screen.
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void B15_contactDialogKeepsItsHintAndSendsTheMessage() throws Exception {
        // The init answer must be in place before the dialog opens, because the dialog asks for it
        // while starting; its tips line is what the dialog must show.
        answers.put("/scheduler-app/online/contact/customerservice/init", "{\"result\":1,\"data\":{\"telephone\":\"95000\",\"tips\":\"工作时间9:00-18:00\"}}");
        ContactCustomerAct dialog = assertOpens("ymm://pretransaction/contactdialog?cargoid=5&orderid=6", ContactCustomerAct.class);
        assertShows(dialog, "联系客服", "工作时间9:00-18:00", "发送");
        EditText box = dialog.findViewById(R.id.et_content);
        assertEquals("请输入您要咨询的问题", box.getHint().toString());
        box.requestFocus();
        box.setText("车已到装货地");
        tap(dialog.findViewById(R.id.tv_send));
        // The submit request's body must carry the words typed into the box.
        assertTrue(requestTo("/scheduler-app/online/contact/customerservice/submit").contains("车已到装货地"));
    }

    @Test
    public void contactDialogCallsTheServiceNumberOfTheBackEnd() throws Exception {
        // This answer carries no tips, only the number that the contact button must dial.
        answers.put("/scheduler-app/online/contact/customerservice/init", "{\"result\":1,\"data\":{\"telephone\":\"95000\"}}");
        ContactCustomerAct dialog = assertOpens("ymm://pretransaction/contactdialog?cargoid=5&orderid=6", ContactCustomerAct.class);
        // The init request's body is not checked here; it is read before the contact button is
        // tapped.
        requestTo("/scheduler-app/online/contact/customerservice/init");
        assertShows(dialog, "联系客服");
        tap(dialog.findViewById(R.id.tv_contact));
        // The dialer gets "tel:" followed by the telephone from the init answer, so 95000 becomes
        // "tel:95000".
        assertEquals("tel:95000", nextStarted(dialog).getDataString());
    }

    @Test
    public void dialogsWithNothingToShowCloseOnceShown() {
        FragmentActivity main = hostMainScreen();
        // no truck-stick tip has come from the back end
        TruckStickPopManager.getInstance().showTruckStickUploadDialog(main);
        // Running the main looper lets the dialog show and then close before its state is read.
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Gson gson = new Gson();
        // An empty caller list and an empty manual-verification object give the confirmation
        // dialog nothing to offer, so it must close as well.
        VirtualNumberDialogUtil.showPhoneNumberConfirmationDialog(main, gson.fromJson("{\"callPopWindow\":{\"callerPhones\":[]}}",
                CallContactResponse.class), null, null, gson.fromJson("{\"manualVerification\":{}}", NumberVerificationResp.class), false);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void truckStickTipWithoutButtonsClosesOnBack() {
        // The tip's button array is empty, so Back is the only way left to close the dialog.
        TruckStickTip tip = new Gson().fromJson("{\"title\":\"上传行驶证\",\"text\":\"请上传\",\"button\":[]}", TruckStickTip.class);
        new TruckStickUploadDialog(hostMainScreen(), tip).show();
        idle();
        pressBack();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
