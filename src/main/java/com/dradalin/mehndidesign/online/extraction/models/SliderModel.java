package com.dradalin.mehndidesign.online.extraction.models;

/**
 * An entry that ResponseCallBacksForSlider delivers.
 */
public class SliderModel {
}
