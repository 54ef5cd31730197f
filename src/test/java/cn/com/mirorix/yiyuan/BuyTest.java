/*
 * Checks buying end to end: shares from the home list's cart icon, a round sold out and drawn, a
 * refusal for too few points followed by a recharge, a coupon at checkout, and a free order
 * claimed after losing. Setup goes through the host's signIn, earn and buy. Checkout screens are
 * opened for result, and their results are handed back to the opener with receiveResult before the
 * next check.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.calculate.ResultActivity;
import cn.com.mirorix.yiyuan.exchange.PayActivity;
import cn.com.mirorix.yiyuan.exchange.PayResultActivity;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.recharge.shop.ShopActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.CongratulateDialog;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyTest extends AppTest {
    @Test
    public void buyingTwoSharesFromTheCartIconLowersThePointsAndRaisesTheRowsCount() throws Exception {
        host.signIn("13800000003", "secret3");
        host.earn(4);
        Activity main = host.toMain();
        RecyclerView list = main.findViewById(R.id.list);
        // Row 1's cart icon opens a dialog; one tap on add and then submit start checkout for
        // result, which is checked below as 2 joined on the same row.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.cart).performClick();
        host.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.add).performClick();
        sheet.findViewById(R.id.submit).performClick();
        host.settle();
        // The checkout intent is taken from main's shadow and launched with host.start, so
        // PayActivity runs with the data main put in it.
        ShadowActivity.IntentForResult checkout = shadowOf(main).getNextStartedActivityForResult();
        Activity pay = host.start(checkout.intent);
        assertTrue(pay instanceof PayActivity);
        pay.findViewById(R.id.submit).performClick();
        host.settle();
        assertTrue(host.next(pay) instanceof PayResultActivity);
        // PayActivity's code and intent go back to main by hand, followed by a settle, before the
        // points and the row are read.
        shadowOf(main).receiveResult(checkout.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        host.settle();

        // After paying, the points must read 4 and list row 1 must show 2 joined.
        assertEquals(4, host.points());
        Goods row = Host.<Goods>data(list).get(1);
        assertEquals(2, row.getJoinEd());
    }

    @Test
    public void buyingTheLastSharesDrawsAWinnerWhoseCodeTheResultScreenShows() throws Exception {
        // With drawDelay at 0, buying goods 5's 5 shares must leave a CongratulateDialog as the
        // latest dialog once main opens.
        host.server.shop.drawDelay = 0;
        host.signIn("13800000004", "secret4");
        host.earn(4);
        host.buy(5, 5);
        Activity main = host.toMain();
        Dialog congratulate = ShadowDialog.getLatestDialog();
        assertTrue(congratulate instanceof CongratulateDialog);

        // The product page is a WebActivity; calling its checkResult bridge handler with goods id
        // 5 must open ResultActivity next.
        Activity product = host.start(new Intent(host.app, WebActivity.class).putExtra("url", InfoStore.getBaseUrl() + "web/#/product-view/5"));
        ((BridgeWebView) product.findViewById(R.id.webView)).call("checkResult", "5", "1");
        host.settle();
        Activity result = host.next(product);
        assertTrue(result instanceof ResultActivity);
        String code = ((TextView) result.findViewById(R.id.result)).getText().toString();
        // The first prize record's winner_code must equal the code shown, and the pattern allows
        // only 10000001 to 10000005.
        JSONObject prize = JSON.parseObject(MainApi.getSingle().getService().userPrize(0, 1).execute().body()).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(prize.getString("winner_code"), code);
        assertTrue(code.matches("1000000[1-5]"));
    }

    @Test
    public void aPurchaseBeyondThePointsLeftIsRefusedUntilARechargeInTheOfferedShop() throws Exception {
        // A user who never earned points tries to pay for one share of goods 1; the toast and a
        // ShopActivity started for result show the refusal.
        host.signIn("13800000005", "secret5");
        host.toMain();
        // The cart payload comes straight from the API service and is passed as PayActivity's data
        // extra, skipping the home list.
        String cart = JSON.parseObject(MainApi.getSingle().getService().orderCart("[{\"goods_id\":1,\"count\":1}]").execute().body()).getString("data");
        Activity pay = host.start(new Intent(host.app, PayActivity.class).putExtra("data", cart));
        pay.findViewById(R.id.submit).performClick();
        host.settle();
        assertEquals(host.app.getString(R.string.integral_not_enough), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult shop = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(ShopActivity.class.getName(), shop.intent.getComponent().getClassName());

        host.earn(1);
        // The shop returns with code 0 and no intent; paying again must then succeed with the
        // points earned meanwhile and report count 1.
        shadowOf(pay).receiveResult(shop.intent, 0, null);
        host.settle();
        pay.findViewById(R.id.submit).performClick();
        host.settle();
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra("count", 0));
    }

    @Test
    public void aCouponChosenAtCheckoutLowersTheTotal() throws Exception {
        host.signIn("13800000006", "secret6");
        // The coupon is collected through the API before checkout, so the ticket list has a row 0
        // to pick.
        MainApi.getSingle().getService().getCoupon().execute();
        host.earn(4);
        host.toMain();
        String cart = JSON.parseObject(MainApi.getSingle().getService().orderCart("[{\"goods_id\":1,\"count\":1}]").execute().body()).getString("data");
        Activity pay = host.start(new Intent(host.app, PayActivity.class).putExtra("data", cart));
        pay.findViewById(R.id.ticket).performClick();
        host.settle();
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        Activity tickets = host.start(pick.intent);
        ((RecyclerView) tickets.findViewById(R.id.list)).getLayoutManager().findViewByPosition(0).findViewById(R.id.btn).performClick();
        // The ticket screen's result goes back to pay by hand; the total must then read "5积分", and
        // after paying 1 point is left.
        shadowOf(pay).receiveResult(pick.intent, shadowOf(tickets).getResultCode(), shadowOf(tickets).getResultIntent());
        assertTrue(Host.texts(pay).contains("5积分"));
        pay.findViewById(R.id.submit).performClick();
        host.settle();
        assertEquals(1, host.points());
    }

    @Test
    public void aLostParticipationOfEightSharesIsClaimedOnceAsAFreeOrder() throws Exception {
        // With the draw at once, two users each buy 10 shares of goods 2. The first published
        // result names the winner, and the other buyer then logs in to claim.
        host.server.shop.drawDelay = 0;
        host.signIn("13800000007", "secret7");
        host.earn(1);
        host.buy(2, 10);
        host.signIn("13800000008", "secret8");
        host.earn(1);
        host.buy(2, 10);
        JSONObject drawn = JSON.parseObject(MainApi.getSingle().getService().goodsPublish(1).execute().body()).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // A nickname ending in 0008 means the second buyer won, so the first buyer is the one who
        // logs in.
        boolean secondWon = drawn.getString("nickname").equals("用户0008");
        host.logIn(secondWon ? "13800000007" : "13800000008", secondWon ? "secret7" : "secret8");
        host.toMain();
        Activity product = host.start(new Intent(host.app, WebActivity.class).putExtra("url", InfoStore.getBaseUrl() + "web/#/product-view/2"));
        ((BridgeWebView) product.findViewById(R.id.webView)).call("freeOrder", "", "1");
        host.settle();
        // The freeOrder bridge call opens a dialog whose first row shows the drawn winner_code and
        // a claim button; after one click the button shows the claimed label and the points are
        // 30.
        Dialog free = ShadowDialog.getLatestDialog();
        RecyclerView rows = free.findViewById(R.id.recyclerView);
        TextView get = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.get);
        assertEquals("获奖号码：" + drawn.getString("winner_code"), ((TextView) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.winner_code)).getText().toString());
        get.performClick();
        host.settle();
        assertEquals("已领取", get.getText().toString());
        assertEquals(30, host.points());
    }
}
