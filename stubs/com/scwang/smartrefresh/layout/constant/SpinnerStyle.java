package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how a header or footer moves while pulled.
 * Translate: it slides in together with the content.
 */
public enum SpinnerStyle {
    Translate
}
