// Stand-in for the Flutter engine's messenger: it hands a call on a channel to the handler that the other side set
// for that channel, and the handler's reply back to the caller.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> javaHandlers = new HashMap<>(), dartHandlers = new HashMap<>();

    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** A call from the Dart side. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        deliver(javaHandlers.get(channel), call, result);
    }

    static void deliver(MethodChannel.MethodCallHandler handler, MethodCall call, MethodChannel.Result result) {
        if (handler != null) {
            handler.onMethodCall(call, result);
        } else if (result != null) {
            result.notImplemented();
        }
    }
}
