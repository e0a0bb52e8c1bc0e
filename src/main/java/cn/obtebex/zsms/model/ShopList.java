/*
 * One page of shops: the Resp outcome, maxpage and the Shop entries, read by Gson from matching
 * keys, with getters that return the stored list itself.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopList {

    public Resp getResp() {
        return resp;
    }

    public List<Shop> getShops() {
        return shops;
    }

    public int getMaxpage() {
        return maxpage;
    }

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("maxpage")
    private int maxpage;

    @SerializedName("shops")
    private List<Shop> shops;

    public ShopList(Resp resp, int maxpage, List<Shop> shops) {
        this.resp = resp;
        this.maxpage = maxpage;
        this.shops = shops;
    }

    /**
     * Leaves out maxpage; each Shop in the list prints through Shop.toString.
     */
    @Override
    public String toString() {
        return "ShopList{" +
                "resp=" + resp +
                ", shops=" + shops +
                '}';
    }
}
