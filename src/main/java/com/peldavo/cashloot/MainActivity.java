/*
 * Hosts the Flutter UI and answers Dart calls on the channel "com.peldavo.cashloot/channel",
 * choosing the work by method name. The work is an install-referrer lookup, a package check, or
 * starting and showing offer wall SDKs. configureFlutterEngine creates the channel and its handler
 * after the engine is configured. The handler passes that same channel to AdJoeHelper so SDK
 * callbacks can call back into Dart. getInstallReferrer, isPackageInstalled and unknown names
 * answer through the Result. The SDK init and show branches return without calling result.
 */
package com.peldavo.cashloot;

import android.content.Intent;
import android.os.RemoteException;

import com.adgatemedia.sdk.classes.AdGateMedia;
import com.ayetstudios.publishersdk.AyetSdk;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import u.b.a.a;
import u.b.a.g;

public class MainActivity extends FlutterActivity {
    /**
     * Builds player metadata from playerId with g.b and hands it to the object from a.get(), then
     * asks that object to show the offer wall on the given activity.
     */
    private void showSeldaRaOfferWall(FlutterActivity activity, String playerId) {
        a seldaRa = a.get();
        g.b metaDataBuilder = new g.b();
        metaDataBuilder.a(playerId);
        seldaRa.setPlayerMetaData(metaDataBuilder.a());
        seldaRa.showOfferWall(activity);
    }

    /**
     * Answers Dart asynchronously: result is completed inside the callback passed to
     * referrerClient.a, not by this method, which returns before any value is sent.
     */
    private void getInstallReferrer(MethodChannel.Result result) {
        final u.d.a.a.a referrerClient = u.d.a.a.a.a(this).a();

        referrerClient.a(new u.d.a.a.c() {
            @Override
            public void a(int responseCode) {
                // 0: connected, 1: service unavailable, 2: feature not supported
                switch (responseCode) {
                    // For code 0 the referrer string comes from referrerClient.b().a(). A
                    // RemoteException from that chain is reported as SERVICE_UNAVAILABLE with the
                    // exception's message.
                    case 0:
                        try {
                            String installReferrer = referrerClient.b().a();
                            result.success(installReferrer);
                        } catch (RemoteException e) {
                            result.error("SERVICE_UNAVAILABLE", e.getMessage(), null);
                        }
                        break;
                    case 2:
                        result.error("FEATURE_NOT_SUPPORTED", "API not available on the current Play Store app.", null);
                        break;
                    case 1:
                        result.error("SERVICE_UNAVAILABLE", "Connection couldn't be established.", null);
                        break;
                }
                // Runs after the switch for every response code, whichever branch was taken.
                referrerClient.a();
            }

            @Override
            public void a() {
            }
        });

    }

    /**
     * Returns true when the package manager gives a launch intent. Otherwise it returns true when
     * getPackageInfo succeeds, which covers, for example, an installed package with no launcher
     * activity. getPackageInfo throws for a package that is not installed, and any exception
     * yields false.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(packagename);
            if (launchIntent != null) {
                return true;
            } else {
                getContext().getPackageManager().getPackageInfo(packagename, 0);
                return true;
            }

        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        // The name must match the channel name used on the Dart side. The same instance is
        // captured by the handler and handed to AdJoeHelper for its callbacks.
        final MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.peldavo.cashloot/channel");

        channel.setMethodCallHandler((call, result) -> {
            if (call.method.equals("getInstallReferrer")) {
                getInstallReferrer(result);
            } else if (call.method.equals("isPackageInstalled")) {
                result.success(isPackageInstalled(call.argument("packageName")));
            } else if (call.method.equals("SeldaRa.show")) {
                showSeldaRaOfferWall(this, call.argument("playerId"));
            } else if (call.method.equals("AdJoe.init")) {
                AdJoeHelper.initAdJoe(channel, this, call.argument("userId"));
            } else if (call.method.equals("AdJoe.show")) {
                AdJoeHelper.showOfferwall(channel, this);
            } else if (call.method.equals("OfferToro.show")) {
                showOfferToroOfferWall(this, call.argument("playerId"));
            } else if (call.method.equals("AdGate.show")) {
                // Every AdGate.show call initialises the SDK again. It then calls loadOfferWall
                // and showOfferWall back to back on getInstance(), passing the player id, an empty
                // HashMap and the three listener objects.
                AdGateMedia.initializeSdk(this);

                AdGateMedia.getInstance().loadOfferWall(this,
                        "YOUR_ADGATE_WALL_CODE",
                        call.argument("playerId"),
                        new HashMap<>(),
                        new AdGateLoadSuccessListener(this),
                        new AdGateLoadFailedListener(this));

                AdGateMedia.getInstance().showOfferWall(this, new AdGateClosedListener(this));
            } else if (call.method.equals("AyeTStudios.init")) {
                // Both AyetSdk calls take the Application rather than the activity. The show call
                // passes the fixed string "Offerwall".
                AyetSdk.init(getApplication(), call.argument("playerId"));
            } else if (call.method.equals("AyeTStudios.show")) {
                AyetSdk.showOfferwall(getApplication(), "Offerwall");
            } else if (call.method.equals("InBrain.init")) {
                // InBrain.init passes the activity, the credentials, true and the player id to
                // com.inbrain.sdk.a.d().a. InBrain.show later calls the same chain with an
                // InBrainListener.
                com.inbrain.sdk.a.d().a(this,
                        "YOUR_INBRAIN_CLIENT_ID",
                        "YOUR_INBRAIN_CLIENT_SECRET",
                        true, call.argument("playerId"));
            } else if (call.method.equals("InBrain.show")) {
                com.inbrain.sdk.a.d().a(this, new InBrainListener(this));
            } else {
                // Any other method name is reported back to Dart as not implemented.
                result.notImplemented();
            }
        });
    }

    /**
     * Passes the app id, key and player id to u.h.a.a.h().a. It then calls a and b, in that order,
     * on com.offertoro.sdk.sdk.a.d() with the activity.
     */
    private void showOfferToroOfferWall(FlutterActivity activity, String playerId) {
        u.h.a.a.h().a("YOUR_OFFERTORO_APP_ID", "YOUR_OFFERTORO_SECRET_KEY", playerId);
        com.offertoro.sdk.sdk.a.d().a(activity);
        com.offertoro.sdk.sdk.a.d().b(activity);

    }

}
