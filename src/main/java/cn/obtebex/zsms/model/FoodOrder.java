/*
 * One line of an order: food id, name, price, count and unit id, with an optional unit text, as
 * held in the fooditems list of GetOrderInfoResult.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class FoodOrder {

    @SerializedName("foodid")
    private String foodid;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private double price;

    @SerializedName("count")
    private int count;

    @SerializedName("unitid")
    private String unitid;

    @SerializedName("unit")
    private String unit;

    /**
     * The five-argument form leaves unit unset, so getUnit then returns null.
     */
    public FoodOrder(String foodid, String name, double price, int count, String unitid) {
        this.foodid = foodid;
        this.name = name;
        this.price = price;
        this.count = count;
        this.unitid = unitid;
    }

    /**
     * Same as the five-argument form plus unit; price and count are kept apart and no total is
     * stored.
     */
    public FoodOrder(String foodid, String name, double price, int count, String unitid, String unit) {
        this.foodid = foodid;
        this.name = name;
        this.price = price;
        this.count = count;
        this.unitid = unitid;
        this.unit = unit;
    }

    public String getFoodid() {
        return foodid;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public String getUnitid() {
        return unitid;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Prints only foodid, name, price and count, leaving out unitid and unit.
     */
    @Override
    public String toString() {
        return "FoodOrder{" +
                "foodid='" + foodid + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", count=" + count +
                '}';
    }
}
