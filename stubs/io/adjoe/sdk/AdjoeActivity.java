// Stand-in for the adjoe SDK's wall: it reports its opening and closing to the offer-wall listener.
package io.adjoe.sdk;

import android.app.Activity;
import android.os.Bundle;

public class AdjoeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Adjoe.offerwallListener.onOfferwallOpened("offerwall");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Adjoe.offerwallListener.onOfferwallClosed("offerwall");
    }
}
