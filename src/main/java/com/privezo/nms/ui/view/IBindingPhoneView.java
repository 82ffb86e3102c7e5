/*
 * Adds no members of its own, so implementers only satisfy IBaseView.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface IBindingPhoneView extends IBaseView{
}
