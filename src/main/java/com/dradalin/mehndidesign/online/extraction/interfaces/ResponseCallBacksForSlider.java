/*
 * Slider callback that gives back a SliderModel list on success, or message text on failure.
 */
package com.dradalin.mehndidesign.online.extraction.interfaces;

import com.dradalin.mehndidesign.online.extraction.models.SliderModel;

import java.util.List;

public interface ResponseCallBacksForSlider {

    void onSuccess(List<SliderModel> sliders);
    void onFailure(String failureMessage);

}
