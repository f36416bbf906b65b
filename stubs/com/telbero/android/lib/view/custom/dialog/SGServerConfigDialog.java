/*
 * Stand-in for the vendor's app library (not to be had): the debug dialog that sets the API server
 * URL and the app identifier. OK stores both settings, hands them to the app controller and tells
 * the activity that the app has started.
 */
package com.telbero.android.lib.view.custom.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telbero.android.lib.controller.SGAppController;

public class SGServerConfigDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = this.getActivity();
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        final EditText apiUrlField = new EditText(activity);
        apiUrlField.setHint("API server URL");
        apiUrlField.setText(settings.getString("sg_api_server_url", ""));
        final EditText appIdentifierField = new EditText(activity);
        appIdentifierField.setHint("App identifier");
        appIdentifierField.setText(settings.getString("sg_app_identifier", ""));
        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(apiUrlField);
        fields.addView(appIdentifierField);

        return new AlertDialog.Builder(activity)
                .setTitle("Server configuration")
                .setView(fields)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String apiUrl = apiUrlField.getText().toString();
                        String appIdentifier = appIdentifierField.getText().toString();
                        settings.edit().putString("sg_api_server_url", apiUrl)
                                .putString("sg_app_identifier", appIdentifier).commit();
                        configureServer(activity, apiUrl);
                        configureAppIdentifier(appIdentifier);
                        if (activity instanceof SGServerConfigDialogListener) {
                            ((SGServerConfigDialogListener) activity).onAppStarted();
                        }
                    }
                })
                .create();
    }

    public static void configureServer(Context context, String apiUrl) {
        SGAppController.getInstance(context).setApiUrl(apiUrl);
    }

    public static void configureAppIdentifier(String appIdentifier) {
        SGAppController.getInstance().setAppIdentifier(appIdentifier);
    }
}
