/*
 * Empty interface; BasePresenter's view type GV must implement it.
 */
package com.privezo.nms.ui.base;

public interface IBaseView {}
