/*
 * Drives MainActivity under Robolectric the way the Dart side would: each test sends channel calls
 * through DartSide.send, then checks the text reply, the intent the activity started, or the calls
 * Java made back on Dart. launch runs before each test and gives it a fresh activity and an empty
 * record of Java-to-Dart calls. Several flows need an order of calls, such as init before show,
 * and the tests check the order of the callbacks too.
 */
package com.peldavo.cashloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.adjoe.sdk.AdjoeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each channel job, called as the Dart side calls it on the activity that the engine starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    /**
     * Method names Java calls on Dart, in arrival order; JUnit makes a new test object per test,
     * so the list starts empty each time.
     */
    private final List<String> toDart = new ArrayList<>();

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls from Java land in the list; the handler never answers them.
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .setDartHandler(DartSide.CHANNEL, (call, result) -> toDart.add(call.method));
    }

    /**
     * singletonMap accepts a null value, so tests pass an empty key with null when a method needs
     * no argument.
     */
    private String send(String method, String argument, String value) {
        return DartSide.send(activity, method, Collections.singletonMap(argument, value));
    }

    private Intent opened() {
        // Takes the next started intent off Robolectric's queue, or null when none is left, so
        // each call consumes one intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertWallOpensFor(String action, String playerId) {
        Intent wall = opened();
        assertEquals(action, wall.getAction());
        // The player id travels in the intent's "userId" extra.
        assertEquals(playerId, wall.getStringExtra("userId"));
    }

    @Test
    public void getInstallReferrerRepliesTheReferrerOrServiceUnavailable() {
        u.d.a.a.a.setInstallReferrer("utm_source=ads");
        assertEquals("reply: utm_source=ads", send("getInstallReferrer", "", null));
        // With no referrer set, the call fails with SERVICE_UNAVAILABLE instead of replying.
        u.d.a.a.a.setInstallReferrer(null);
        assertEquals("error: SERVICE_UNAVAILABLE (Connection couldn't be established.)", send("getInstallReferrer", "", null));
    }

    @Test
    public void isPackageInstalled() {
        // The app's own package counts as installed; an unknown name gives false.
        assertEquals("reply: true", send("isPackageInstalled", "packageName", "com.peldavo.cashloot"));
        assertEquals("reply: false", send("isPackageInstalled", "packageName", "com.example.absent"));
    }

    @Test
    public void seldaRaShowOpensTheWallUrlOfThePlayer() {
        send("SeldaRa.show", "playerId", "p1");
        Intent wall = opened();
        assertEquals(Intent.ACTION_VIEW, wall.getAction());
        // Only the start of the URL is fixed; the client's common parameters follow it.
        assertTrue(wall.getDataString(), wall.getDataString().startsWith("https://api.seldara.example/v1/wall?salt=p1&location=sdk&"));
    }

    @Test
    public void adJoeInitLoadsAndItsWallReportsOpeningAndClosing() {
        send("AdJoe.init", "userId", "u1");
        assertEquals(List.of("joeOnLoaded"), toDart);
        send("AdJoe.show", "", null);
        Intent wall = opened();
        assertEquals(AdjoeActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("u1", wall.getStringExtra("userId"));
        // Creating and then destroying the wall activity is what makes the opened and closed calls
        // reach Dart, after the loaded call from init.
        Robolectric.buildActivity(AdjoeActivity.class, wall).create().destroy();
        assertEquals(List.of("joeOnLoaded", "joeOnOpened", "joeOnClosed"), toDart);
    }

    @Test
    public void adJoeInitWithoutUserIdReportsErrorAndShowOpensNothing() {
        // A null user id makes init report joeOnError, and show then starts nothing.
        send("AdJoe.init", "userId", null);
        assertEquals(List.of("joeOnError"), toDart);
        send("AdJoe.show", "", null);
        assertNull(opened());
    }

    @Test
    public void offerToroShowOpensTheWallOfThePlayer() {
        send("OfferToro.show", "playerId", "p2");
        assertWallOpensFor("com.offertoro.sdk.OFFER_WALL", "p2");
    }

    @Test
    public void adGateShowOpensTheWallOfThePlayer() {
        send("AdGate.show", "playerId", "p3");
        assertWallOpensFor("com.adgatemedia.sdk.OFFER_WALL", "p3");
    }

    @Test
    public void ayeTStudiosShowOpensTheWallOfThePlayerOfInit() {
        // Here the player comes with init and show takes no argument; show before init would open
        // nothing, because AyetSdk only starts the wall once it has a user id.
        send("AyeTStudios.init", "playerId", "p4");
        send("AyeTStudios.show", "", null);
        assertWallOpensFor("com.ayetstudios.publishersdk.OFFERWALL", "p4");
    }

    @Test
    public void inBrainShowOpensTheSurveysOfThePlayerOfInit() {
        send("InBrain.init", "playerId", "p5");
        send("InBrain.show", "", null);
        assertWallOpensFor("com.inbrain.sdk.SURVEYS", "p5");
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // A method name the activity does not know gives notImplemented rather than an error.
        assertEquals("not implemented", send("fly", "", null));
    }
}
