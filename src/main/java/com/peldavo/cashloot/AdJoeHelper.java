/*
 * Bridges the Adjoe offer wall to Dart through the MethodChannel that MainActivity passes in.
 * initAdJoe starts the SDK with the user id and registers listeners. Their outcomes reach Dart as
 * the channel methods joeOnLoaded, joeOnError, joeOnOpened and joeOnClosed, each sent with no
 * arguments and no result callback. showOfferwall then starts the wall's activity. Neither method
 * returns anything to its caller, so Dart learns outcomes only from these channel calls.
 */
package com.peldavo.cashloot;

import android.util.Log;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeInitialisationListener;
import io.adjoe.sdk.AdjoeNotInitializedException;
import io.adjoe.sdk.AdjoeOfferwallListener;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

public class AdJoeHelper {
    /**
     * If building the intent throws, nothing opens and Dart is told with joeOnError.
     */
    public static void showOfferwall(MethodChannel channel, FlutterActivity activity) {
        try {
            activity.startActivity(Adjoe.getOfferwallIntent(activity));
        } catch (AdjoeException e) {
            channel.invokeMethod("joeOnError", null, null);
        }
    }

    /**
     * joeOnLoaded is sent only when initialisation finishes and the SDK also reports that the wall
     * can be shown. If it cannot be shown, Dart is sent nothing.
     */
    public static void initAdJoe(MethodChannel channel, FlutterActivity activity, String userId) {
        Adjoe.init(activity, "YOUR_ADJOE_SDK_HASH", new Adjoe.Options()
                .setUserId(userId), new AdjoeInitialisationListener() {
            @Override
            public void onInitialisationFinished() {
                if (Adjoe.canShowOfferwall(activity)) {
                    channel.invokeMethod("joeOnLoaded", null, null);
                    try {
                        // The user event goes out after joeOnLoaded has been sent. If the SDK
                        // throws AdjoeNotInitializedException, that exception is dropped and Dart
                        // has still been told the wall loaded.
                        Adjoe.sendUserEvent(activity, 14, null, null);
                    } catch (AdjoeNotInitializedException e) {
                    }
                }
            }

            @Override
            public void onInitialisationError(Exception e) {
                channel.invokeMethod("joeOnError", null, null);
                // String.valueOf turns a null message into the text "null", so the log call still
                // gets a string.
                Log.d("AdJoe", String.valueOf(e.getMessage()));
            }
        });
        // The wall listener is registered right after init is requested, without waiting for
        // initialisation to finish. The string passed to each callback is ignored.
        Adjoe.setOfferwallListener(new AdjoeOfferwallListener() {
            @Override
            public void onOfferwallClosed(String s) {
                channel.invokeMethod("joeOnClosed", null, null);
            }


            @Override
            public void onOfferwallOpened(String s) {
                channel.invokeMethod("joeOnOpened", null, null);
            }
        });

    }
}
