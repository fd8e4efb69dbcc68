// Stand-in for the HTTP library's response body (short name j1.e0): hands the work on to okhttp3.ResponseBody.
package j1;

import okhttp3.ResponseBody;

public final class e0 {
    private final ResponseBody body;

    public e0(ResponseBody body) {
        this.body = body;
    }

    public k1.g t() {
        return new k1.g(body.source());
    }
}
