/*
 * Checks the user's record screens against the stub server: the order list and its codes, and the
 * points ledger. It also covers addresses chosen for prizes from the web record page, the user
 * centre's bridge handlers, cookies passed from web pages to the app's requests, countdown rows
 * after rebinding and the order list's pull to refresh. Most tests sign a new user in, fund the
 * account with earn, buy shares and open the main screen with toMain. They then start the screen
 * under test with host.start. Web pages are driven by calling their bridge handlers from Java, and
 * each screen a handler opens is followed with host.next.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import cn.com.mirorix.yiyuan.address.AddressActivity;
import cn.com.mirorix.yiyuan.address.AddressListActivity;
import cn.com.mirorix.yiyuan.help.HelpActivity;
import cn.com.mirorix.yiyuan.help.HelpViewActivity;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.unbox.hisshow.UserActivity;
import cn.com.mirorix.yiyuan.unbox.myshow.ShowActivity;
import cn.com.mirorix.yiyuan.user.record.account.AccountActivity;
import cn.com.mirorix.yiyuan.user.record.order.OrderActivity;
import cn.com.mirorix.yiyuan.user.record.order.OrderViewActivity;
import cn.com.mirorix.yiyuan.user.ticket.MyTicketActivity;
import cn.com.mirorix.yiyuan.user.winner.RechargeOrderWebActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.cookies.CookiesManager;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordsTest extends AppTest {
    /**
     * Calls a bridge handler of the page's BridgeWebView with its data, then follows the screen
     * that call opened. host.next settles first, pauses the page and returns null when nothing was
     * started.
     */
    private static Activity bridge(Host host, Activity page, String handler, String data) {
        ((BridgeWebView) page.findViewById(R.id.webView)).call(handler, data, "1");
        return host.next(page);
    }

    @Test
    public void recordsListThePurchaseWithItsCodesAndTheLedgerThePointsSpent() throws Exception {
        host.signIn("13700000001", "pass01");
        host.earn(4);
        host.buy(2, 3);
        host.toMain();
        Activity orders = host.start(new Intent(host.app, OrderActivity.class));
        // Item 2, bought three times, shows in the order list by its name.
        assertTrue(Host.texts(orders).contains("蓝牙耳机"));
        RecyclerView list = orders.findViewById(R.id.list);
        // Tapping the share count of the first row opens the codes screen.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.my_buy_count).performClick();
        Activity codes = host.next(orders);
        assertTrue(codes instanceof OrderViewActivity);
        List<String> texts = Host.texts(codes);
        // Three shares give three codes; the first and third, 10000001 and 10000003, are checked.
        assertTrue(texts.contains("10000001") && texts.contains("10000003"));

        // The ledger names the purchase, with -3 for the three shares and a +6 entry.
        texts = Host.texts(host.start(new Intent(host.app, AccountActivity.class)));
        assertTrue(texts.contains("参与夺宝：蓝牙耳机"));
        assertTrue(texts.contains("-3"));
        assertTrue(texts.contains("+6"));
    }

    @Test
    public void anAddressAddedForAPrizeIsListedAndRecordedAsItsChoice() throws Exception {
        // The prize is read right after buying, so the draw runs without delay.
        host.server.shop.drawDelay = 0;
        host.signIn("13700000002", "pass02");
        host.earn(1);
        host.buy(6, 8);
        host.toMain();
        JSONObject prize = JSON.parseObject(MainApi.getSingle().getService().userPrize(2, 1).execute().body()).getJSONObject("data").getJSONArray("list").getJSONObject(0);

        Activity record = host.start(new Intent(host.app, RechargeOrderWebActivity.class).putExtra("url", "web/#/luckyRecord"));
        // has_address 0 with the prize's order id makes the record page open the address form.
        Activity form = bridge(host, record, "selectAddress", "{\"id\":" + prize.getIntValue("order_id") + ",\"has_address\":0}");
        assertTrue(form instanceof AddressActivity);
        ((EditText) form.findViewById(R.id.nickname)).setText("张三");
        ((EditText) form.findViewById(R.id.phone)).setText("13700000002");
        ((EditText) form.findViewById(R.id.address)).setText("文三路1号");
        form.findViewById(R.id.save).performClick();
        host.settle();
        // Saving finishes the form.
        assertTrue(form.isFinishing());

        prize = JSON.parseObject(MainApi.getSingle().getService().prizeView(prize.getIntValue("order_id")).execute().body()).getJSONObject("data");
        // The prize now records the typed name, phone and street, the street after its region, and
        // status_order 3.
        assertEquals("张三,13700000002,浙江省 杭州市 西湖区 文三路1号", prize.getString("user_address"));
        assertEquals(3, prize.getIntValue("status_order"));
        // The new address also shows in the address list.
        assertTrue(Host.texts(host.start(new Intent(host.app, AddressListActivity.class))).contains("浙江省 杭州市 西湖区 文三路1号"));
    }

    @Test
    public void userCentreOpensCouponsAndHelpAndTheHelpListOpensAPage() throws Exception {
        host.signIn("13700000003", "pass03");
        // Claims a coupon before the main screen opens, so the coupons screen has one to list.
        MainApi.getSingle().getService().getCoupon().execute();
        Activity main = host.toMain();
        // radio_05 opens the user centre, a WebActivity.
        main.findViewById(R.id.radio_05).performClick();
        Activity centre = host.next(main);
        assertTrue(centre instanceof WebActivity);
        // Each handler opens its own screen from the same centre. next pauses the centre each
        // time, and its handlers still answer.
        Activity coupons = bridge(host, centre, "tomyIntegral", "1");
        assertTrue(coupons instanceof MyTicketActivity);
        assertTrue(Host.texts(coupons).contains("新人积分券"));
        assertTrue(bridge(host, centre, "toCount", "") instanceof AccountActivity);
        assertTrue(bridge(host, centre, "tomyShow", "") instanceof ShowActivity);

        Activity help = bridge(host, centre, "tomyCenter", "");
        assertTrue(help instanceof HelpActivity);
        RecyclerView list = help.findViewById(R.id.help_recycler);
        // Help row 1 opens its page, which shows the question text.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Activity page = host.next(help);
        assertTrue(page instanceof HelpViewActivity);
        assertTrue(Host.texts(page).contains("幸运号码怎么计算"));
    }

    @Test
    public void aCookieThatAWebPageSetsReachesTheAppsRequestsWhole() {
        host.toMain();
        String base = InfoStore.getBaseUrl();
        Activity centre = host.start(new Intent(host.app, WebActivity.class).putExtra("url", base + "web/#/user"));
        Activity record = host.start(new Intent(host.app, RechargeOrderWebActivity.class).putExtra("url", "web/#/luckyRecord"));
        for (Activity page : new Activity[]{centre, record}) {
            // The token ends in == so that a value holding = must come through whole rather than
            // cut at the first =. It is named after the page so the two passes give different
            // values.
            CookieManager.getInstance().setCookie(base, "token=" + page.getClass().getSimpleName() + "==");
            WebView web = page.findViewById(R.id.webView);
            // The test expects a received title to make the page copy the web cookies into the
            // CookiesManager store read below.
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, "page");
            String token = null;
            // loadForRequest gives the cookies that the app's requests to the base address would
            // carry.
            for (Cookie cookie : new CookiesManager().loadForRequest(HttpUrl.parse(base))) {
                if (cookie.name().equals("token")) token = cookie.value();
            }
            assertEquals(page.getClass().getSimpleName() + "==", token);
        }
    }

    @Test
    public void aCountingOrderRowReboundToAnOrderOnSaleKeepsItsProgress() throws Exception {
        // Two orders, five shares of item 5 and one of item 2; the test expects one still on sale
        // and the other counting down.
        String userId = host.signIn("13700000004", "pass04");
        host.earn(1);
        host.buy(5, 5);
        host.buy(2, 1);
        host.toMain();
        Activity orders = host.start(new Intent(host.app, OrderActivity.class));
        Activity usersPage = host.start(new Intent(host.app, UserActivity.class).putExtra("userId", Integer.parseInt(userId)));
        List<View> rebound = new ArrayList<>();
        for (RecyclerView list : new RecyclerView[]{orders.findViewById(R.id.list), usersPage.findViewById(R.id.list)}) {
            List<Order> rows = Host.data(list);
            // onSale is the position of the order that still has shares left: 0 when row 0's
            // joined count is below its required count, otherwise 1.
            int onSale = rows.get(0).getJoinEd() < rows.get(0).getJoinRe() ? 0 : 1;
            // The counting row's holder is rebound to the on-sale order, as a recycled row would
            // be; with onSale 0, the holder at position 1 is bound to position 0.
            RecyclerView.ViewHolder counting = list.findViewHolderForAdapterPosition(1 - onSale);
            list.getAdapter().onBindViewHolder(counting, onSale);
            rebound.add(counting.itemView);
        }
        // 200 seconds of the main clock let any countdown started for the old binding run out.
        ShadowLooper.idleMainLooper(200, TimeUnit.SECONDS);
        for (View row : rebound) {
            // After the wait, no rebound row may show publish_status.
            assertTrue(row.findViewById(R.id.publish_status).getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void pullingTheOrdersListToRefreshDropsItsRowsAtOnce() throws Exception {
        host.signIn("13700000005", "pass05");
        host.earn(1);
        host.buy(2, 1);
        host.toMain();
        Activity orders = host.start(new Intent(host.app, OrderActivity.class));
        ViewPager pages = orders.findViewById(R.id.order_page);
        RecyclerView list = orders.findViewById(R.id.list);
        ((SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) pages.getAdapter()).getItem(0)).onRefresh();
        // A small scroll lets the list apply the adapter change. No settle runs, so the reload's
        // answer cannot have arrived yet.
        list.scrollBy(0, 10);
        // The rows are gone before any new data arrives.
        assertEquals(0, list.getChildCount());
    }
}
