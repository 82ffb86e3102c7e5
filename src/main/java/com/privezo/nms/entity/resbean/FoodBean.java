package com.privezo.nms.entity.resbean;

import android.content.Context;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 菜品 (built by MealPresenter from GET /new-qms/good/getList: goodsId, goodsName, goodsLogo,
 * price in yuan, buyNum as the sales text, typeName). selectCount is the count in the cart.
 * Serializable: the cart travels to OrderReviewActivity as the "FoodList" extra.
 */
public class FoodBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /** Unit price in yuan. */
    private BigDecimal price;
    private String icon;
    /** Sales text from the server ("buyNum"). */
    private String sale;
    /** Category name (typeName); the cart counts per category. */
    private String type;
    /** Count of this food in the cart. */
    private long selectCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(long selectCount) {
        this.selectCount = selectCount;
    }

    /** The unit price for display, e.g. "￥12.50". */
    public String getStrPrice(Context context) {
        return getStrPrice(context, price);
    }

    /** Any amount in yuan formatted like the unit price (CarAdapter passes price * count). */
    public String getStrPrice(Context context, BigDecimal amount) {
        return BeanFormats.yuan(amount);
    }
}
