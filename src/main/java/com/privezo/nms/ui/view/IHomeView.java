/*
 * Adds no members, so it carries only what IBaseView declares.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.ui.base.IBaseView;

public interface IHomeView extends IBaseView {
}
