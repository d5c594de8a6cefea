/*
 * Checks the recharge screen end to end against the test server. It reads the user's order count
 * and coins, starts the screen through the launch helper, and waits for the product and pay-mode
 * rows. It then picks the second product and the second pay mode and pays. The server must hold
 * one more order with that product and mode, and a toast must say it is unpaid. Neither the stored
 * coins nor the balance from the account request may change. Last, the result dialog's login
 * button must open the registration screen.
 */
package com.belrivo.qingmozhai.PageView;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.dialog.RechargeResultDialog;
import com.belrivo.qingmozhai.mvp.bean.list.QueryUserAccountResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReChargeActivityTest {

    /** Products and pay modes from the server; paying makes an order that stays unpaid, no coins. */
    @Test
    public void payingLeavesTheOrderUnpaidAndTheBalanceAsItWas() {
        TestSupport.login();
        User user = TestSupport.server().store().user(LoginUtil.getInstance().getUserId());
        // Counts are taken before paying, so the later checks compare against them rather than
        // against fixed numbers.
        int orders = user.payOrders.size();
        int coins = user.coins;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UiKitUtil.startReChargeActivity(host);
        // The helper only fires the intent. The test takes it from the host's shadow and builds
        // the screen from it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ReChargeActivity activity = Robolectric.buildActivity(ReChargeActivity.class, intent).setup().visible().get();

        RecyclerView products = activity.findViewById(R.id.recharge_product_list);
        RecyclerView payModes = activity.findViewById(R.id.recharge_pay_mode_list);
        // Product row 3 and pay-mode row 1 existing means both lists have loaded; the first
        // product is then selected by default, showing 6 yuan.
        TestSupport.idleUntil(() -> products.findViewHolderForAdapterPosition(3) != null && payModes.findViewHolderForAdapterPosition(1) != null);
        TextView pay = activity.findViewById(R.id.recharge_pay);
        assertEquals("立即支付 6元", pay.getText().toString());

        // Position 1 in each list is the second entry. Here that is the 30-yuan product and the
        // alipay mode, as the order checks below confirm.
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        payModes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("立即支付 30元", pay.getText().toString());
        pay.performClick();

        // The order reaches the server store asynchronously, so the test waits for it before it
        // reads the order's fields.
        TestSupport.idleUntil(() -> user.payOrders.size() == orders + 1);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("未支付"));
        assertEquals("p30", user.payOrders.get(orders).get("productid").getAsString());
        assertEquals("alipay", user.payOrders.get(orders).get("paymode").getAsString());
        assertEquals(coins, user.coins);
        // The account request returns the balance as a string, so the unchanged coin count is
        // compared as text.
        QueryUserAccountResponse.Body account = ApiMangerClient.QueryUserAccountRequestNew().blockingFirst().body;
        assertEquals(String.valueOf(coins), account.accountInfo.getBalance());

        // a guest is offered the login
        assertTrue(ShadowDialog.getLatestDialog() instanceof RechargeResultDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.recharge_to_login).performClick();
        assertEquals(UserRegisterViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
