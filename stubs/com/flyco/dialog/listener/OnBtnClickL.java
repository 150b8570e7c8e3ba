/*
 * Stand-in for FlycoDialog's OnBtnClickL (no registry here serves FlycoDialog): what one dialog
 * button does when tapped.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
