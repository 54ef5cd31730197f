/*
 * Fills each row of a user's show-post list. convert first hides all four picture slots, then
 * loads and shows up to four images taken from the post's comma-separated picture string. It sets
 * the name, period text, time and URL-decoded content, and registers child clicks on the goods and
 * show areas for the hosting fragment to tell apart by view id.
 */
package cn.com.mirorix.yiyuan.unbox.hisshow;

import android.support.annotation.Nullable;
import android.view.View;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.model.Show;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.adapter.BaseQuickAdapter;
import com.zenlalio.library.adapter.BaseViewHolder;

import java.net.URLDecoder;
import java.util.List;

public class HisShowAdapter extends BaseQuickAdapter<Show, BaseViewHolder> {

  public HisShowAdapter(@Nullable List<Show> data) {
    this(R.layout.lc_gridview_show_his, data);
  }

  private HisShowAdapter(int layoutResId, List<Show> list) {
    super(layoutResId, list);
  }

  @Override
  protected void convert(BaseViewHolder helper, Show item) {
    // Slot order decides placement: the first picture in the string goes to pic1.
    int[] img = { R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4 };
    // A recycled cell first hides the pictures of the post it showed before.
    for (int id : img) {
      helper.getView(id).setVisibility(View.GONE);
    }
    if (!Tool.isEmpty(item.getPics())) {
      String[] pics = item.getPics().split(",");
      int i = 0;
      for (String pic : pics) {
        // Example: "a,b,c,d,e" splits into five entries; after d, i is 4, so e is skipped and pic1
        // to pic4 show a to d. With just "a", only pic1 turns visible.
        if (i == 4) break;
        ImageLoader.load(mContext, pic, helper.getView(img[i]), 60, 60);
        helper.getView(img[i]).setVisibility(View.VISIBLE);
        i++;
      }
    }
    helper.setText(R.id.name, item.getName())
      .setText(R.id.small, "商品期数: " + item.getTimesNum())
      .setText(R.id.time, item.getCtime())
      .setText(R.id.content, URLDecoder.decode(item.getContent()));

    helper.addOnClickListener(R.id.goods_layout)
      .addOnClickListener(R.id.show_layout);
  }
}
