/*
 * Robolectric tests of the prize-show screens, driven through the shared host: each test signs in,
 * earns credit and buys shares against the test server, then opens activities, clicks their views
 * and checks the texts they show. The form helper leads a winner to the show form, and most tests
 * then post through the form or straight through MainApi. The review delay set on host.server.shop
 * decides whether a posted show is still under review. InfoStore's base URL is the other shared
 * state, and one test points it at a closed port and then restores it.
 */
package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.mirorix.yiyuan.model.Show;
import cn.com.mirorix.yiyuan.unbox.allshow.ShowIndexActivity;
import cn.com.mirorix.yiyuan.unbox.detail.ShowViewActivity;
import cn.com.mirorix.yiyuan.unbox.hisshow.UserActivity;
import cn.com.mirorix.yiyuan.unbox.myshow.ShowActivity;
import cn.com.mirorix.yiyuan.unbox.post.ShowFormActivity;
import cn.com.mirorix.yiyuan.unbox.post.ShowResultActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShowsTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        // Zeroed before each test, as form relies on the item just bought appearing at once among
        // the prizes in the second tab of my shows.
        host.server.shop.drawDelay = 0;
    }

    /**
     * A winner's form for the prize won, opened from the "not shown" tab of my shows.
     */
    private Activity form(String phone) throws Exception {
        host.signIn(phone, "pass21");
        host.earn(1);
        host.buy(6, 8);
        host.toMain();
        Activity mine = host.start(new Intent(host.app, ShowActivity.class));
        ((ViewPager) mine.findViewById(R.id.page)).setCurrentItem(1);
        host.settle();
        Host.row(mine, "电动牙刷").performClick();
        // The form is the activity started by the click on the prize row; next fails the helper's
        // check if anything else was started.
        Activity form = host.next(mine);
        assertTrue(form instanceof ShowFormActivity);
        return form;
    }

    @Test
    public void aWinnerPostsAShowWithTwoPicturesThatWaitsForReviewThenShows() throws Exception {
        Activity form = form("13500000001");
        ((ShowFormActivity) form).add(null);
        // add(null) asks for the photo picker for a result; the test answers that request itself
        // instead of running a picker.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = new File(host.app.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each file gets three bytes, the last one i, so the two pictures are different
                // files.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            }
            photos.add(photo.getPath());
        }
        // Hands the two paths back as a successful picker result, which the form turns into one
        // picture view per path, hence the count of 2 below.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        host.settle();
        assertEquals(2, ((LinearLayout) form.findViewById(R.id.layout_pic)).getChildCount());
        ((EditText) form.findViewById(R.id.content)).setText("牙刷收到了，非常好用，感谢");
        ((ShowFormActivity) form).submit(null);
        host.settle();
        assertTrue(host.next(form) instanceof ShowResultActivity);

        Activity mine = host.start(new Intent(host.app, ShowActivity.class));
        // While the review delay keeps its default, my shows marks the post as under review and
        // the public index leaves it out.
        assertTrue(Host.texts(mine).contains(host.app.getString(R.string.tip_auditing)));
        assertTrue(!Host.texts(host.start(new Intent(host.app, ShowIndexActivity.class))).contains("牙刷收到了，非常好用，感谢"));
        // Set after posting, yet a fresh index then lists the text, so the server applies the
        // delay when the list is read, not when the show is made.
        host.server.shop.reviewDelay = 0;
        assertTrue(Host.texts(host.start(new Intent(host.app, ShowIndexActivity.class))).contains("牙刷收到了，非常好用，感谢"));
    }

    @Test
    public void aCommentAndALikeChangeTheShow() throws Exception {
        Activity form = form("13500000002");
        // The form is only needed for the winning state; the show is posted straight through the
        // API instead.
        form.finish();
        host.server.shop.reviewDelay = 0;
        String body = MainApi.getSingle().getService()
                .showCreate(6, "电动牙刷很好用，推荐大家", host.server.url() + "/img/a.png," + host.server.url() + "/img/b.png").execute().body();
        // The create call answers with JSON whose data.show_id names the new show, which the
        // detail screen takes as its "id" extra.
        int showId = com.alibaba.fastjson.JSON.parseObject(body).getJSONObject("data").getIntValue("show_id");

        Activity show = host.start(new Intent(host.app, ShowViewActivity.class).putExtra("id", showId));
        assertTrue(Host.texts(show).contains("点赞(0)"));
        // One tap on the like view turns "点赞(0)" into "已赞(1)".
        show.findViewById(R.id.to_good).performClick();
        host.settle();
        assertTrue(Host.texts(show).contains("已赞(1)"));
        show.findViewById(R.id.to_comment).performClick();
        host.settle();
        ((EditText) show.findViewById(R.id.comment_content)).setText("恭喜恭喜");
        show.findViewById(R.id.comment_btn).performClick();
        host.settle();
        assertTrue(Host.texts(show).contains("恭喜恭喜"));
        // After the comment is sent, the comment count reads (1).
        assertTrue(Host.texts(show).contains("(1)"));
    }

    @Test
    public void aTooShortTextIsRefusedByTheForm() throws Exception {
        Activity form = form("13500000003");
        ((EditText) form.findViewById(R.id.content)).setText("很好");
        ((ShowFormActivity) form).submit(null);
        host.settle();
        assertEquals(host.app.getString(R.string.tip_input_you_shaidancontent), ShadowToast.getTextOfLatestToast());
        // A refused text leaves the form open and shows the content tip as a toast.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aUsersPageListsTheirRecordsAndShows() throws Exception {
        Activity form = form("13500000004");
        form.finish();
        host.server.shop.reviewDelay = 0;
        MainApi.getSingle().getService().showCreate(6, "第一次中奖，开心开心", host.server.url() + "/img/a.png," + host.server.url() + "/img/b.png").execute().body();
        // The signed-in winner's own id, so the user page shows the records and show made above.
        int userId = Integer.parseInt(InfoStore.getUserId());
        Activity page = host.start(new Intent(host.app, UserActivity.class).putExtra("userId", userId).putExtra("nickname", "用户0004"));
        assertTrue(Host.texts(page).contains("电动牙刷"));
        ((ViewPager) page.findViewById(R.id.page)).setCurrentItem(2);
        host.settle();
        assertTrue(Host.texts(page).contains("第一次中奖，开心开心"));
    }

    @Test
    public void sharingAShowHandsItsPageToTheSystemsShareIntent() throws Exception {
        Activity form = form("13500000005");
        form.finish();
        host.server.shop.reviewDelay = 0;
        MainApi.getSingle().getService().showCreate(6, "分享一下我的好运气", host.server.url() + "/img/a.png," + host.server.url() + "/img/b.png").execute();
        Activity shows = host.start(new Intent(host.app, ShowIndexActivity.class));
        RecyclerView list = shows.findViewById(R.id.list);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.share_text).performClick();
        host.settle();
        // The share view opens a dialog of targets; item 2 is the one that hands the show to the
        // system chooser.
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        board.clickOnItem(2);
        host.settle();
        Intent chooser = shadowOf(shows).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text carries the show's content.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("分享一下我的好运气"));
    }

    @Test
    public void aShowRowReboundToAShowWithFewerPicturesHidesTheSlotsLeftOver() throws Exception {
        host.signIn("13500000007", "pass21");
        host.server.shop.reviewDelay = 0;
        String pic = host.server.url() + "/img/a.png";
        // Two shows of the same goods, one with three pictures and one with two, each after its
        // own purchase.
        for (String pics : new String[]{pic + "," + pic + "," + pic, pic + "," + pic}) {
            host.earn(1);
            host.buy(6, 8);
            MainApi.getSingle().getService().showCreate(6, "又中奖了，开心开心", pics).execute();
        }
        host.toMain();
        Activity shows = host.start(new Intent(host.app, ShowIndexActivity.class));
        RecyclerView list = shows.findViewById(R.id.list);
        // Which adapter position holds the three-picture show: 0 if the first row has three
        // pictures, else 1.
        int three = Host.<Show>data(list).get(0).getPics().split(",").length == 3 ? 0 : 1;
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The same holder is bound first to the three-picture show and then to the two-picture one
        // (with three = 1: position 1, then 0), so a third picture left from the first binding
        // must be hidden.
        list.getAdapter().onBindViewHolder(row, three);
        list.getAdapter().onBindViewHolder(row, 1 - three);
        assertTrue(row.itemView.findViewById(R.id.pic3).getVisibility() != View.VISIBLE);
    }

    @Test
    public void myShowsWhoseLoadFailedReloadWhenAFormReturns() throws Exception {
        host.signIn("13500000006", "pass21");
        host.earn(1);
        host.buy(6, 8);
        host.toMain();
        String base = InfoStore.getBaseUrl();
        // Nothing listens on port 1, so the second tab's first load fails; the address is restored
        // before the retry.
        InfoStore.putBaseUrl("http://127.0.0.1:1");
        Activity mine = host.start(new Intent(host.app, ShowActivity.class));
        ViewPager pages = mine.findViewById(R.id.page);
        pages.setCurrentItem(1);
        host.settle();
        InfoStore.putBaseUrl(base);
        ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).onActivityResult(1, 1, null);
        host.settle();
        assertTrue(Host.texts(mine).contains("电动牙刷"));
    }
}
