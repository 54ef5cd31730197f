/*
 * Hosts the app's bottom navigation. Four tab fragments are created once in onCreate and swapped
 * into the container by onTabSelected, which also restyles every button; the fifth button opens a
 * web page instead and checks the previous tab again. A tab is chosen by the radio group's
 * listener, and by indexRadioGroup from the intent's tab extra on create and on each new intent. A
 * tab is shown again after a login. The screen also opens a launch advert, runs the new-user gift
 * layer and handles the back key.
 */
package cn.com.mirorix.yiyuan.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.BindViews;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.index.category.GoodsFragment;
import cn.com.mirorix.yiyuan.index.discover.DiscoverFragment;
import cn.com.mirorix.yiyuan.index.home.HomeFragment;
import cn.com.mirorix.yiyuan.index.publicized.PublicizedFragment;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;
import cn.com.mirorix.yiyuan.web.WebActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: five bottom tabs. Tabs 0-3 swap their fragment into the container; the fifth
 * ("my") opens the user centre page. The "tab" extra picks the tab, and a new registration shows
 * the gift layer.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.register_gift)
    LinearLayout giftLayout;
    @BindView(R.id.gift_close)
    ImageView giftClose;
    @BindView(R.id.gift_btn)
    ImageView giftBtn;
    @BindView(R.id.bottom_tab_group)
    RadioGroup bottomTabGroup;
    @BindView(R.id.messageCount)
    ImageView message;
    /**
     * Button order must match fragments, ICON_I and ICON_A: index i in each of them is the same
     * tab.
     */
    @BindViews({R.id.radio_01, R.id.radio_02, R.id.radio_03, R.id.radio_04, R.id.radio_05})
    List<RadioButton> radioButtonList;

    /**
     * Unselected (ICON_I) and selected (ICON_A) icons per tab, indexed like radioButtonList; tabs
     * 1 and 3 use the same pair.
     */
    private static final int[] ICON_I = {R.mipmap.lc_home_noselected_icon, R.mipmap.lc_all_noselected_icon,
            R.mipmap.lc_cart_noselected_icon, R.mipmap.lc_all_noselected_icon, R.mipmap.lc_mine_noselected_icon};
    private static final int[] ICON_A = {R.mipmap.lc_home_selected_icon, R.mipmap.lc_all_selected_icon,
            R.mipmap.lc_cart_selected_icon, R.mipmap.lc_all_selected_icon, R.mipmap.lc_mine_selected_icon};

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays -1 until the first fragment tab is shown; after that it is always one of 0 to 3, never
     * the web tab 4.
     */
    private int curPosition = -1;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long firstTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.add(HomeFragment.newInstance());
        fragments.add(GoodsFragment.newInstance());
        fragments.add(PublicizedFragment.newInstance());
        fragments.add(DiscoverFragment.newInstance());
        message.setVisibility(View.GONE);
        // Maps the checked button's id to its index in radioButtonList and shows that tab.
        bottomTabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < radioButtonList.size(); i++) {
                if (radioButtonList.get(i).getId() == checkedId) {
                    onTabSelected(i);
                }
            }
        });
        indexRadioGroup(getIntent().getIntExtra("tab", 0));
        openAdvertisement(getIntent().getStringExtra("advertisement"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without a tab extra the current tab is kept; before any tab has been shown curPosition
        // is -1, which indexRadioGroup turns into 0.
        indexRadioGroup(intent.getIntExtra("tab", curPosition));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who has just registered is offered the new-user gift.
        giftLayout.setVisibility(InfoStore.getRegState() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks the tab's button, which shows its fragment (or opens the "my" page).
     */
    public void indexRadioGroup(int position) {
        // Out-of-range positions, including the -1 that onNewIntent can pass, fall back to the
        // home tab.
        if (position < 0 || position >= radioButtonList.size()) {
            position = 0;
        }
        // Checking a button that is already checked fires no change, so the tab is shown directly;
        // this is how onNewIntent refreshes the current tab.
        if (radioButtonList.get(position).isChecked()) {
            onTabSelected(position);
        } else {
            radioButtonList.get(position).setChecked(true);
        }
    }

    private void onTabSelected(int position) {
        if (position == 4) {
            // The user centre is a web page; the tab shown before stays checked.
            WebActivity.launch(mContext, InfoStore.getBaseUrl() + "web/#/user");
            if (curPosition >= 0) {
                // Rechecking the previous button runs the listener, which shows that fragment
                // again; with no previous tab (curPosition -1) button 4 stays checked.
                radioButtonList.get(curPosition).setChecked(true);
            }
            return;
        }
        curPosition = position;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragments.get(position));
        // State loss is allowed so that a switch after the state is saved, such as one from
        // onActivityResult, does not throw.
        ft.commitAllowingStateLoss();
        for (int i = 0; i < radioButtonList.size(); i++) {
            RadioButton button = radioButtonList.get(i);
            // Every button is restyled, e.g. position 2 gives ICON_A[2] and the selected colour to
            // button 2, and each other button its ICON_I icon and the other colour.
            button.setCompoundDrawablesWithIntrinsicBounds(0, i == position ? ICON_A[i] : ICON_I[i], 0, 0);
            button.setTextColor(getResources().getColor(i == position ? R.color.menu_a : R.color.menu_in));
        }
    }

    /**
     * An advert tapped on the launch screen opens its page.
     */
    private void openAdvertisement(String advertisement) {
        if (!Tool.isEmpty(advertisement)) {
            // The extra holds a JSON object; only its url field is used, and a missing or empty
            // url opens nothing.
            JSONObject advert = JSON.parseObject(advertisement);
            if (!Tool.isEmpty(advert.getString("url"))) {
                WebActivity.launch(mContext, advert.getString("url"));
            }
        }
    }

    public void giftClose() {
        giftLayout.setVisibility(View.GONE);
        // Hides the layer and saves the registration state as old; onResume shows the layer only
        // while that state reads 1.
        InfoStore.saveRegStateOld();
    }

    /**
     * Claims the new-user coupon, then closes the layer.
     */
    public void giftBtn() {
        MainApi.getSingle().getService().getCoupon().enqueue(new LoadCallBack(mContext, new LoadingDialog(mContext)) {
            @Override
            public void onSuccess(JSONObject data) {
                // Shows the coin amount from the answer's data, then goes through giftClose so the
                // layer is hidden and the state is saved as well.
                ToastUtils.showShort("已领取" + data.getString("coin") + "积分券");
                giftClose();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login the tab is shown again, so it loads with the user.
        if (requestCode == 14 && curPosition >= 0) {
            onTabSelected(curPosition);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on another tab returns home; on home, twice within 2 s exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On any tab other than home (curPosition 1 to 3) the key returns home and is
            // consumed.
            if (curPosition > 0) {
                indexRadioGroup(0);
                return true;
            } else if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtils.showShort(R.string.next_exit_app);
                firstTime = System.currentTimeMillis();
                return true;
            }
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}
