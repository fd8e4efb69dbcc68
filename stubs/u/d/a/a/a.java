// Stand-in for the Play Store's install-referrer client (short name u.d.a.a.a): it connects at once and serves the
// referrer that the store recorded for this install; with none recorded, the service is unavailable (1).
package u.d.a.a;

import android.content.Context;
import android.os.RemoteException;

public class a {
    private static String recordedReferrer;

    public static void setInstallReferrer(String referrer) {
        recordedReferrer = referrer;
    }

    public static b a(Context context) {
        return new b();
    }

    public void a(c listener) {
        listener.a(recordedReferrer != null ? 0 : 1);
    }

    public d b() {
        return new d();
    }

    public void a() {
    }

    public static final class b {
        public a a() {
            return new a();
        }
    }

    /** The referrer details. */
    public static final class d {
        public String a() throws RemoteException {
            return recordedReferrer;
        }
    }
}
