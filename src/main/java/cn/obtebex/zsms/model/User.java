/*
 * Profile of one user: userid, nickname, userimg and gender strings. Unlike the other models it
 * has setters, so a User taken from UserInfo can be changed in place, and the change shows through
 * every holder of the same instance.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class User {

    public User(String userid, String nickname, String userimg, String gender) {
        this.userid = userid;
        this.nickname = nickname;
        this.userimg = userimg;
        this.gender = gender;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserimg() {
        return userimg;
    }

    public String getGender() {
        return gender;
    }

    /**
     * The setters take any value without checks, so passing null clears a field and it reads back
     * as null.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @SerializedName("userid")
    private String userid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("userimg")
    private String userimg;

    @SerializedName("gender")
    private String gender;

}
