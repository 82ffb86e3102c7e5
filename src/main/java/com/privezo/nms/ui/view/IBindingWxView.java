/*
 * Declares nothing beyond IBaseView, so any IBaseView implementation already fits it.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface IBindingWxView extends IBaseView{
}
