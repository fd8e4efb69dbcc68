package com.peldavo.cashloot;

/**
 * Callback passed when showing InBrain; both methods are empty.
 */
class InBrainListener implements com.inbrain.sdk.j.c {
    final MainActivity activity;

    InBrainListener(MainActivity ayetOnload) {
        this.activity = ayetOnload;
    }

    @Override
    public void a(String s) {

    }

    @Override
    public void onSuccess() {
    }
}
