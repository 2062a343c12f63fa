/*
 * Stores a language code in the app's private preferences file. The constructor opens the file and
 * creates one editor, which every later write reuses.
 */
package com.dradalin.mehndidesign.online.extraction.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareMemory {

  private SharedPreferences pref;

    private SharedPreferences.Editor editor;

  private static final String PREF_NAME = "MehndiDesignPro";

  private static final String KEY_LANG = "lang";

  private static final int PRIVATE_MODE = Context.MODE_PRIVATE;

    public ShareMemory(Context context) {
    pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    editor = pref.edit();
    // The editor has no pending changes at this point, so this apply writes nothing.
    editor.apply();
  }

  public void setLanguage(String lang) {
    editor.putString(KEY_LANG, lang);
    // commit writes synchronously on the calling thread.
    editor.commit();
  }

  public String getLanguage() {
    // Returns an empty string when no language has been saved.
    return pref.getString(KEY_LANG, "");
  }

  public void clear() {
    // Removes every key in the preferences file, not only the language.
    editor.clear();
    editor.commit();
  }
}
