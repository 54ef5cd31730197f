/*
 * Shows another user's profile. launch packs the user id, nickname and avatar into an intent.
 * onCreate reads them back, displays the id, the round-cropped avatar and the nickname, and builds
 * a three-tab pager. The first two tabs are HisOrderFragment instances with modes 0 and 1, and the
 * third is a HisShowFragment. All three receive the same user id, and titles are added in the same
 * order as fragments.
 */
package cn.com.mirorix.yiyuan.unbox.hisshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.adapter.ContentPagerAdapter;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.hisorder.HisOrderFragment;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar   toolbar;
  @BindView(R.id.avatar) ImageView avatarView;
  @BindView(R.id.nickname) TextView  nicknameView;
  @BindView(R.id.id) TextView  idView;
  @BindView(R.id.tab) TabLayout tab;
  @BindView(R.id.page) ViewPager page;

  private int id;

  /**
   * A userId of 0 is indistinguishable from a missing extra, since onCreate reads it with default
   * 0 and then finishes.
   */
  public static void launch(Context context, int userId, String nickname, String avatar) {
    Intent intent = new Intent();
    intent.setClass(context, UserActivity.class);
    intent.putExtra("userId", userId);
    intent.putExtra("nickname", nickname);
    intent.putExtra("avatar", avatar);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.lc_activity_user;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // finish only ends the activity after onCreate returns, so the code below still runs, with id
    // left at 0.
    if (intent.getIntExtra("userId", 0) == 0) {
      finish();
    } else {
      // Example: userId 1024 shows "ID：1024", with the full-width colon kept from the format
      // string.
      idView.setText(String.format("ID：%d", intent.getIntExtra("userId", 0)));
      id = intent.getIntExtra("userId", 0);
    }
    toolbar.setNavigationOnClickListener(view -> finish());
    // Avatar and nickname are optional; when empty, the views keep whatever the layout gives them.
    if (!Tool.isEmpty(intent.getStringExtra("avatar"))) {
      ImageLoader.circle(intent.getStringExtra("avatar"), avatarView);
    }
    if (!Tool.isEmpty(intent.getStringExtra("nickname"))) {
      nicknameView.setText(intent.getStringExtra("nickname"));
    }
    List<String> titles = new ArrayList<>();
    titles.add("参与记录");
    titles.add("获奖记录");
    titles.add("晒单记录");
    List<Fragment> fragments = new ArrayList<>();
    // The second argument is the only difference between the first two tabs; each fragment
    // receives the same id.
    fragments.add(HisOrderFragment.newInstance(id, 0));
    fragments.add(HisOrderFragment.newInstance(id, 1));
    fragments.add(HisShowFragment.newInstance(id));
    page.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), titles, fragments));
    // Called after the adapter is set, so TabLayout builds its tabs from the adapter's page
    // titles.
    tab.setupWithViewPager(page);
  }
}
