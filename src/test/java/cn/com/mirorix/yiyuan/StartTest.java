/*
 * Robolectric tests of the app's start path and its failure states. A first launch goes from the
 * welcome screen through the guide to the main screen and clears the first-open flag. A later
 * launch with an advert on the server passes through the advert to the main screen. A maintenance
 * message or an unreachable server each leave the user on a screen that shows the error.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.com.mirorix.yiyuan.help.HelpActivity;
import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.welcome.AdvertisementActivity;
import cn.com.mirorix.yiyuan.welcome.GuideActivity;
import cn.com.mirorix.yiyuan.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void firstOpenShowsGuideThenMainAndLaterStartShowsAdvert() {
        // No adverts on the first launch; one is added before the second.
        host.server.shop.adverts.clear();
        Activity welcome = host.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        Activity guide = host.next(welcome);
        assertTrue(guide instanceof GuideActivity);
        RecyclerView pages = guide.findViewById(R.id.guid_recycler);
        pages.scrollToPosition(2);
        host.settle();
        // The guide's third page, at position 2, is the one whose click leaves it, so it is
        // scrolled into view first.
        pages.getLayoutManager().findViewByPosition(2).performClick();
        Activity main = host.next(guide);
        assertTrue(main instanceof MainActivity);
        assertTrue(Host.texts(main).contains("智能手机 64G"));
        // Cleared by the first run, which is why the second launch goes to the advert rather than
        // the guide.
        assertFalse(InfoStore.getIsFirstOpen());

        host.server.shop.adverts.add(com.alibaba.fastjson.JSON.parseObject("{\"title\":\"ad\",\"pics\":\"advert\",\"type\":2,\"url\":\"\"}"));
        Activity advert = host.next(host.launch());
        assertTrue(advert instanceof AdvertisementActivity);
        // Four seconds of main-looper time are enough for the advert to move on to the main screen
        // by itself.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(host.next(advert) instanceof MainActivity);
    }

    @Test
    public void entranceRefusalShowsItsMessageAndStays() {
        host.server.shop.maintenance = "系统维护中";
        Activity welcome = host.launch();
        assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
        // With a maintenance message, the welcome screen shows it as a toast, starts nothing and
        // stays open.
        assertNull(host.next(welcome));
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void aScreenWhoseServerCannotBeReachedShowsTheErrorState() {
        host.toMain();
        // Set only after reaching the main screen, so only the help screen's own load fails,
        // giving both the toast and the failed-load text.
        InfoStore.putBaseUrl("http://127.0.0.1:1");
        Activity help = host.start(new Intent(host.app, HelpActivity.class));
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(help).contains("加载失败"));
    }
}
