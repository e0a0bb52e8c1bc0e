/*
 * Detail reply for one order: the Resp outcome, the FoodOrder lines under fooditems and the status
 * string, each mapped by Gson from its key; the getters return the stored list itself.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderInfoResult {

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("fooditems")
    private List<FoodOrder> fooditems;

    @SerializedName("status")
    private String status;

    public GetOrderInfoResult(Resp resp, List<FoodOrder> fooditems, String status) {
        this.resp = resp;
        this.fooditems = fooditems;
        this.status = status;
    }

    public Resp getResp() {
        return resp;
    }

    public List<FoodOrder> getFooditems() {
        return fooditems;
    }

    public String getStatus() {
        return status;
    }

}
