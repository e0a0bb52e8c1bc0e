/*
 * Search reply holding the Resp outcome and the matched Shop entries from the shops key, without
 * the maxpage that ShopList carries.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("shops")
    private List<Shop> shops;

    public SearchResult(Resp resp, List<Shop> shops) {
        this.resp = resp;
        this.shops = shops;
    }

    public Resp getResp() {
        return resp;
    }

    public List<Shop> getShops() {
        return shops;
    }
}
