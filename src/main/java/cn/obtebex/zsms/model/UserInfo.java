/*
 * Reply holding the Resp outcome and one User from the user key; getUser returns that same mutable
 * instance.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("user")
    private User user;

    public UserInfo(Resp resp, User user) {
        this.resp = resp;
        this.user = user;
    }

    public Resp getResp() {
        return resp;
    }

    public User getUser() {
        return user;
    }

}
