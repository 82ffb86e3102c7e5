/*
 * Declares flushData and addData, both receiving a GetPraisedListRespBean with the same signature.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.GetPraisedListRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IPraiseView extends IBaseView{
    void flushData(GetPraisedListRespBean data);
    void addData(GetPraisedListRespBean data);
}
