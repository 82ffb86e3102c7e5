/*
 * An empty extension of IBaseView that declares nothing further.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface IShopInfoView extends IBaseView{
}
