package com.dradalin.mehndidesign.online.extraction.models;

import java.io.Serializable;

/**
 * An element of SerialModel's languages list.
 */
public class Language implements Serializable {
}
