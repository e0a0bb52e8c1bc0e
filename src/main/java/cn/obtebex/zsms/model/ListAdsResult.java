/*
 * Reply listing ads: the Resp outcome and the Ad entries from the ads key, each an adurl and adid
 * pair.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListAdsResult {

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("ads")
    private List<Ad> ads;

    public ListAdsResult(Resp resp, List<Ad> ads) {
        this.resp = resp;
        this.ads = ads;
    }

    public Resp getResp() {
        return resp;
    }

    public List<Ad> getAds() {
        return ads;
    }
}
