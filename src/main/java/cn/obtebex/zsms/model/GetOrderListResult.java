/*
 * One page of orders: the Resp outcome, the Order entries and a maxpage value, each read by Gson
 * from its key.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderListResult {

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("orders")
    private List<Order> orders;

    /**
     * Plain int filled by Gson; with no maxpage key in the reply it stays 0.
     */
    @SerializedName("maxpage")
    private int maxpage;

    public GetOrderListResult(Resp resp, List<Order> orders, int maxpage) {
        this.resp = resp;
        this.orders = orders;
        this.maxpage = maxpage;
    }

    public Resp getResp() {
        return resp;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public List<Order> getOrders() {
        return orders;
    }

}
