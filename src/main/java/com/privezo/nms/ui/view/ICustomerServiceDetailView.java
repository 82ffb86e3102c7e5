/*
 * Declares no members, adding nothing to the inherited IBaseView contract.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface ICustomerServiceDetailView extends IBaseView{
}
