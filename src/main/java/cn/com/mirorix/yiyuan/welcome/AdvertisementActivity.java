package cn.com.mirorix.yiyuan.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * Shows each entry of the "data" extra in turn, then opens MainActivity after the last one.
 * Tapping the image opens MainActivity with the current entry passed as "advertisement". Tapping
 * the countdown skips without passing it.
 */
public class AdvertisementActivity extends BaseActivity {
    private ImageView iv;
    private TextView skip;
    private int showtime = 3;
    private TimeCount times;
    private JSONArray jsonObject;
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTimeFinish from starting MainActivity after the activity is
        // destroyed.
        if (times != null) {
            times.cancel();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initView();
        // 3 * 1000 = 3000 ms per entry, ticking every second. The same timer is restarted for each
        // entry.
        times = new TimeCount(showtime * 1000, 1000);//构造CountDownTimer对象
        times.start();
        jsonObject = JSON.parseArray(getIntent().getStringExtra("data"));
        setData();
    }

    private void setData() {
        ImageLoader.load(jsonObject.getJSONObject(index).getString("pics"), iv);
    }

    private void initView() {
        iv = findViewById(R.id.iv);
        skip = findViewById(R.id.tiem);
        iv.setOnClickListener(v -> {
            times.cancel();
            startMain();
        });
        skip.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            times.cancel();
            startActivity(intent);
            finish();
        });
    }

    private void onTimeFinish() {
        // After the last index the timer is not restarted and MainActivity opens instead.
        if (index != jsonObject.size() - 1) {
            index++;
            setData();
            times.start();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            onTimeFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时时触发
            // Integer division truncates, so 2999 ms left shows as 2.
            skip.setText(String.format("跳过(%d)秒", millisUntilFinished / 1000));
        }

    }

    private void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("advertisement", jsonObject.getJSONObject(index).toJSONString());
        startActivity(intent);
        finish();
    }
}
