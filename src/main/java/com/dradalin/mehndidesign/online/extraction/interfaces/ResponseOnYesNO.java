/*
 * Two-way callback that reports a yes or no outcome with message text.
 */
package com.dradalin.mehndidesign.online.extraction.interfaces;

public interface ResponseOnYesNO {

    void responseOnYes(String msg);

    void responseOnNo(String msg);

}
