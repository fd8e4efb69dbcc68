// Stand-in for the HTTP library's request (short name j1.b0): hands the work on to okhttp3.Request.
package j1;

import okhttp3.Request;

public final class b0 {
    final Request request;

    b0(Request request) {
        this.request = request;
    }

    public v h() {
        return new v(request.url());
    }

    public a g() {
        return new a(request.newBuilder());
    }

    public static final class a {
        private final Request.Builder builder;

        a(Request.Builder builder) {
            this.builder = builder;
        }

        public a a(v url) {
            builder.url(url.url);
            return this;
        }

        public a a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public b0 a() {
            return new b0(builder.build());
        }
    }
}
