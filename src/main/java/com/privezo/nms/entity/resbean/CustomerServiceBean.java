/*
 * A single help-question title. It is set only through the one-argument constructor; the no-arg
 * one leaves it null.
 */
package com.privezo.nms.entity.resbean;

/**
 * 客服问题条目 (CustomerServiceAdapter shows the title).
 */
public class CustomerServiceBean {
    private String title;

    public CustomerServiceBean() {
    }

    public CustomerServiceBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
