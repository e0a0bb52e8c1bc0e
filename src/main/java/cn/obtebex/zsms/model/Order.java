/*
 * One order as Gson reads it from an orders array: ids, time, shop name and icon, location and
 * taste text, amounts, status, counts, pay flags and estimated time. It is Serializable so it can
 * be passed whole, and with no setters its values are fixed at construction or deserialization.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Order implements Serializable {

    @SerializedName("orderid")
    private String orderid;

    @SerializedName("ordertime")
    private String ordertime;

    @SerializedName("shopid")
    private String shopid;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("location")
    private String location;

    @SerializedName("taste")
    private String taste;

    /**
     * amount and cpp are doubles here, whereas Shop keeps cpp as an int and Receipt keeps amount
     * as a String.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("cpp")
    private double cpp;

    @SerializedName("status")
    private String status;

    @SerializedName("foodcount")
    private int foodcount;

    @SerializedName("stars")
    private int stars;

    @SerializedName("xsn")
    private String xsn;

    /**
     * Exposed through getPersonNum, not a getter named after headcount, so a search by the JSON
     * key will not find it.
     */
    @SerializedName("headcount")
    private int headcount;

    public int getPersonNum() {
        return headcount;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getFoodcount() {
        return foodcount;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getShopid() {
        return shopid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getXsn() {
        return xsn;
    }

    public String getLocation() {
        return location;
    }

    public String getTaste() {
        return taste;
    }

    public double getCpp() {
        return cpp;
    }

    public int getStars() {
        return stars;
    }

    /**
     * These three getters are named apart from their keys: getPayStatus returns payflag,
     * getPayCapability returns paycap and getEstTime returns estimatedtime.
     */
    public int getPayStatus() {
        return payflag;
    }

    public int getPayCapability() {
        return paycap;
    }

    public String getEstTime() {
        return estimatedtime;
    }

    /**
     * Declared after the getters that read them; Gson maps by the annotation, so position has no
     * effect, and a missing key leaves 0 or null.
     */
    @SerializedName("payflag")
    private int payflag;

    @SerializedName("paycap")
    private int paycap;

    @SerializedName("estimatedtime")
    private String estimatedtime;

    /**
     * Takes seventeen positional arguments with headcount, payflag, paycap and estimatedtime last;
     * swapping adjacent ints such as foodcount and stars still compiles but swaps the values.
     */
    public Order(String orderid, String ordertime, String shopid, String name,
                 String icon, String location, String taste, double amount,
                 double cpp, String status, int foodcount, int stars, String xsn,
                 int headcount, int payflag, int paycap, String estimatedtime) {
        this.orderid = orderid;
        this.ordertime = ordertime;
        this.shopid = shopid;
        this.name = name;
        this.icon = icon;
        this.location = location;
        this.taste = taste;
        this.amount = amount;
        this.cpp = cpp;
        this.status = status;
        this.foodcount = foodcount;
        this.stars = stars;
        this.xsn = xsn;
        this.headcount = headcount;
        this.payflag = payflag;
        this.paycap = paycap;
        this.estimatedtime = estimatedtime;
    }
}
