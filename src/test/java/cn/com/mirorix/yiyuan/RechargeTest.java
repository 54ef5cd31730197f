/*
 * Walks the recharge shop as a user does: from the main screen's menu to the shop's two tabs, an
 * item, the payment screen and the outside payment page. It then checks the dialog and the points
 * after coming back unpaid and again after the order is paid. Other tests fill in and confirm the
 * delivery address of a paid order, show that pay does nothing before the item has loaded, and
 * show how the WeChat pay page ends when no app can open its link.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.recharge.pay.PayWebActivity;
import cn.com.mirorix.yiyuan.recharge.pay.RechargePayActivity;
import cn.com.mirorix.yiyuan.recharge.shop.RechargeViewActivity;
import cn.com.mirorix.yiyuan.recharge.shop.ShopActivity;
import cn.com.mirorix.yiyuan.user.record.recharge.MyRechargeActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTest {
    @Test
    public void shopListsBothTypesAndAnUnpaidOrderShowsTheFailureThenPaidTheSuccess() throws Exception {
        host.signIn("13600000001", "pass11");
        Activity main = host.toMain();
        RecyclerView menu = main.findViewById(R.id.home_menu);
        // Menu position 3 opens the shop, which next follows.
        menu.getLayoutManager().findViewByPosition(3).performClick();
        Activity shop = host.next(main);
        assertTrue(shop instanceof ShopActivity);
        assertTrue(Host.texts(shop).contains("西湖龙井 250g"));
        ((ViewPager) shop.findViewById(R.id.page)).setCurrentItem(1);
        host.settle();
        assertTrue(Host.texts(shop).contains("游戏礼包 60元"));
        ((ViewPager) shop.findViewById(R.id.page)).setCurrentItem(0);
        host.settle();

        Host.row(shop, "西湖龙井 250g").performClick();
        Activity item = host.next(shop);
        assertTrue(item instanceof RechargeViewActivity);
        item.findViewById(R.id.toPay).performClick();
        Activity pay = host.next(item);
        assertTrue(pay instanceof RechargePayActivity);
        assertTrue(Host.texts(pay).contains("支付宝"));

        RecyclerView payments = pay.findViewById(R.id.payment_recycler);
        // Picks the second payment method, then pays with the button found by its text.
        payments.getLayoutManager().findViewByPosition(1).findViewById(R.id.btn).performClick();
        Host.find(pay, "立即支付").performClick();
        host.settle();
        // Paying opens the payment page outside the app through an ACTION_VIEW intent, which is
        // only read here, never started.
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Coming back unpaid shows the dialog with btn_right and credits nothing.
        host.comeBack(pay);
        Dialog failure = ShadowDialog.getLatestDialog();
        assertNotNull(failure.findViewById(R.id.btn_right));
        assertEquals(0, host.points());

        // The order id is the URI fragment without its /pay/ prefix: a fragment of /pay/7 gives 7.
        int orderId = Integer.parseInt(web.getData().getFragment().replace("/pay/", ""));
        host.server.shop.markPaid(orderId);
        // Once the order is paid at the server, coming back again shows the success dialog and
        // credits 30 points.
        host.comeBack(pay);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("30积分已到账", ((TextView) success.findViewById(R.id.summary)).getText().toString());
        assertEquals(30, host.points());
        // The recharge records then list the item.
        assertTrue(Host.texts(host.start(new Intent(host.app, MyRechargeActivity.class))).contains("西湖龙井 250g"));
    }

    @Test
    public void aPaidTeaOrderTakesAnAddressAndShips() throws Exception {
        host.signIn("13600000002", "pass12");
        // earn(1) leaves a paid order of item 1, whose row offers the address buttons tapped
        // below.
        host.earn(1);
        host.toMain();
        Activity orders = host.start(new Intent(host.app, MyRechargeActivity.class));
        // Tapping starts the address form for a result. The form is opened by hand and its result
        // fed straight back, without pausing the orders screen.
        Host.find(orders, "去填写").performClick();
        host.settle();
        Intent add = shadowOf(orders).getNextStartedActivityForResult().intent;
        Activity form = host.start(add);
        ((EditText) form.findViewById(R.id.nickname)).setText("王五");
        ((EditText) form.findViewById(R.id.phone)).setText("13600000002");
        ((EditText) form.findViewById(R.id.address)).setText("梧桐路3号");
        form.findViewById(R.id.save).performClick();
        host.settle();
        shadowOf(orders).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        host.settle();
        // The second button starts the address list for a result; tapping the saved address row
        // returns that choice.
        Host.find(orders, "去确认").performClick();
        host.settle();
        Intent choose = shadowOf(orders).getNextStartedActivityForResult().intent;
        Activity list = host.start(choose);
        Host.row(list, "王五").performClick();
        host.settle();
        shadowOf(orders).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        host.settle();
        // With the address chosen, the row shows the shipped status and carrier.
        assertTrue(Host.texts(orders).contains("已发货 顺丰速运"));
    }

    @Test
    public void payIsIgnoredUntilTheItemHasLoaded() {
        host.toMain();
        // The base address points at a port where the item's load is expected to fail, so the item
        // never loads.
        InfoStore.putBaseUrl("http://127.0.0.1:1");
        Activity item = host.start(new Intent(host.app, RechargeViewActivity.class).putExtra("recharge_goods_id", 1));
        item.findViewById(R.id.toPay).performClick();
        // next returns null when the tap started nothing.
        assertNull(host.next(item));
    }

    @Test
    public void aWeChatPaymentWithoutWeChatSaysSoAndCloses() {
        // With activity checking on, starting an intent that no installed app resolves throws, as
        // on a device without WeChat.
        shadowOf(host.app).checkActivities(true);
        Activity pay = host.start(new Intent(host.app, PayWebActivity.class).putExtra("wx_h5_pay_url", host.server.url() + "/"));
        WebView web = pay.findViewById(R.id.pay_web_view);
        // The page's client is handed the weixin: link directly, as if the pay page had redirected
        // to it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        assertEquals("未安装微信或版本不支持", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }
}
