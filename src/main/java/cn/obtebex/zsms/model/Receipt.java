/*
 * Confirmation data returned after an order is submitted, read from the receipt key of
 * SubmitOrderResult: shop and order ids, order time, xsn and amount.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class Receipt {

    @SerializedName("shopid")
    private String shopid;

    public String getShopid() {
        return shopid;
    }

    @SerializedName("orderid")
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    @SerializedName("ordertime")
    private String ordertime;

    public String getOrdertime() {
        return ordertime;
    }

    @SerializedName("xsn")
    private String xsn;

    public String getXsn() {
        return xsn;
    }

    /**
     * amount is a String here, not a number as in Order, so arithmetic needs an explicit parse,
     * for example Double.parseDouble("25.00") gives 25.0.
     */
    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }

    public Receipt(String shopid, String orderid, String ordertime, String xsn,
                   String amount) {
        this.shopid = shopid;
        this.orderid = orderid;
        this.ordertime = ordertime;
        this.xsn = xsn;
        this.amount = amount;
    }
}
