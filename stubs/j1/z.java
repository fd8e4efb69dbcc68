// Stand-in for the HTTP library's client (short name j1.z): hands the work on to okhttp3.OkHttpClient.
package j1;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class z {
    public final OkHttpClient client;

    z(OkHttpClient client) {
        this.client = client;
    }

    public static final class a {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a a(w interceptor) {
            builder.addInterceptor(chain -> interceptor.intercept(new w.a(chain)).response);
            return this;
        }

        public z a() {
            return new z(builder.build());
        }
    }
}
