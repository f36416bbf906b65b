/*
 * Stand-in for the vendor's app library (not to be had): told when the server config dialog is
 * done.
 */
package com.telbero.android.lib.view.custom.dialog;

public interface SGServerConfigDialogListener {

    void onAppStarted();
}
