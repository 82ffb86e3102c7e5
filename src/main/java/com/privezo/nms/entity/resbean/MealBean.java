package com.privezo.nms.entity.resbean;

/**
 * 套餐 (only the item type of HorizonyalMealAdapter; no member is read).
 */
public class MealBean {
}
