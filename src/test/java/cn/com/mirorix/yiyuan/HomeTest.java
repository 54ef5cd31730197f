/*
 * Exercises the home screen against the host's server: list data, sort tabs, paging, daily sign-in
 * with its weekday mark, the sign-in redirect while logged out, the new-user page and its banner,
 * and a counting card rebound to a drawn item. Adapter data is read through Host.data and visible
 * text through Host.texts.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.user.newest.NewUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    @Test
    public void homeShowsServerDataSwitchesSortAndLoadsNextPage() {
        Activity main = host.toMain();
        List<String> texts = Host.texts(main);
        assertTrue(texts.contains("新人专区"));
        assertTrue(texts.contains("智能手机 64G"));
        // The first page holds 6 goods; tab 2 must put the goods named in this test first, and
        // scrolling to the last row must bring the list to 10.
        assertEquals(6, Host.<Goods>data((RecyclerView) main.findViewById(R.id.list)).size());

        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).select();
        host.settle();
        assertEquals("电动牙刷", Host.<Goods>data((RecyclerView) main.findViewById(R.id.list)).get(0).getName());

        RecyclerView list = main.findViewById(R.id.list);
        // Scrolling to the last item is the step that loads the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        assertEquals(10, Host.<Goods>data((RecyclerView) main.findViewById(R.id.list)).size());
    }

    @Test
    public void signingInMarksTodayAndASecondLookShowsItSigned() throws Exception {
        host.signIn("13800000001", "secret1");
        Activity main = host.toMain();
        // The first dialog must offer to sign; after signing and closing, a second opening must
        // show the signed label and today's weekday in the sign colour.
        main.findViewById(R.id.iv_day_sign).performClick();
        host.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.to_sign), ((TextView) dialog.findViewById(R.id.commit_sign)).getText().toString());
        dialog.findViewById(R.id.commit_sign).performClick();
        host.settle();
        dialog.findViewById(R.id.close_sign).performClick();

        main.findViewById(R.id.iv_day_sign).performClick();
        host.settle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.signed), ((TextView) dialog.findViewById(R.id.commit_sign)).getText().toString());
        int[] days = {R.id.monday_sign, R.id.tuesday_sign, R.id.wednesday_sign, R.id.thursday_sign, R.id.friday_sign, R.id.saturday_sign, R.id.sunday_sign};
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7 while days starts at Monday: (2+5)%7 = 0
        // for Monday, (7+5)%7 = 5 for Saturday, and (1+5)%7 = 6 for Sunday.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(main.getResources().getColor(R.color.sign_orange), ((TextView) dialog.findViewById(days[today])).getCurrentTextColor());
    }

    @Test
    public void signInWhileLoggedOutOpensLogin() {
        Activity main = host.toMain();
        // Logged out, the sign icon must start LoginActivity instead of a dialog.
        main.findViewById(R.id.iv_day_sign).performClick();
        host.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserPageListsNewbieGoodsAndItsListBannerOpensTheGoodsTab() {
        Activity main = host.toMain();
        RecyclerView menu = main.findViewById(R.id.home_menu);
        // Menu item 1 opens the new-user page; its first banner page must open MainActivity with
        // radio_02 checked.
        menu.getLayoutManager().findViewByPosition(1).performClick();
        Activity newUser = host.next(main);
        assertTrue(newUser instanceof NewUserActivity);
        assertTrue(Host.texts(newUser).contains("50元购物卡"));
        ViewPager pages = (ViewPager) ((ViewGroup) newUser.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Activity goodsTab = host.next(newUser);
        assertTrue(goodsTab instanceof MainActivity);
        assertTrue(((RadioButton) goodsTab.findViewById(R.id.radio_02)).isChecked());
    }

    @Test
    public void aCountingSoonCardReboundToADrawnOneKeepsTheDrawnState() throws Exception {
        // Goods 6 is bought with drawDelay 0, then goods 5 with drawDelay 180, giving a card still
        // counting at position 0 of the soon list and a drawn one at position 1.
        host.server.shop.drawDelay = 0;
        host.signIn("13800000010", "secret10");
        host.earn(1);
        host.buy(6, 8);
        host.server.shop.drawDelay = 180;
        host.buy(5, 5);
        Activity main = host.toMain();
        RecyclerView soon = main.findViewById(R.id.soon);
        RecyclerView.ViewHolder counting = soon.findViewHolderForAdapterPosition(0);
        // Binding position 1 into holder 0 reuses a view whose countdown had started; 200 seconds
        // of looper time, past the 180 delay, must not turn publish_status visible.
        soon.getAdapter().onBindViewHolder(counting, 1);
        ShadowLooper.idleMainLooper(200, TimeUnit.SECONDS);
        assertTrue(counting.itemView.findViewById(R.id.publish_status).getVisibility() != View.VISIBLE);
    }
}
