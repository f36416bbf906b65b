/*
 * Stand-in for the vendor's app library (not to be had): marks the app's push service.
 */
package com.telbero.android.lib.push;

public interface SGPushService {
}
