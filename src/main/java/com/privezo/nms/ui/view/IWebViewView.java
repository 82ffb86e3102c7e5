/*
 * Adds no members, leaving only the inherited IBaseView contract.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface IWebViewView extends IBaseView{
}
