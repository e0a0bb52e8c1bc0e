/*
 * One shop entry shared by ShopList and SearchResult: ids and display text, x and y coordinates,
 * stars, cpp, distance, discount and phone. Gson fills it from the key named on each field, and no
 * setters exist.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class Shop {

    @SerializedName("shopid")
    private String shopid;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("bizloc")
    private String bizloc;
    @SerializedName("taste")
    private String taste;
    /**
     * The JSON keys x and y land in coordX and coordY, and getX and getY read them back; they stay
     * Strings, so numeric use must parse them, for example Double.parseDouble("31.2") gives 31.2.
     */
    @SerializedName("x")
    private String coordX;
    @SerializedName("y")
    private String coordY;
    @SerializedName("stars")
    private int stars;
    /**
     * cpp and distance are ints here while Order.cpp is a double, so a fractional JSON value for
     * either fails Gson's int parsing.
     */
    @SerializedName("cpp")
    private int cpp;
    @SerializedName("distance")
    private int distance;
    @SerializedName("discount")
    private double discount;
    @SerializedName("phone")
    private String phone;


    public String getShopid() {
        return shopid;
    }

    public String getName() {
        return name;
    }

    /**
     * Prints the coordinates under the JSON names x and y, not under the field names.
     */
    @Override
    public String toString() {
        return "Shop{" +
                "shopid='" + shopid + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", bizloc='" + bizloc + '\'' +
                ", taste='" + taste + '\'' +
                ", x='" + coordX + '\'' +
                ", y='" + coordY + '\'' +
                ", stars=" + stars +
                ", cpp=" + cpp +
                ", distance=" + distance +
                ", discount=" + discount +
                ", phone='" + phone + '\'' +
                '}';
    }

    public String getIcon() {
        return icon;
    }

    public String getBizloc() {
        return bizloc;
    }

    public String getTaste() {
        return taste;
    }

    public String getX() {
        return coordX;
    }

    public String getY() {
        return coordY;
    }

    public int getStars() {
        return stars;
    }

    public int getCpp() {
        return cpp;
    }

    public int getDistance() {
        return distance;
    }

    public double getDiscount() {
        return discount;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Takes the coordinates as coordX then coordY, between taste and stars, in the same order as
     * the fields.
     */
    public Shop(String shopid, String name, String icon, String bizloc,
                String taste, String coordX, String coordY, int stars, int cpp,
                int distance, double discount, String phone) {
        this.shopid = shopid;
        this.name = name;
        this.icon = icon;
        this.bizloc = bizloc;
        this.taste = taste;
        this.coordX = coordX;
        this.coordY = coordY;
        this.stars = stars;
        this.cpp = cpp;
        this.distance = distance;
        this.discount = discount;
        this.phone = phone;
    }
}
