/*
 * Reply for one ad: the Resp outcome plus an AdDetail read from the addetail key into the field
 * named detail.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class ViewAdResult {

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("addetail")
    private AdDetail detail;

    public ViewAdResult(Resp resp, AdDetail detail) {
        this.resp = resp;
        this.detail = detail;
    }

    public Resp getResp() {
        return resp;
    }

    public AdDetail getDetail() {
        return detail;
    }

    /**
     * Embeds Resp and AdDetail through their own toString forms.
     */
    @Override
    public String toString() {
        return "ViewAdResult{" +
                "resp=" + resp +
                ", detail=" + detail +
                '}';
    }
}
