/*
 * Single-method callback that hands one VersionControlModel to its listener.
 */
package com.dradalin.mehndidesign.online.extraction.interfaces;

import com.dradalin.mehndidesign.online.extraction.models.VersionControlModel;

public interface ResponseObj {

    void responseObj(VersionControlModel versionCodeModel);

}
