package com.privezo.nms.entity.sqlbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 搜索历史记录（greenDAO 实体，表 SEARCH_LABEL_BEAN）。
 * itemName is unique, so insertOrReplace of a keyword already saved replaces the old row: the new
 * row gets a new, higher id and the history (ordered by id desc) shows it first, once.
 * itemType 1 = highlighted label, anything else = normal (SearchActivity).
 */
@Entity
public class SearchLabelBean {

    @Id(autoincrement = true)
    private Long id;

    @Unique
    private String itemName;

    private int itemType;

    public SearchLabelBean(Long id, String itemName, int itemType) {
        this.id = id;
        this.itemName = itemName;
        this.itemType = itemType;
    }

    public SearchLabelBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
