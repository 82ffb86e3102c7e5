/*
 * An empty extension of IBaseView with no members of its own.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface IMenuView extends IBaseView {
}
