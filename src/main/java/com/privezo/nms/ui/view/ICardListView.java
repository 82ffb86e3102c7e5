/*
 * An empty extension of IBaseView; implementers need no further methods.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface ICardListView extends IBaseView{
}
