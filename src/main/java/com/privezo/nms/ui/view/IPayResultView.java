/*
 * Declares no members, so it adds nothing to IBaseView.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface IPayResultView extends IBaseView {
}
