/*
 * Reply to submitting an order: the Resp outcome and a Receipt from the receipt key, which is null
 * when that key is absent.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class SubmitOrderResult {

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("receipt")
    private Receipt receipt;

    public SubmitOrderResult(Resp resp, Receipt receipt) {
        this.resp = resp;
        this.receipt = receipt;
    }

    public Resp getResp() {
        return resp;
    }

    public Receipt getReceipt() {
        return receipt;
    }
}
