/*
 * Reply to an order status change: the shared Resp outcome plus a status string, both taken by
 * Gson from the resp and status keys.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class ChangeOrderStatusResult {

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("status")
    private String status;

    public ChangeOrderStatusResult(Resp resp, String status) {
        this.resp = resp;
        this.status = status;
    }

    public Resp getResp() {
        return resp;
    }

    public String getStatus() {
        return status;
    }

}
