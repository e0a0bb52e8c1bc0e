/*
 * One page of a shop's menu: the Resp outcome, the category list, the chosen catid, the shop name,
 * maxpage and the Food items, all read by Gson from matching keys.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodList {

    @SerializedName("resp")
    private Resp resp;

    @SerializedName("cats")
    private List<Cat> cats;

    @SerializedName("catid")
    private String catid;

    @SerializedName("shopname")
    private String shopname;

    public String getShopname() {
        return shopname;
    }

    public Resp getResp() {
        return resp;
    }

    public List<Cat> getCats() {
        return cats;
    }

    public String getCatid() {
        return catid;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public List<Food> getFoods() {
        return foods;
    }

    /**
     * Declared after its getter, but Gson maps by annotation, not position; an absent maxpage key
     * leaves it at 0.
     */
    @SerializedName("maxpage")
    private int maxpage;

    @SerializedName("foods")
    private List<Food> foods;

    public FoodList(Resp resp, List<Cat> cats, String catid, String shopname,
                    int maxpage, List<Food> foods) {
        this.resp = resp;
        this.cats = cats;
        this.catid = catid;
        this.shopname = shopname;
        this.maxpage = maxpage;
        this.foods = foods;
    }
}
