/*
 * Adds a single callback to IBaseView that receives a MediaBean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IFindView extends IBaseView{
    void updateMediaList(MediaBean data);
}
