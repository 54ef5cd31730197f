/*
 * Robolectric tests of the main screen's tabs and of the search screen. A tab is chosen by
 * clicking its radio button and letting the host settle the server calls. The tests then read the
 * loaded list rows through Host.data and the visible texts. Covered are paging to an empty page,
 * category and price sorting, a purchase made on a product page as it returns to the goods tab,
 * and row holders rebound to other rows.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.search.GoodsSearchActivity;
import cn.com.mirorix.yiyuan.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTest {
    private void tab(Activity main, int radio) {
        // Settling after the click lets the tab's requests finish before any assertion reads its
        // texts.
        main.findViewById(radio).performClick();
        host.settle();
    }

    @Test
    public void eachTabShowsTheServersData() throws Exception {
        host.signIn("13800000002", "secret2");
        host.earn(4);
        host.buy(5, 5);
        Activity main = host.toMain();
        tab(main, R.id.radio_02);
        assertTrue(Host.texts(main).contains("数码"));
        assertTrue(Host.texts(main).contains("游戏礼包"));
        tab(main, R.id.radio_03);
        assertTrue(Host.texts(main).contains("50元购物卡"));
        tab(main, R.id.radio_04);
        assertTrue(Host.texts(main).contains("晒单分享"));
    }

    @Test
    public void aCategoryAndASortChangeTheListAndAnEmptyPageEndsPaging() {
        Activity main = host.toMain();
        tab(main, R.id.radio_02);
        RecyclerView list = main.findViewById(R.id.list);
        // Scrolling to the last loaded row asks for the next page. Scrolling again to the
        // adapter's last item, the footer, asks for one more page, which comes back empty.
        list.scrollToPosition(Host.<Goods>data((RecyclerView) main.findViewById(R.id.list)).size() - 1);
        host.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        // Paging stopped at 10 rows, and the footer now reads that there is no more.
        assertEquals(10, Host.<Goods>data((RecyclerView) main.findViewById(R.id.list)).size());
        assertTrue(Host.texts(main).contains("没有更多了"));

        RecyclerView category = main.findViewById(R.id.category);
        // Choosing a category reloads the list; the category at position 1 holds 2 goods.
        category.getLayoutManager().findViewByPosition(1).performClick();
        host.settle();
        assertEquals(2, Host.<Goods>data((RecyclerView) main.findViewById(R.id.list)).size());
        category.getLayoutManager().findViewByPosition(4).performClick();
        host.settle();
        assertEquals("西湖龙井 250g", Host.<Goods>data((RecyclerView) main.findViewById(R.id.list)).get(0).getName());
        // The first tap on the price header leaves 西湖龙井 first; the second tap reverses the order,
        // so 安溪铁观音 leads.
        main.findViewById(R.id.rl_price).performClick();
        host.settle();
        assertEquals("西湖龙井 250g", Host.<Goods>data((RecyclerView) main.findViewById(R.id.list)).get(0).getName());
        main.findViewById(R.id.rl_price).performClick();
        host.settle();
        assertEquals("安溪铁观音 500g", Host.<Goods>data((RecyclerView) main.findViewById(R.id.list)).get(0).getName());
    }

    @Test
    public void sharesBoughtOnAProductPageShowInTheGoodsTabWhenItComesBack() throws Exception {
        host.signIn("13800000010", "secret10");
        host.earn(4);
        Activity main = host.toMain();
        tab(main, R.id.radio_02);
        RecyclerView list = main.findViewById(R.id.list);
        // Captured before buying, so its joined count is the value the list must later exceed by
        // one.
        Goods earphones = Host.<Goods>data(list).get(1);
        list.getLayoutManager().findViewByPosition(1).performClick();
        // The row opens the product page in WebActivity for a result, which the test answers
        // itself.
        ShadowActivity.IntentForResult product = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), product.intent.getComponent().getClassName());
        // The purchase the product page would make is done through the host instead.
        host.buy(earphones.getGoodsId(), 1);
        // Returning with result code 1, position 1 and count 1 makes the goods tab reload. The row
        // is then matched by name, because its position may change.
        host.comeBack(main, product.intent, 1, new Intent().putExtra("position", 1).putExtra("count", 1));
        assertTrue(Host.<Goods>data(list).stream().anyMatch(row -> row.getName().equals(earphones.getName()) && row.getJoinEd() == earphones.getJoinEd() + 1));
    }

    @Test
    public void searchLabelFillsTheBoxAndEnterShowsResults() {
        // Built on its own, without signing in or reaching the main screen.
        Activity search = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.hot_recycler);
        // The hot label at position 2 fills the search box with its text.
        hot.getLayoutManager().findViewByPosition(2).performClick();
        EditText box = search.findViewById(R.id.et_search);
        assertEquals("hello", box.getText().toString());
        // Enter in the box starts the search and shows the results area.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.rl_goods).getVisibility());
    }

    @Test
    public void aCountingRowReboundToABoughtRechargeKeepsTheRechargesState() throws Exception {
        host.signIn("13800000009", "secret9");
        host.earn(4);
        host.buy(5, 5);
        Activity main = host.toMain();
        tab(main, R.id.radio_03);
        RecyclerView list = main.findViewById(R.id.list);
        List<Goods> rows = Host.data(list);
        // Position of the row of type 0; the holder there is rebound to the other row, the bought
        // recharge.
        int counting = rows.get(0).getType() == 0 ? 0 : 1;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(counting);
        list.getAdapter().onBindViewHolder(holder, 1 - counting);
        // Two hundred seconds let any timer left from the first binding run out. The rebound row
        // must still keep its publish status hidden.
        ShadowLooper.idleMainLooper(200, TimeUnit.SECONDS);
        assertTrue(holder.itemView.findViewById(R.id.publish_status).getVisibility() != View.VISIBLE);
    }
}
