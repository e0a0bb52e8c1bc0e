/*
 * Reply carrying only the Resp outcome, for calls that return nothing else.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class SimpleResult {

    @SerializedName("resp")
    private Resp resp;

    public Resp getResp() {
        return resp;
    }

    @Override
    public String toString() {
        // Delegates to Object, giving the class name and hash rather than the resp contents.
        return super.toString();
    }

    public SimpleResult(Resp resp) {
        this.resp = resp;
    }
}
