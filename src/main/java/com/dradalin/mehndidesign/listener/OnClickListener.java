/*
 * Callback carrying only the tapped item's adapter position.
 */
package com.dradalin.mehndidesign.listener;

public interface OnClickListener {
    void onClick(int position);
}
