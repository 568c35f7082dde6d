/*
 * Serializable bean for one shopping-cart entry. It carries brand details, a main goods item,
 * selected totals and an express fee, merchant buy/share flags, a sale link, delivery and contact
 * strings, and the list of ShoppingCartDetail line items. Each member is a plain field with a
 * getter and setter. No method computes or validates anything, so totals, flags and the item list
 * agree only if callers keep them in step.
 */
package com.jp.mt.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable with no declared serialVersionUID means the JVM derives one from the
 * class shape, so adding, removing or retyping a field makes previously serialized instances
 * unreadable.
 */
public class ShoppingCart implements Serializable {

    private int id;
    private int brand_id;
    private String brand_name;
    private String brand_icon;
    private int main_goods_id;
    private String cover_img;
    private String title;
    private float price;
    private float subAmount;//选中的金额
    /**
     * Like subAmount, this is a stored value only: nothing here recomputes it from price,
     * express_fee or the detail list, so a change in selection must be followed by a setter call
     * to refresh it.
     */
    private float subAmountSale;
    private float express_fee;
    private int subQuantity;//选中的件数
    /**
     * Defaults to 0 when never set; the class accepts any int and gives no meaning to other
     * values.
     */
    private int selectBuy = 0;//商家已选择购买
    private int selectShare = 0;//商家已选择分享
    private String sale_url;

    /**
     * The delivery and contact strings start as empty strings, so their getters return non-null
     * values until a setter is handed null.
     */
    private String sender = "";
    private String address = "";
    private String mobile = "";
    private String user_name = "";
    private String province = "";
    private String city = "";
    private String county = "";
    private String message = "";

    /**
     * Unlike the strings above, this list has no default and stays null until setDetial is called;
     * Java serialization of a cart includes it, so the list implementation and its elements must
     * be serializable too, as ShoppingCartDetail is.
     */
    private List<ShoppingCartDetail> detial;//购物车下的商品明细

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_icon() {
        return brand_icon;
    }

    public void setBrand_icon(String brand_icon) {
        this.brand_icon = brand_icon;
    }

    public int getMain_goods_id() {
        return main_goods_id;
    }

    public void setMain_goods_id(int main_goods_id) {
        this.main_goods_id = main_goods_id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getSubAmount() {
        return subAmount;
    }

    public void setSubAmount(float subAmount) {
        this.subAmount = subAmount;
    }

    public float getSubAmountSale() {
        return subAmountSale;
    }

    public void setSubAmountSale(float subAmountSale) {
        this.subAmountSale = subAmountSale;
    }

    public float getExpress_fee() {
        return express_fee;
    }

    public void setExpress_fee(float express_fee) {
        this.express_fee = express_fee;
    }

    public int getSubQuantity() {
        return subQuantity;
    }

    public void setSubQuantity(int subQuantity) {
        this.subQuantity = subQuantity;
    }

    public List<ShoppingCartDetail> getDetial() {
        return detial;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getDetial.
     */
    public void setDetial(List<ShoppingCartDetail> detial) {
        this.detial = detial;
    }

    public int getSelectBuy() {
        return selectBuy;
    }

    public void setSelectBuy(int selectBuy) {
        this.selectBuy = selectBuy;
    }

    public int getSelectShare() {
        return selectShare;
    }

    public void setSelectShare(int selectShare) {
        this.selectShare = selectShare;
    }

    public String getSale_url() {
        return sale_url;
    }

    public void setSale_url(String sale_url) {
        this.sale_url = sale_url;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
