package com.privezo.nms.entity.resbean;

/**
 * 菜品分类 (built by MealPresenter from the "typeName" of each group of GET /new-qms/good/getList).
 */
public class TypeBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
