/*
 * Hosts a four-tab bottom menu that switches the content area between the home, category, cart and
 * my fragments. The icon and text view lists, the two icon arrays and the fragment list share one
 * index per tab, so onTabSelected can swap the fragment and recolor the menu by position alone.
 * The starting tab may come from the tab extra of the launching intent, and the back key returns
 * to the home tab before a second quick press exits.
 */
package cn.com.mirorix.yiyuan.audit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.messageCount)
    public ImageView message;
    private List<ImageView> menuIconList;
    private List<TextView> menuTextList;
    private List<Fragment> fragments;
    /**
     * Unselected icons per tab; icon_a holds the selected ones in the same order.
     */
    private int[] icon_i;
    private int[] icon_a;
    private int startPosition = 0; //显示的Tab

    /**
     * Tracks the shown tab, so the back key knows whether to go home first.
     */
    private int curPosition = startPosition; //当前点击的Tab
    private Fragment curFragment;
    private int messageCount = 0;
    /**
     * Time of the last home-tab back press that showed the exit toast; 0 means there has been none
     * yet.
     */
    private long firstTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_main_audit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (getIntent() != null) { // 通过Intent控制显示界面
            int tab = getIntent().getIntExtra("tab", 0);
            // Only tabs 1 to 3 override the default; 0, negative values and 4 or more keep the
            // home tab.
            if (tab > 0 && tab < 4) {
                startPosition = tab;
            }
        }
        //初始化item
        menuIconList = new ArrayList<>();
        menuIconList.add(findViewById(R.id.menu_home_icon));
        menuIconList.add(findViewById(R.id.menu_goods_icon));
        menuIconList.add(findViewById(R.id.menu_cart_icon));
        menuIconList.add(findViewById(R.id.menu_my_icon));
        menuTextList = new ArrayList<>();
        menuTextList.add(findViewById(R.id.menu_home_text));
        menuTextList.add(findViewById(R.id.menu_goods_text));
        menuTextList.add(findViewById(R.id.menu_cart_text));
        menuTextList.add(findViewById(R.id.menu_my_text));
        //设置icon
        icon_i = new int[]{R.mipmap.lc_home_noselected_icon, R.mipmap.lc_all_noselected_icon,
                R.mipmap.lc_cart_noselected_icon, R.mipmap.lc_mine_noselected_icon};
        icon_a = new int[]{R.mipmap.lc_home_selected_icon, R.mipmap.lc_all_selected_icon,
                R.mipmap.lc_cart_selected_icon, R.mipmap.lc_mine_selected_icon};
        // The instances are created once and reused on every switch, so each fragment keeps its
        // fields across tab changes.
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(CategoryFragment.newInstance());
        fragments.add(CartFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        // Needs the view lists, icon arrays and fragments built above, because onTabSelected
        // indexes all of them.
        onTabSelected(startPosition); // 默认点击的Tab
        setMessageCount(messageCount);
        startPage();
    }

    private void startPage() {
        if (getIntent() != null) {
            int tab = getIntent().getIntExtra("tab", 0);
            if (tab > 0 && tab < 4) {
                startPosition = tab;
            }
        }
    }

    public void onTabSelected(int position) {
        this.curPosition = position;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        curFragment = fragments.get(position);
        // replace detaches the previous fragment, so its view is destroyed and rebuilt when its
        // tab is chosen again.
        ft.replace(R.id.layFrame, curFragment);
        // Allowing state loss lets a switch started from a click or a key event commit even after
        // state was saved, at the risk of that switch being lost on restore.
        ft.commitAllowingStateLoss();
        menuIconList.get(position).setImageResource(icon_a[position]);
        menuTextList.get(position).setTextColor(getResources().getColor(R.color.menu_a));
        // Resets every other tab to its unselected icon and color; the selected position is
        // skipped.
        onTabUnselected(position);
    }

    public void onTabUnselected(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i != position) {
                menuIconList.get(i).setImageResource(icon_i[i]);
                menuTextList.get(i).setTextColor(getResources().getColor(R.color.menu_in));
            }
        }
    }

    public void setMessageCount(int messageCount) {
        // The parameter shadows the field; any count below 1, including the 0 passed at startup,
        // hides the badge.
        if (messageCount < 1) {
            message.setVisibility(View.GONE);
        } else {
            message.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.menu_home, R.id.menu_goods, R.id.menu_cart, R.id.menu_my})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.menu_home) {
            onTabSelected(0);
        } else if (view.getId() == R.id.menu_goods) {
            onTabSelected(1);
        } else if (view.getId() == R.id.menu_cart) {
            onTabSelected(2);
        } else if (view.getId() == R.id.menu_my) {
            onTabSelected(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (curFragment != null) {
            // Passes the result on to the fragment currently shown.
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On any other tab, back returns to home and the event is consumed.
            if (curPosition > 0) {
                onTabSelected(0);
                return true;
            } else {
                long secondTime = System.currentTimeMillis();
                // Exiting needs two presses within 2000 ms: a press at 10000 ms shows the toast,
                // one at 11500 ms finishes, and one at 12500 ms would show the toast again.
                if (secondTime - firstTime > 2000) {
                    ToastUtils.showShort(R.string.next_exit_app);
                    firstTime = secondTime;
                    return true;
                } else {
                    // After finish, the event still falls through to super.onKeyUp.
                    finish();
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
