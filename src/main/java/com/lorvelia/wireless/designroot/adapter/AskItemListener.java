/*
 * Receives the id of the question whose row was tapped in AskListAdapter.
 */
package com.lorvelia.wireless.designroot.adapter;

public interface AskItemListener {
    void onAskSelected(int askId);
}
