// Stand-in for the Flutter engine's method channel between the Dart and the Java side.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.javaHandlers.put(name, handler);
    }

    /**
     * Calls the Dart handler synchronously and uncoded; Flutter encodes the arguments and replies
     * asynchronously.
     */
    public void invokeMethod(String method, Object arguments, Result result) {
        BinaryMessenger.deliver(messenger.dartHandlers.get(name), new MethodCall(method, arguments), result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
