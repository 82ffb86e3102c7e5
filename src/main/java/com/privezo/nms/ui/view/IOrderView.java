/*
 * Adds nothing to IBaseView; implementers need only its inherited methods.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface IOrderView extends IBaseView {
}
