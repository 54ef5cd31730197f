/*
 * Tests the audit shop that the start opens when the server has this app's channel and version
 * under review. setUp adds that pair, empties the adverts and takes the activity after the
 * launched one as main. The tests check the home banners and goods, a header tap without header
 * data, login through the web page sharing the cookie session, logout, and not reopening login
 * after backing out.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mirorix.yiyuan.audit.HomeFragment;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.cookies.CookiesManager;
import cn.com.mirorix.yiyuan.utils.request.AuditApi;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuditTest extends AppTest {
    private Activity main;

    /**
     * The server reviews this channel and version, so the start opens the audit shop.
     */
    @Before
    public void setUp() throws Exception {
        // This channel and version pair in the server's review set is what sends the start to the
        // audit shop.
        host.server.shop.review.add("sms|1.0");
        host.server.shop.adverts.clear();
        main = host.next(host.launch());
    }

    @Test
    public void theStartOpensTheAuditShopWithTheServersBannersAndGoods() {
        assertTrue(main instanceof cn.com.mirorix.yiyuan.audit.MainActivity);
        assertTrue(Host.texts(main).contains("碧螺春 100g"));
        // The banner's first child is its pager, and its page count must match the single banner
        // expected from the server.
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, slides.getAdapter().getCount());
    }

    @Test
    public void aHeaderGoodsTappedWithoutTheHeadersDataOpensNothing() {
        // An unreachable audit API URL leaves the header without data. A bare view with the first
        // header goods id is passed to each HomeFragment's onClick, and no activity may start.
        Hawk.putString(AuditApi.URL_KEY, "http://127.0.0.1:1/");
        Activity shop = host.next(host.launch());
        View tapped = new View(shop);
        tapped.setId(R.id.new_goods_1);
        for (Fragment tab : ((FragmentActivity) shop).getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) ((HomeFragment) tab).onClick(tapped);
        }
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void theMyTabShowsTheLoggedInUsersCountsAndLogoutClearsThem() {
        main.findViewById(R.id.menu_my).performClick();
        host.settle();
        Activity login = host.next(main);
        assertTrue(login instanceof WebActivity);
        String sid = null;
        // The PHPSESSID cookie for the server's root URL is the session the web page uses; logging
        // it in on the server side lets loginSucc find a logged-in user.
        for (Cookie cookie : new CookiesManager().loadForRequest(HttpUrl.parse(host.server.url() + "/"))) {
            if (cookie.name().equals("PHPSESSID")) sid = cookie.value();
        }
        assertTrue(host.server.shop.auditLogin(sid, "shopper", "shop123"));
        ((BridgeWebView) login.findViewById(R.id.webView)).call("loginSucc", "{\"user_id\":1,\"finish\":1}", "1");
        host.settle();
        assertTrue(login.isFinishing());
        // Back on main, the user's name and both counts must show; logout must then toast, clear
        // the auditLogin flag and remove the name.
        host.comeBack(main);
        assertTrue(Host.texts(main).contains("茶友"));
        assertTrue(Host.texts(main).contains("20.00"));
        assertTrue(Host.texts(main).contains("150"));

        main.findViewById(R.id.logout).performClick();
        host.settle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Hawk.getBoolean("auditLogin", false));
        assertFalse(Host.texts(main).contains("茶友"));
    }

    @Test
    public void backingOutOfTheLoginPageDoesNotOpenItAgain() {
        main.findViewById(R.id.menu_my).performClick();
        host.settle();
        Activity login = host.next(main);
        assertTrue(login instanceof WebActivity);
        // The login page is finished by hand; returning to main must not start any new activity.
        login.finish();
        host.comeBack(main);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
