/*
 * Stand-in for FlycoDialog's OnOperItemClickL (no registry here serves FlycoDialog): what tapping
 * one item of a list dialog does.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
