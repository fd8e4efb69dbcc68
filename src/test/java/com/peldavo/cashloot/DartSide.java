package com.peldavo.cashloot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Dart side. It launches MainActivity, sends each call of -Dcalls ("method key=value ...; ...")
 * on the channel, and prints each reply, each call that the Java side makes on Dart, and each activity started.
 * -Dreferrer records an install referrer in the Play Store's place.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {
    static final String CHANNEL = "com.peldavo.cashloot/channel";

    /** Sends a call as the Dart side does; returns the reply as text, or null when none came. */
    static String send(MainActivity activity, String method, Map<String, Object> arguments) {
        String[] reply = {null};
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send(CHANNEL,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = "reply: " + result;
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply[0] = "error: " + errorCode + " (" + errorMessage + ")";
                    }

                    @Override
                    public void notImplemented() {
                        reply[0] = "not implemented";
                    }
                });
        return reply[0];
    }

    @Test
    public void run() {
        u.d.a.a.a.setInstallReferrer(System.getProperty("referrer"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .setDartHandler(CHANNEL, (call, result) -> System.out.println("  Java -> Dart: " + call.method));
        for (String line : System.getProperty("calls", "").split(";")) {
            String[] words = line.trim().split("\\s+");
            Map<String, Object> arguments = new HashMap<>();
            for (int i = 1; i < words.length; i++) {
                arguments.put(words[i].split("=", 2)[0], words[i].split("=", 2)[1]);
            }
            System.out.println("Dart -> Java: " + line.trim());
            String reply = send(activity, words[0], arguments);
            if (reply != null) {
                System.out.println("  " + reply);
            }
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("  started: " + started.toUri(0));
            }
        }
    }
}
