/*
 * Callback base: subclasses must handle finished input; change notifications are optional no-ops.
 */
package com.dorvorix.gateopener.widgets.splittext;

public abstract class OnInputListener {
    public abstract void onInputFinished(String str);

    public void onInputChanged(String text) {
    }
}
