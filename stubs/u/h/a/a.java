// Stand-in for the OfferToro SDK's settings (short name u.h.a.a).
package u.h.a;

public class a {
    private static final a instance = new a();
    public String userId;

    public static a h() {
        return instance;
    }

    public void a(String appId, String secretKey, String userId) {
        this.userId = userId;
    }
}
