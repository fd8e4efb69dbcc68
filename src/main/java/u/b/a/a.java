package u.b.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.seldara.android.internal.DeviceInfo;
import com.seldara.android.internal.SessionTracker;
import com.seldara.android.internal.api.SeldaRaClient;

/**
 * The SeldaRa SDK's entry: the player's metadata and the offer wall.
 */
public final class a {
    private static final a instance = new a();
    private g playerMetaData;
    private SeldaRaClient client;

    private a() {
    }

    @NonNull
    public static a get() {
        return instance;
    }

    public void setPlayerMetaData(@NonNull g metaData) {
        playerMetaData = metaData;
    }

    /**
     * Opens the wall for the player in the browser; the client is made on the first call, with the base URL of the
     * SDK's settings.
     */
    public synchronized void showOfferWall(@NonNull Activity activity) {
        if (client == null) {
            client = new SeldaRaClient(activity, new SessionTracker(), DeviceInfo.get(activity).baseUrl);
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(client.buildWallUrl(playerMetaData.playerId))));
    }
}
