/*
 * Collects a delivery address and sends it to the server. The three area spinners form a cascade:
 * onCreate loads the whole area tree once, fill puts each level's names into its spinner and
 * refills the levels below, and children reads the current selections to find the list for a
 * level. save joins the chosen area names, checks the form and posts it. On success it either
 * confirms the address for an order first or goes straight to done.
 */
package cn.com.mirorix.yiyuan.address;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.HttpCallBack;
import cn.com.mirorix.yiyuan.httpback.LoadCallBack;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.LoadingDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增地址: name, phone, area (province, city and district from site/areaAll) and street,
 * saved with user/address_save; returns result 1. With "confirm" and "orderId" extras the new
 * address is also chosen for that prize (order/confirmAddress).
 */
public class AddressActivity extends BaseActivity {
    private EditText nickname;
    private EditText phone;
    private EditText address;
    private CheckBox isDefault;
    /**
     * Province, city and district, in that order; children, fill and save all rely on this index
     * order.
     */
    private final Spinner[] areaSpinners = new Spinner[3];
    /**
     * The whole area tree from site/areaAll, where each node has a name and a children array; it
     * stays empty until the answer comes, so children yields empty lists before then.
     */
    private JSONArray provinces = new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_address;
    }

    @Override
    protected void initViewById() {
        nickname = findViewById(R.id.nickname);
        phone = findViewById(R.id.phone);
        address = findViewById(R.id.address);
        isDefault = findViewById(R.id.isdefault);
        areaSpinners[0] = findViewById(R.id.province);
        areaSpinners[1] = findViewById(R.id.city);
        areaSpinners[2] = findViewById(R.id.district);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        findViewById(R.id.save).setOnClickListener(v -> save());
        // Only province and city get listeners, since a district choice changes nothing below it;
        // a choice at level 0 refills level 1, and fill's recursion then refills level 2.
        for (int level = 0; level < 2; level++) {
            final int next = level + 1;
            areaSpinners[level].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    fill(next, children(next));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        MainApi.getSingle().getService().areaAll().enqueue(new HttpCallBack(mContext, null) {
            @Override
            public void onSuccess(JSONObject data) {
                provinces = data.getJSONArray("list");
                fill(0, provinces);
            }
        });
    }

    /**
     * The areas under the ones chosen above this level.
     */
    private JSONArray children(int level) {
        JSONArray areas = provinces;
        // Walks down one level per selected spinner: for level 2 the result is
        // provinces[p].children[c].children, where p and c are the province and city positions. A
        // selection outside the list, such as -1 on an empty spinner, ends the walk with null,
        // which becomes an empty array.
        for (int i = 0; i < level && areas != null; i++) {
            int chosen = areaSpinners[i].getSelectedItemPosition();
            areas = chosen >= 0 && chosen < areas.size() ? areas.getJSONObject(chosen).getJSONArray("children") : null;
        }
        return areas == null ? new JSONArray() : areas;
    }

    /**
     * Replaces this spinner's adapter with the names at its level and recurses down to level 2, so
     * a single call at level 0 rebuilds all three spinners from the top selections.
     */
    private void fill(int level, JSONArray areas) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            names.add(areas.getJSONObject(i).getString("name"));
        }
        areaSpinners[level].setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, names));
        if (level < 2) {
            fill(level + 1, children(level + 1));
        }
    }

    private void save() {
        // Joins the selected names with single spaces and skips spinners with nothing selected,
        // e.g. three choices give "A B C" and a city with no districts gives "A B".
        StringBuilder area = new StringBuilder();
        for (Spinner spinner : areaSpinners) {
            if (spinner.getSelectedItem() != null) {
                area.append(area.length() > 0 ? " " : "").append(spinner.getSelectedItem());
            }
        }
        // All four parts are required; an empty area means no area list has loaded or been chosen.
        if (Tool.isEmpty(nickname.getText().toString()) || Tool.isEmpty(phone.getText().toString())
                || Tool.isEmpty(address.getText().toString()) || area.length() == 0) {
            ToastUtils.showShort("请填写完整的收货地址");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("Address[nickname]", nickname.getText().toString());
        param.put("Address[phone]", phone.getText().toString());
        param.put("Address[area]", area.toString());
        param.put("Address[address]", address.getText().toString());
        // The server takes 1 for the default address and 0 otherwise.
        param.put("Address[isdefault]", isDefault.isChecked() ? "1" : "0");
        MainApi.getSingle().getService().userAddressSave(param).enqueue(new LoadCallBack(mContext, new LoadingDialog(mContext)) {
            @Override
            public void onSuccess(JSONObject data) {
                // The order link is read from the intent only after the save succeeds; it needs
                // both a true confirm flag and a non-zero orderId, otherwise the address is only
                // saved.
                int orderId = getIntent().getIntExtra("orderId", 0);
                if (getIntent().getBooleanExtra("confirm", false) && orderId != 0) {
                    // Uses the new address's user_address_id from the save answer; done waits for
                    // this second call, so a failed confirm leaves the screen open.
                    MainApi.getSingle().getService().confirmAddress(data.getInteger("user_address_id"), orderId)
                            .enqueue(new LoadCallBack(mContext, new LoadingDialog(mContext)) {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    done();
                                }
                            });
                } else {
                    done();
                }
            }
        });
    }

    private void done() {
        ToastUtils.showShort(R.string.setting_success);
        // Result 1 is the code AddressListActivity checks before it reloads its list.
        setResult(1);
        finish();
    }
}
