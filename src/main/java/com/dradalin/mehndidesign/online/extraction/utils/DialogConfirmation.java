/*
 * Shows a non-cancelable two-button confirmation dialog and reports which button was pressed. The
 * static show method stores the listener in a static field and packs the four texts into the
 * fragment arguments. onCreateView reads the texts back and binds them to the inflated layout.
 * onClick closes the dialog and then calls the matching listener method.
 */
package com.dradalin.mehndidesign.online.extraction.utils;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradalin.mehndidesign.R;
import com.dradalin.mehndidesign.online.extraction.interfaces.DialogResponse;

public class DialogConfirmation extends DialogFragment implements View.OnClickListener {

  /**
   * Shared by every instance, so each call to show replaces the listener of any dialog already
   * open, and the most recent caller gets both answers.
   */
  private static DialogResponse response;

  private Button continueButton;
  private Button cancelButton;
  private TextView title;
  private TextView message;
  private String yesText;
  private String noText;
  private String title_string;
  private String message_string;

  /**
   * Only the strings go into the Bundle, because a listener cannot be stored there. That is why
   * the listener is kept in the static field instead.
   */
  public static void show(Activity context, DialogResponse response_, String title, String message, String yesText, String noText) {
    response = response_;
    DialogConfirmation mCustomDialog = new DialogConfirmation();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("message", message);
    args.putString("yesText", yesText);
    args.putString("noText", noText);
    mCustomDialog.setArguments(args);
    mCustomDialog.show(context.getFragmentManager(), "AlertDialog");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // With cancel turned off, back presses and outside taps do nothing, so the dialog only closes
    // through one of the two buttons.
    setCancelable(false);
    View view = inflater.inflate(R.layout.update_app_alert_dialog, null, false);

    // These keys must match the ones written in show. A missing key yields null, and the view then
    // shows empty text.
    title_string = getArguments().getString("title");
    message_string = getArguments().getString("message");
    yesText = getArguments().getString("yesText");
    noText = getArguments().getString("noText");

    continueButton = view.findViewById(R.id.continueButton);
    cancelButton = view.findViewById(R.id.cancelButton);
    title = view.findViewById(R.id.title);
    message = view.findViewById(R.id.message);

    title.setText(title_string);
    message.setText(message_string);
    continueButton.setText(yesText);
    cancelButton.setText(noText);

    continueButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);

    return view;
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.continueButton:
        // The dialog is dismissed before the callback runs, so a listener that opens another
        // dialog does not stack it on this one.
        dismiss();
        // After the process is restored, the static listener is gone and the dialog only closes.
        if (response != null) response.onYesClicked();
        break;
      case R.id.cancelButton:
        dismiss();
        if (response != null) response.onNoClicked();
        break;
    }
  }


}
