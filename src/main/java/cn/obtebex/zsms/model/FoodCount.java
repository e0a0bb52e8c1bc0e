/*
 * Pairs one Food with an integer count under an id; it is Serializable, and because its Food is
 * too, the whole pair can go through Java serialization.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FoodCount implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("food")
    private Food food;

    @SerializedName("count")
    private int count;

    public FoodCount(String id, Food food, int count) {
        this.id = id;
        this.food = food;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public Food getFood() {
        return food;
    }

    public int getCount() {
        return count;
    }

    /**
     * Nests the Food's own toString output inside, so the result shows both the count and the
     * item's fields.
     */
    @Override
    public String toString() {
        return "FoodCount{" +
                "id='" + id + '\'' +
                ", food=" + food +
                ", count=" + count +
                '}';
    }
}
