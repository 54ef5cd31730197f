/*
 * Shows a list of coupons parsed from the "data" extra and returns the tapped one to the caller.
 * Nothing is fetched here; a tap ends the activity with result code 2, and a back press ends it
 * with no result.
 */
package cn.com.mirorix.yiyuan.user.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.bean.TicketBean;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.zenlalio.library.wedit.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a coupon at checkout from the "data" extra (the order's usable coupons as JSON). The
 * choice goes back as result 2 with its "coin", "name" and "id" (the user's coupon id).
 */
public class PayTicketActivity extends BaseActivity {
    private Toolbar toolbar;
    private RecyclerView list;
    private LoadStatusLayout loadStatusLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_ticket;
    }

    @Override
    protected void initViewById() {
        toolbar = findViewById(R.id.toolbar);
        list = findViewById(R.id.list);
        loadStatusLayout = findViewById(R.id.loadStatusLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle("选择积分券");
        toolbar.setNavigationOnClickListener(v -> finish());
        // A missing or unparsable extra may give null, which is turned into an empty list below.
        List<TicketBean> tickets = Lson.toList(getIntent().getStringExtra("data"), new TypeToken<List<TicketBean>>() {
        });
        if (tickets == null) {
            tickets = new ArrayList<>();
        }
        // An empty list shows the empty view, but the adapter is still attached, with no rows.
        if (tickets.isEmpty()) {
            loadStatusLayout.setViewState(LoadStatusLayout.EMPTY);
        }
        // A final alias, so the click lambda can read the list.
        final List<TicketBean> choices = tickets;
        TicketAdapter adapter = new TicketAdapter(choices, true);
        // Only child-view clicks choose a coupon; position indexes the same list the adapter
        // shows.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            TicketBean ticket = choices.get(position);
            Intent intent = new Intent();
            intent.putExtra("coin", ticket.coin);
            intent.putExtra("name", ticket.name);
            // Returns user_coupon_id, the id of the user's coupon, together with its coin value
            // and name.
            intent.putExtra("id", ticket.user_coupon_id);
            // Result code 2 is what the caller checks to use the coupon; finishing straight away
            // returns this single choice.
            setResult(2, intent);
            finish();
        });
        list.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        list.setAdapter(adapter);
    }
}
