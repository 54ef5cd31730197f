/*
 * Holds one slide entry (ad id, ad code, link), filled from a JSON object by Base's reflective
 * constructor.
 */
package cn.com.mirorix.yiyuan.model.audit;

import cn.com.mirorix.yiyuan.model.Base;

import com.alibaba.fastjson.JSONObject;

public class Slide extends Base {

    /**
     * A missing ad_id key leaves adId at 0, and a string key that is present with a null value
     * becomes an empty string.
     */
    public Slide(JSONObject object) {
        super(object);
    }


    /**
     * JSON keys: "ad_id", "ad_code", "link"
     */

    private int adId;
    private String adCode;
    private String link;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
