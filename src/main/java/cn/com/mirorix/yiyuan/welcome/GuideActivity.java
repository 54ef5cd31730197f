package cn.com.mirorix.yiyuan.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.httpback.SimpleCallBack;
import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import com.alibaba.fastjson.JSONObject;

/**
 * Three-page horizontal guide shown on first launch, ending in the advert or main screen.
 */
public class GuideActivity extends BaseActivity {
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    LinearLayout dotParent;
    RecyclerView guideRecycler;
    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper pagerSnapHelper;
    /**
     * The order matches dot1 to dot3 and the adapter position. getItemCount returns a fixed 3, so
     * this array must keep exactly three entries.
     */
    private int[] guideImages = new int[]{R.mipmap.lc_guid1, R.mipmap.lc_guid2, R.mipmap.lc_guid3};

    @Override
    protected int getLayoutId() {
        return R.layout.lc_activity_guide;
    }

    @Override
    protected void initViewById() {
        guideRecycler = findViewById(R.id.guid_recycler);
        dot1 = findViewById(R.id.dot_1);
        dot2 = findViewById(R.id.dot_2);
        dot3 = findViewById(R.id.dot_3);
        dotParent = findViewById(R.id.dot_parent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDotColor(0);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        guideRecycler.setLayoutManager(linearLayoutManager);
        pagerSnapHelper = new PagerSnapHelper();
        // The snap helper settles each swipe on one full page. This means the first visible
        // position equals the current page once scrolling is idle.
        pagerSnapHelper.attachToRecyclerView(guideRecycler);
        guideRecycler.setAdapter(new GuideAdapter());
        guideRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dots change only after scrolling stops, when the snapped page is final.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                    setDotColor(firstVisible);
                }
            }
        });
    }

    /**
     * Leaving the guide in any way marks first-open as done and finishes it, including pressing
     * home or starting the next activity. This means the guide is not shown again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        InfoStore.saveIsFirstOpen(false);
        finish();
    }

    /**
     * All dots are reset to the inactive image, then the one at position is highlighted. The last
     * page hides the whole dot row. Any position other than 1 or 2 highlights the first dot.
     */
    private void setDotColor(int position) {
        dot1.setImageResource(R.drawable.lc_guid_point_2);
        dot2.setImageResource(R.drawable.lc_guid_point_2);
        dot3.setImageResource(R.drawable.lc_guid_point_2);
        dotParent.setVisibility(View.VISIBLE);
        switch (position) {
            case 1:
                dot2.setImageResource(R.drawable.lc_guid_point_1);
                break;
            case 2:
                dot3.setImageResource(R.drawable.lc_guid_point_1);
                dotParent.setVisibility(View.GONE);
                break;
            default:
                dot1.setImageResource(R.drawable.lc_guid_point_1);
                break;
        }
    }

    class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Each page is a bare ImageView filling the parent, with the image stretched by
            // FIT_XY.
            ImageView imageView = new ImageView(viewGroup.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return new Holder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            holder.imageView.setImageResource(guideImages[i]);
            // Only a tap on the last page moves on; taps on earlier pages do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (i == 2) {
                    enterMainActivity();
                }
            });
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView imageView;

            Holder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView;
            }
        }
    }

    /**
     * With an empty ad list it goes straight to MainActivity. Otherwise the list is passed as a
     * JSON string in the "data" extra that AdvertisementActivity parses.
     */
    private void enterMainActivity() {
        InfoStore.saveIsFirstOpen(false);
        MainApi.getSingle().getService().advert().enqueue(new SimpleCallBack(mContext) {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.getJSONObject("data").getJSONArray("list").size() < 1) {
                    startActivity(new Intent(mContext, MainActivity.class));
                } else {
                    Intent intent = new Intent(mContext, AdvertisementActivity.class);
                    intent.putExtra("data", data.getJSONObject("data").getJSONArray("list").toJSONString());
                    startActivity(intent);
                }
                finish();
            }
        });
    }
}
