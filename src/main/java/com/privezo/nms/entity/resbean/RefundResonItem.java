package com.privezo.nms.entity.resbean;

/**
 * 退款原因选项 (RefundOrderActivity): the reason text and whether it is the selected one.
 */
public class RefundResonItem {
    private String name;
    private boolean select;

    public RefundResonItem(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
