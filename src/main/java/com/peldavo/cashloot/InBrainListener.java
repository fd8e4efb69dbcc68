/*
 * Passed, together with MainActivity, to the call made for InBrain.show. It stores the activity,
 * and both overridden methods are empty.
 */
package com.peldavo.cashloot;

class InBrainListener implements com.inbrain.sdk.j.c {
    final MainActivity activity;

    InBrainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s) {

    }

    @Override
    public void onSuccess() {
    }
}
