/*
 * Drives the prize screens of a user who has just won. setUp signs a new user in, funds the
 * account with a paid recharge order, buys ten shares of item 4 and opens the main screen. It then
 * keeps the id of the first order in the prize list in orderId. Each test opens a winner or prize
 * screen with that id or one of its own and taps through it. It calls host.settle() after each
 * step that calls the server, then checks what the screen shows and what the server then holds,
 * such as the account's points.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.com.mirorix.yiyuan.user.winner.WinnerActivity;
import cn.com.mirorix.yiyuan.unbox.post.ShowFormActivity;
import cn.com.mirorix.yiyuan.user.winner.WinnerView2Activity;
import cn.com.mirorix.yiyuan.user.winner.WinnerViewActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrizeTest extends AppTest {
    private int orderId;

    /**
     * A signed-in user who has won the 100-yuan phone card (a card-or-points prize).
     */
    @Before
    public void setUp() throws Exception {
        // The prize list is read right after buying, so the draw runs without delay.
        host.server.shop.drawDelay = 0;
        host.signIn("13400000001", "card01");
        host.earn(1);
        host.buy(4, 10);
        host.toMain();
        // The first entry of page 1 of userPrize(0, 1) is taken as the prize bought above;
        // choose() opens the prize screen with this id.
        orderId = JSON.parseObject(MainApi.getSingle().getService().userPrize(0, 1).execute().body())
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("order_id");
    }

    /**
     * Opens the prize screen for orderId, taps the given choice and confirms it with the btn of
     * the latest dialog. It then settles so the choice has reached the server before the caller
     * checks it.
     */
    private Activity choose(int button) {
        Activity prize = host.start(new Intent(host.app, WinnerView2Activity.class).putExtra("orderId", orderId));
        prize.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn).performClick();
        host.settle();
        return prize;
    }

    /**
     * Counts the items held in one tab's list adapter rather than its drawn rows, so rows not yet
     * laid out still count; the tab's view must already exist or getView() is null.
     */
    private static int rows(ViewPager pages, int page) {
        Fragment tab = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page);
        return Host.data((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).size();
    }

    @Test
    public void aWonPrizeListsUnderItsType() {
        Activity winner = host.start(new Intent(host.app, WinnerActivity.class));
        ViewPager pages = winner.findViewById(R.id.page);
        // Selecting the third tab makes the pager create it, and settle lets it load.
        pages.setCurrentItem(2);
        host.settle();
        // The one prize shows under tabs 0 and 2 and not under tab 1.
        assertEquals(1, rows(pages, 0));
        assertEquals(0, rows(pages, 1));
        assertEquals(1, rows(pages, 2));
        assertTrue(Host.texts(winner).contains("待领取"));
    }

    @Test
    public void aListWhoseLoadFailedReloadsWhenTheUserComesBack() {
        // The base address is restored only after the screen has started, so the first load fails
        // and the later reload reaches the server.
        String base = InfoStore.getBaseUrl();
        // Port 1 on this machine, where the first load is expected to fail to connect.
        InfoStore.putBaseUrl("http://127.0.0.1:1");
        Activity winner = host.start(new Intent(host.app, WinnerActivity.class));
        ViewPager pages = winner.findViewById(R.id.page);
        InfoStore.putBaseUrl(base);
        ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).onActivityResult(1, 0, null);
        // The result call above is what the tab receives when the user comes back to it; the tab
        // reloads, and settle lets the answer arrive.
        host.settle();
        assertEquals(1, rows(pages, 0));
    }

    @Test
    public void choosingPointsCreditsThem() throws Exception {
        // 20 points are left after setUp's funding and ten shares; choosing points adds 100,
        // giving 120.
        assertEquals(20, host.points());
        Activity prize = choose(R.id.step_2_btn_score);
        assertEquals(120, host.points());
        assertTrue(Host.texts(prize).contains(host.app.getString(R.string.granted_integral_to_look)));
    }

    @Test
    public void cardPasswordsShowOnlyAfterTheRightPassword() {
        // step_2_btn picks the card rather than points; its passwords stay under linear_encrypt
        // until the account password is entered.
        Activity prize = choose(R.id.step_2_btn);
        View cover = prize.findViewById(R.id.linear_encrypt);
        assertEquals(View.VISIBLE, cover.getVisibility());
        ((EditText) prize.findViewById(R.id.edit_pwd)).setText("wrong1");
        prize.findViewById(R.id.btn_submit_pwd).performClick();
        host.settle();
        // A wrong password gives this toast and leaves the cover shown.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cover.getVisibility());
        ((EditText) prize.findViewById(R.id.edit_pwd)).setText("card01");
        prize.findViewById(R.id.btn_submit_pwd).performClick();
        host.settle();
        assertEquals(View.GONE, cover.getVisibility());
        // No entry the server recorded in sent may contain the password.
        assertTrue(host.server.sent.stream().noneMatch(address -> address.contains("card01")));
    }

    @Test
    public void aGoodsPrizeTakesItsAddressShipsAndOnReceiptOffersTheShowForm() throws Exception {
        // Eight shares of item 6 win a goods prize, read as the first order of userPrize(2, 1).
        host.buy(6, 8);
        int goodsOrder = JSON.parseObject(MainApi.getSingle().getService().userPrize(2, 1).execute().body())
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("order_id");
        Activity prize = host.start(new Intent(host.app, WinnerViewActivity.class).putExtra("orderId", goodsOrder));
        prize.findViewById(R.id.step_2_btn).performClick();
        host.settle();
        // Choosing the goods starts the address form for a result; the test reads it from the
        // shadow and opens it with host.start.
        ShadowActivity.IntentForResult address = shadowOf(prize).getNextStartedActivityForResult();
        Activity form = host.start(address.intent);
        ((EditText) form.findViewById(R.id.nickname)).setText("李四");
        ((EditText) form.findViewById(R.id.phone)).setText("13400000001");
        ((EditText) form.findViewById(R.id.address)).setText("科技园2号");
        form.findViewById(R.id.save).performClick();
        host.settle();
        // The form's result is handed to the prize screen directly. comeBack then takes the screen
        // through stop, restart and resume, as after returning from the form.
        shadowOf(prize).receiveResult(address.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        host.comeBack(prize);
        // step_4_btn confirms receipt; step_5_btn then starts the show form, which next follows.
        prize.findViewById(R.id.step_4_btn).performClick();
        host.settle();
        prize.findViewById(R.id.step_5_btn).performClick();
        assertTrue(host.next(prize) instanceof ShowFormActivity);
    }
}
