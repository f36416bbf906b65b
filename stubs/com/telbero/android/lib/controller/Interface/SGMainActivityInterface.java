/*
 * Stand-in for the vendor's app library (not to be had): marks the app's main activities.
 */
package com.telbero.android.lib.controller.Interface;

public interface SGMainActivityInterface {
}
