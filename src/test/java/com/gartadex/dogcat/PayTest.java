/*
 * Drives the pay screen against AppServer, whose orders list records each request as method,
 * device id, amount and body. Each test starts the server and a fresh PayActivity with ANDROID_ID
 * set to DEVICE, so the orders name that device. PayTask answers unpaid unless a test says
 * otherwise, and that answer is reset after each test.
 */
package com.gartadex.dogcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import appserver.AppServer;

import com.alipay.sdk.app.PayTask;
import com.gartadex.dogcat.activitys.PayActivity;
import com.gartadex.dogcat.activitys.PayProtocolActivity;
import com.gartadex.dogcat.activitys.PrivacyActivity;
import com.gartadex.lib_base.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class PayTest extends AppTest {
    private static final String DEVICE = "device-1";
    private final Application app = RuntimeEnvironment.getApplication();
    private PayActivity pay;

    @Before
    public void openPayScreen() throws IOException {
        AppServer.start(AppServer.PORT);
        // Set before the screen is built, so the blueId that the pay calls send is DEVICE.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        pay = Robolectric.buildActivity(PayActivity.class).setup().get();
    }

    @After
    public void billingAnswersUnpaid() {
        // Without this reset, a paid answer set by one test would carry over into the next test.
        PayTask.answerPaidForTest(false);
    }

    private int color(int id) {
        return ((TextView) pay.findViewById(id)).getCurrentTextColor();
    }

    /** Pays with the method's row in the dialog, then waits for the screen to close. */
    private void payWith(int method) throws InterruptedException {
        // The dialog that to_pay_click opens holds one row per pay method plus the ok button, and
        // pressing ok must close it. The wait ends when the screen finishes; the dead-server test
        // shows that this does not happen when the request fails.
        click(pay, R.id.to_pay_click);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(method).performClick();
        dialog.findViewById(R.id.ok_click).performClick();
        assertFalse(dialog.isShowing());
        waitFor(pay::isFinishing);
    }

    @Test
    public void tiersHighlightTheirRow() {
        // The season tier starts selected. Choosing month turns the season row black and hides its
        // preferential badge. Choosing year shows the year badge and greys the month day text with
        // def_tv_color.
        int selected = ContextCompat.getColor(pay, R.color.sel_tv_color);
        assertEquals(selected, color(R.id.seasonPriceTv));
        click(pay, R.id.monthClick);
        assertEquals(selected, color(R.id.monthTv));
        assertEquals(ContextCompat.getColor(pay, R.color.black), color(R.id.seasonTv));
        assertEquals(View.GONE, pay.findViewById(R.id.seasonPreferential).getVisibility());
        click(pay, R.id.yearClick);
        assertEquals(selected, color(R.id.yearDayTv));
        assertEquals(ContextCompat.getColor(pay, R.color.def_tv_color), color(R.id.monthDayTv));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.yearPreferential).getVisibility());
    }

    @Test
    public void unpaidAlipayLeavesNoMembership() throws InterruptedException {
        // The default tier is season, so the order names 19.9. The server records the order even
        // though PayTask answered unpaid, and the stored flag stays "0".
        payWith(R.id.zfb_click);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SPUtil.get(app, "pay_status", "pay_status_key"));
        assertTrue(AppServer.orders.contains("zfb " + DEVICE + " 19.9 猫狗语翻译器购买"));
    }

    @Test
    public void paidAlipayStoresTheServersMembership() throws InterruptedException {
        PayTask.answerPaidForTest(true);
        // The device becomes member-1 after the screen is built, and addMember makes the server
        // report that id as a member. The stored flag then turns "1".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "member-1");
        AppServer.addMember("member-1");
        payWith(R.id.zfb_click);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SPUtil.get(app, "pay_status", "pay_status_key"));
    }

    @Test
    public void weChatOrdersTheChosenTier() throws InterruptedException {
        // Month appears as 9.9 in the order below. Tapping the WeChat row checks its box and
        // clears the Alipay box.
        click(pay, R.id.monthClick);
        click(pay, R.id.to_pay_click);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.wx_click).performClick();
        assertTrue(((CheckBox) dialog.findViewById(R.id.wx_check)).isChecked());
        assertFalse(((CheckBox) dialog.findViewById(R.id.zfb_check)).isChecked());
        dialog.findViewById(R.id.ok_click).performClick();
        waitFor(pay::isFinishing);
        assertTrue(AppServer.orders.contains("wx " + DEVICE + " 9.9 猫狗语翻译器购买"));
    }

    @Test
    public void serverThatDoesNotAnswerGivesToast() throws Exception {
        // With the server down, the request throws, Api shows its failure toast, and the screen
        // stays open. The finally block starts the server again even when an assertion fails.
        AppServer.stop();
        try {
            click(pay, R.id.to_pay_click);
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_click).performClick();
            waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(pay.isFinishing());
        } finally {
            AppServer.start(AppServer.PORT);
        }
    }

    @Test
    public void agreementScreensShowTheirTextAndGoBack() {
        click(pay, R.id.topay_click);
        PayProtocolActivity protocol = openStarted(PayProtocolActivity.class);
        assertEquals("支付协议", ((TextView) protocol.findViewById(R.id.title_text)).getText().toString());
        click(protocol, R.id.title_back);
        assertTrue(protocol.isFinishing());

        // The link index doubles as the PrivacyActivity type. Type 0 shows tv_1 under the privacy
        // title, type 1 shows tv_2 under the agreement title, and the two never show together.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] links = {R.id.privacy_click, R.id.agreement_click};
        String[] titles = {"隐私政策", "用户协议"};
        for (int type = 0; type < 2; type++) {
            click(main, links[type]);
            PrivacyActivity privacy = openStarted(PrivacyActivity.class);
            assertEquals(titles[type], ((TextView) privacy.findViewById(R.id.title_text)).getText().toString());
            assertEquals(type == 0, privacy.findViewById(R.id.tv_1).getVisibility() == View.VISIBLE);
            assertEquals(type == 1, privacy.findViewById(R.id.tv_2).getVisibility() == View.VISIBLE);
            click(privacy, R.id.title_back);
            assertTrue(privacy.isFinishing());
        }
    }
}
