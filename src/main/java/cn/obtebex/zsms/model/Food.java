/*
 * One menu item as Gson reads it from a foods array: identifiers, icon, prices, counters and unit.
 * It is Serializable, so it can travel inside a FoodCount through Java serialization, and with no
 * setters its values change only by building a new instance.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Food implements Serializable {

    public int getStars() {
        return stars;
    }

    @SerializedName("foodid")
    private String foodid;

    public String getFoodid() {
        return foodid;
    }

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    @SerializedName("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }

    /**
     * price, discount and discountprice arrive as separate JSON numbers; nothing here derives
     * discountprice from the other two, so all three must be supplied.
     */
    @SerializedName("price")
    private double price;

    public double getPrice() {
        return price;
    }

    @SerializedName("discount")
    private double discount;

    public double getDiscount() {
        return discount;
    }

    @SerializedName("saled")
    private int saled;

    public int getSaled() {
        return saled;
    }

    /**
     * status and stars are plain ints with no range checks; a key absent from the JSON leaves the
     * field at 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("stars")
    private int stars;

    public int getStatus() {
        return status;
    }

    @SerializedName("discountprice")
    private double discountprice;

    public double getDiscountprice() {
        return discountprice;
    }

    @SerializedName("unitid")
    private String unitid;

    public String getUnitid() {
        return unitid;
    }

    @SerializedName("unit")
    private String unit;

    public String getUnit() {
        return unit;
    }

    /**
     * Parameter order differs from field order: discountprice comes before stars, status and
     * saled, so positional callers must follow this list.
     */
    public Food(String foodid, String name, String icon, double price,
                double discount, double discountprice, int stars, int status,
                int saled, String unitid, String unit) {
        this.foodid = foodid;
        this.name = name;
        this.icon = icon;
        this.price = price;
        this.discount = discount;
        this.discountprice = discountprice;
        this.stars = stars;
        this.status = status;
        this.saled = saled;
        this.unitid = unitid;
        this.unit = unit;
    }

    /**
     * Prints foodid, name, icon, price, discount, saled and status; this is the text
     * FoodCount.toString embeds for its food.
     */
    @Override
    public String toString() {
        return "Food{" +
                "foodid='" + foodid + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", price=" + price +
                ", discount=" + discount +
                ", saled=" + saled +
                ", status=" + status +
                '}';
    }
}
