/*
 * Connects a MyFragment to its layout: the constructor finds twelve views by id and stores them in
 * the fragment's fields, then gives eighteen clickable views a listener that forwards each click
 * to target.click. Each clickable view is also kept in a field here so that unbind can detach its
 * listener later. unbind undoes both halves and works once per binding; a second call throws. The
 * ids wired here must match MyFragment's @OnClick list, since click switches on the clicked view's
 * id.
 */
package cn.com.mirorix.yiyuan.audit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null target marks the binding as
     * already released.
     */
    protected T target;

    /**
     * These eighteen fields each keep one clickable view only so unbind can remove its listener
     * and drop the reference; the constructor fixes which field holds which view, for example
     * view2131231047 holds the logout view.
     */
    private View view2131231047;
    private View view2131231080;
    private View view2131231081;
    private View view2131231111;
    private View view2131231113;
    private View view2131231115;
    private View view2131231117;
    private View view2131231243;
    private View view2131231341;
    private View view2131231343;
    private View view2131230758;
    private View view2131230752;
    private View view2131231247;
    private View view2131230950;
    private View view2131231217;
    private View view2131230757;
    private View view2131230852;
    private View view2131230773;

    /**
     * The constructor touches views and sets listeners, so it must run on the main thread, as
     * Android view calls require.
     */
    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable lookup: assigned, copied into its own field, given a listener,
        // then overwritten by the next lookup.
        View view;
        // findRequiredViewAsType throws, naming the quoted field, if source lacks the id or the
        // view isn't of the given class, so a layout change that drops or retypes one of these
        // views fails at bind time instead of leaving a null.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.favoriteCount = Utils.findRequiredViewAsType(source, R.id.favorite_count, "field 'favoriteCount'", TextView.class);
        target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", TextView.class);
        target.order0Count = Utils.findRequiredViewAsType(source, R.id.order_0_count, "field 'order0Count'", TextView.class);
        target.order1Count = Utils.findRequiredViewAsType(source, R.id.order_1_count, "field 'order1Count'", TextView.class);
        target.order2Count = Utils.findRequiredViewAsType(source, R.id.order_2_count, "field 'order2Count'", TextView.class);
        target.order3Count = Utils.findRequiredViewAsType(source, R.id.order_3_count, "field 'order3Count'", TextView.class);
        target.balanceCount = Utils.findRequiredViewAsType(source, R.id.balance_count, "field 'balanceCount'", TextView.class);
        target.ticketCount = Utils.findRequiredViewAsType(source, R.id.ticket_count, "field 'ticketCount'", TextView.class);
        target.scoreCount = Utils.findRequiredViewAsType(source, R.id.score_count, "field 'scoreCount'", TextView.class);
        // Like every row below, logout passes the clicked view to target.click, which tells rows
        // apart by view.getId().
        view = Utils.findRequiredView(source, R.id.logout, "method 'click'");
        view2131231047 = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind clears it. DebouncingOnClickListener filters a second click in quick succession,
        // so a double tap starts one logout request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The remaining blocks repeat the same three steps; their order differs from the @OnClick
        // list, but only the id matters to click.
        view = Utils.findRequiredView(source, R.id.setting, "method 'click'");
        view2131231243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_favorite, "method 'click'");
        view2131231080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_message, "method 'click'");
        view2131231081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_order, "method 'click'");
        view2131230758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // order_0 through order_3 are four separate rows, each mapped by click to its own order
        // page, alongside the order0Count to order3Count counters bound above.
        view = Utils.findRequiredView(source, R.id.order_0, "method 'click'");
        view2131231111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_1, "method 'click'");
        view2131231113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_2, "method 'click'");
        view2131231115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_3, "method 'click'");
        view2131231117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // all_money and balance_layout are separate views with separate listeners even though
        // click sends both to the same page.
        view = Utils.findRequiredView(source, R.id.all_money, "method 'click'");
        view2131230757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.balance_layout, "method 'click'");
        view2131230773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket_layout, "method 'click'");
        view2131231343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_layout, "method 'click'");
        view2131231217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment, "method 'click'");
        view2131230852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop, "method 'click'");
        view2131231247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket, "method 'click'");
        view2131231341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.history, "method 'click'");
        view2131230950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // address is the last of the eighteen; a new row needs a field above, a block like this
        // one, a matching pair of lines in unbind and a case in MyFragment.click.
        view = Utils.findRequiredView(source, R.id.address, "method 'click'");
        view2131230752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    /**
     * A subclass that overrides unbind must call this version so the fragment fields and listeners
     * are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, a profile response landing late finds these fields null, and the null checks
        // in MyFragment.setData skip those views.
        target.scrollView = null;
        target.avatar = null;
        target.nickname = null;
        target.favoriteCount = null;
        target.messageCount = null;
        target.order0Count = null;
        target.order1Count = null;
        target.order2Count = null;
        target.order3Count = null;
        target.balanceCount = null;
        target.ticketCount = null;
        target.scoreCount = null;

        // Each clickable view first loses its listener, which breaks the link to the fragment
        // through the captured target, and then its field is cleared so this binding no longer
        // holds the view.
        view2131231047.setOnClickListener(null);
        view2131231047 = null;
        view2131231243.setOnClickListener(null);
        view2131231243 = null;
        view2131231080.setOnClickListener(null);
        view2131231080 = null;
        view2131231081.setOnClickListener(null);
        view2131231081 = null;
        view2131230758.setOnClickListener(null);
        view2131230758 = null;
        view2131231111.setOnClickListener(null);
        view2131231111 = null;
        view2131231113.setOnClickListener(null);
        view2131231113 = null;
        view2131231115.setOnClickListener(null);
        view2131231115 = null;
        view2131231117.setOnClickListener(null);
        view2131231117 = null;
        view2131230757.setOnClickListener(null);
        view2131230757 = null;
        view2131230773.setOnClickListener(null);
        view2131230773 = null;
        view2131231343.setOnClickListener(null);
        view2131231343 = null;
        view2131231217.setOnClickListener(null);
        view2131231217 = null;
        view2131230852.setOnClickListener(null);
        view2131230852 = null;
        view2131231247.setOnClickListener(null);
        view2131231247 = null;
        view2131231341.setOnClickListener(null);
        view2131231341 = null;
        view2131230950.setOnClickListener(null);
        view2131230950 = null;
        view2131230752.setOnClickListener(null);
        view2131230752 = null;

        // Cleared last, after every use of target's fields; this null is what the check at the top
        // of unbind tests.
        this.target = null;
    }
}
