/*
 * A bottom-sheet fragment that lets the user pick how many times to join one goods item, then
 * places the order and opens payment. newInstance stores the goods and an optional list position
 * as arguments, and onCreateView reads them to compute lastCount, the ceiling for count. That
 * ceiling is the smaller of the remaining joins and the remaining purchase limit. The plus and
 * minus buttons, the "all" button, the presets and the EditText all change count within 0 to
 * lastCount, and each change of the text recomputes the price as count times the minimum price.
 * Submitting posts the order; a code 1 reply opens PayActivity, and a result of 1 from it is
 * passed to the parent fragment and the listener before the sheet is dismissed.
 */
package cn.com.mirorix.yiyuan.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.exchange.PayActivity;
import cn.com.mirorix.yiyuan.httpback.SimpleCallBack;
import cn.com.mirorix.yiyuan.imp.TextChangedListener;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.PushHelper;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private Context mContext;
    private Goods goods;
    private int position;

    private View rootView;

    private OnDialogListener mListener;

    private ImageView goodPic;
    private TextView goodsName, re, left, joinMin, price,
            p5, p10, p50, p100, limit_count;
    private EditText set;
    private View add, sub, all, submitBtn;

    /**
     * A value of 0 means the goods has no per-user limit; any other value shows the limit label
     * and caps lastCount by purchaseEd.
     */
    private int purchaseLimit;
    /**
     * Used as the number of limited purchases the user has left, as the limit label shows.
     */
    private int purchaseEd;

    /**
     * The number of joins currently selected; it starts at 1.
     */
    private int count = 1;
    /**
     * Worked example: joinRe 100 and joinEd 70 give 30.
     */
    private int totalLastCount = 0; //剩余
    /**
     * The highest value count may take; the clicks, the text watcher and toastLimit all compare
     * against it.
     */
    private int lastCount = 0;

    public static BottomSheetDialog newInstance(Goods goods, int position) {
        Bundle args = new Bundle();
        args.putSerializable("goods", goods);
        // The int is boxed as an Integer, and getInt in onCreateView reads it back.
        args.putSerializable("position", position);

        BottomSheetDialog fragment = new BottomSheetDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a position, getInt's default of 0 is used.
     */
    public static BottomSheetDialog newInstance(Goods goods) {
        Bundle args = new Bundle();
        args.putSerializable("goods", goods);

        BottomSheetDialog fragment = new BottomSheetDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity, used for image loading, dialogs and the request callback.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A kept rootView is detached from its old parent so it can be returned again without a
        // second inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.lc_fragment_bottom_sheet_cart, container, false);
        }

        // Needs the arguments set by newInstance, because getArguments is dereferenced directly.
        goods = (Goods) getArguments().getSerializable("goods");
        position = getArguments().getInt("position", 0);

        purchaseLimit = goods.getIsPurchaseLimit();
        purchaseEd = goods.getPurchaseEd();

        totalLastCount = goods.getJoinRe() - goods.getJoinEd();

        initView();
        setListener();
        //总剩余与限购剩余之取小
        if (purchaseLimit == 0) {
            limit_count.setVisibility(View.GONE);
            lastCount = totalLastCount;
        } else {
            limit_count.setVisibility(View.VISIBLE);
            limit_count.setText("剩余限购次数: " + purchaseEd);
            if (purchaseEd == 0) {
                lastCount = purchaseEd;
            } else if (purchaseEd > totalLastCount) {
                lastCount = totalLastCount;
            } else if (purchaseEd <= totalLastCount) {
                lastCount = purchaseEd;
            }
        }

        return rootView;
    }

    private void initView() {
        goodsName = rootView.findViewById(R.id.name);
        goodPic = rootView.findViewById(R.id.pic);
        re = rootView.findViewById(R.id.re);
        left = rootView.findViewById(R.id.left);
        joinMin = rootView.findViewById(R.id.join_min);
        add = rootView.findViewById(R.id.add);
        sub = rootView.findViewById(R.id.sub);
        all = rootView.findViewById(R.id.all);
        set = rootView.findViewById(R.id.set);
        price = rootView.findViewById(R.id.price);
        submitBtn = rootView.findViewById(R.id.submit);
        p5 = rootView.findViewById(R.id.p5);
        p10 = rootView.findViewById(R.id.p10);
        p50 = rootView.findViewById(R.id.p50);
        p100 = rootView.findViewById(R.id.p100);
        limit_count = rootView.findViewById(R.id.limit_count);

        // The price is first computed with the starting count of 1.
        ImageLoader.round(mContext, goods.getPic(), goodPic, 60.0F, 60.0F);
        goodsName.setText(goods.getName());
        re.setText(String.valueOf(goods.getJoinRe()));
        left.setText(String.valueOf(totalLastCount));
        joinMin.setText(String.format(getString(R.string.join_min), goods.getPriceMin()));
        price.setText(String.valueOf(goods.getPriceMin() * count));
        // This is set before setListener attaches the watcher, so the initial "1" is not run
        // through the clamping logic.
        set.setText(String.valueOf(1));
        p5.setText(String.valueOf(5));
        p10.setText(String.valueOf(10));
        p50.setText(String.valueOf(50));
        p100.setText(String.valueOf(100));
    }

    private void setListener() {
        add.setOnClickListener(this);
        sub.setOnClickListener(this);
        all.setOnClickListener(this);
        p5.setOnClickListener(this);
        p10.setOnClickListener(this);
        p50.setOnClickListener(this);
        p100.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // Keeps count in step with typed text. For example, with lastCount 30, typing 45 sets
        // count to 30 and the price to 30 times the minimum price; afterTextChanged then rewrites
        // the text to "30" and shows the limit toast.
        set.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onChanged(String s) {
                if (s.equals("")) {
                    // Writing "0" triggers the watcher again with "0", which sets count to 0.
                    set.setText("0");
                    count = 0;
                } else if (Integer.valueOf(s) <= lastCount) {
                    count = Integer.valueOf(s);
                } else {
                    count = lastCount;
                }
                price.setText(String.valueOf(count * goods.getPriceMin()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                if (!text.equals("")) {
                    // The rewritten value equals lastCount, so the next pass through the watcher
                    // does not clamp again.
                    if (Integer.valueOf(text) > lastCount) {
                        set.setText(String.valueOf(lastCount));
                        toastLimit(lastCount);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                if (count < lastCount) {
                    count++;
                } else {
                    toastLimit(lastCount);
                    Logger.logd("达到购买上限");
                }
                // Each case ends with setText, so the watcher recomputes the price from the new
                // text.
                set.setText(String.valueOf(count));
                break;
            case R.id.sub:
                // The minus button stops at 0, never going negative.
                if (count > 0) {
                    count--;
                } else {
                    Logger.logd("购买次数不可小于0");
                }
                set.setText(String.valueOf(count));
                break;
            case R.id.all:
                count = lastCount;
                set.setText(String.valueOf(count));

                // The "all" button shows a toast only for limited goods: the limit count, or
                // "您已购买" when nothing is left.
                if (purchaseLimit > 0) {
                    if (lastCount > 0) {
                        ToastUtils.showShort(String.format("该商品限购%d次", lastCount));
                    } else {
                        ToastUtils.showShort("您已购买");
                    }
                }
                break;
            // Each preset takes the smaller of its number and lastCount. For example, lastCount 8
            // with p10 gives count 8 and a limit toast.
            case R.id.p5:
                if (lastCount >= 5) {
                    count = 5;
                } else {
                    count = lastCount;
                    toastLimit(lastCount);
                }
                set.setText(String.valueOf(count));
                break;
            case R.id.p10:
                if (lastCount >= 10) {
                    count = 10;
                } else {
                    count = lastCount;
                    toastLimit(lastCount);
                }
                set.setText(String.valueOf(count));
                break;
            case R.id.p50:
                if (lastCount >= 50) {
                    count = 50;
                } else {
                    count = lastCount;
                    toastLimit(lastCount);
                }
                set.setText(String.valueOf(count));
                break;
            case R.id.p100:
                if (lastCount >= 100) {
                    count = 100;
                } else {
                    count = lastCount;
                    toastLimit(lastCount);
                }
                set.setText(String.valueOf(count));
                break;
            case R.id.submit:
                // Limited goods need remaining purchases, a non-zero count, and typed text no
                // larger than count. Unlimited goods only need count above 0.
                if (purchaseLimit > 0) {
                    if (lastCount > 0) {
                        if (count == 0) {
                            ToastUtils.showShort("请选择要参与的次数");
                        } else if (Integer.valueOf(set.getText().toString()) > count) {
                            ToastUtils.showShort(String.format("该商品限购%d次", count));
                        } else {
                            sendData();
                        }
                    } else {
                        ToastUtils.showShort("您已购买");
                    }
                } else if (count > 0) {
                    sendData();
                } else {
                    ToastUtils.showShort("请选择要参与的次数");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Limited goods show either the limit or "您已购买" when remaining is 0; unlimited goods show how
     * many joins are left.
     */
    private void toastLimit(int remaining) {
        if (purchaseLimit > 0) {
            if (remaining > 0) {
                ToastUtils.showShort(String.format("该商品限购%d次", remaining));
            } else {
                ToastUtils.showShort("您已购买");
            }
        } else {
            ToastUtils.showShort(String.format("该商品剩余%d次", remaining));
        }
    }

    /**
     * Sends a single-item cart, for example [{"goods_id":..., "count":5}], as a JSON array string.
     */
    private void sendData() {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("goods_id", goods.getGoodsId());
        object.put("count", count);
        array.add(object);
        if (!array.isEmpty()) {
            MainApi.getSingle().getService()
                    .orderCart(array.toString())
                    .enqueue(new SimpleCallBack(mContext) {

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            if (jsonObject.getInteger("code") == 1) {
                                Intent intent = new Intent(mContext, PayActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("data", jsonObject.getString("data"));
                                // Started from the fragment, so the result returns to this
                                // fragment's onActivityResult with request code 1.
                                startActivityForResult(intent, 1);
                            } else if (jsonObject.getInteger("code") == -14) {
                                InfoStore.clearUserId();
                                InfoStore.saveRegStateOld();

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    CookieSyncManager.createInstance(mContext);
                                }
                                CookieManager.getInstance().removeAllCookie();
                                InfoStore.saveRegStateOld();

                                PushHelper.delete(jsonObject.getString("user_id"));
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivityForResult(intent, 3);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 counts as a completed payment. The parent fragment receives
        // it as request 11 with result 1, along with the position and the returned count; the
        // listener gets the position and the local count.
        if (requestCode == 1 && resultCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            if (data != null)
                intent.putExtra("count", data.getIntExtra("count", 0));
            if (getParentFragment() != null) {
                getParentFragment().onActivityResult(11, 1, intent);
            }

            if (mListener != null) {
                mListener.onDialogClick(position, count);
            }
        }

        // Dismisses after every result, including the login request and cancelled payments.
        dismiss();
    }

    public void setOnDialogListener(OnDialogListener mListener) {
        this.mListener = mListener;
    }

    public interface OnDialogListener {
        void onDialogClick(int position, int count);
    }
}
