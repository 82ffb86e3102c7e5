/*
 * An empty extension of IBaseView; it needs only the inherited methods.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface ICustomerServiceView extends IBaseView{
}
