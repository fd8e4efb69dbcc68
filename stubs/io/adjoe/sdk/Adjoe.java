// Stand-in for the adjoe offer-wall SDK: init with a user id finishes, and the wall opens as AdjoeActivity for that user.
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;

public class Adjoe {
    private static String userId;
    static AdjoeOfferwallListener offerwallListener;

    public static void init(Context context, String sdkHash, Options options, AdjoeInitialisationListener listener) {
        userId = options.userId;
        if (userId == null) {
            listener.onInitialisationError(new AdjoeException("no user id"));
        } else {
            listener.onInitialisationFinished();
        }
    }

    public static boolean canShowOfferwall(Context context) {
        return userId != null;
    }

    public static Intent getOfferwallIntent(Context context) throws AdjoeNotInitializedException {
        if (userId == null) {
            throw new AdjoeNotInitializedException();
        }
        return new Intent(context, AdjoeActivity.class).putExtra("userId", userId);
    }

    /**
     * Does nothing in this stub, even before init; the adjoe SDK reports the event to adjoe's
     * backend.
     */
    public static void sendUserEvent(Context context, int event, String subId1, String subId2)
            throws AdjoeNotInitializedException {
    }

    public static void setOfferwallListener(AdjoeOfferwallListener listener) {
        offerwallListener = listener;
    }

    public static class Options {
        String userId;

        public Options setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
