/*
 * Names the four top status bar styles for the app's modules.
 */
package com.sollenor.nicebook.approof;

/**
 * 各个模块的顶部状态栏
 */
public enum RoofStyle {

    ROOFJUST_BAR, ROOF_BAR_AD_NAV, ROOF_TT, ROOFJUST_NAVS

}
