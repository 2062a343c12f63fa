/*
 * Callback pair that lets a caller react to a yes or no choice.
 */
package com.dradalin.mehndidesign.online.extraction.interfaces;

public interface DialogResponse {
    void onYesClicked();
    void onNoClicked();
}
