// Stand-in for the HTTP library's response (short name j1.d0): hands the work on to okhttp3.Response.
package j1;

import okhttp3.Response;

public final class d0 {
    final Response response;

    d0(Response response) {
        this.response = response;
    }
}
