// Stand-in for the HTTP library's interceptor (short name j1.w): runs as an okhttp3.Interceptor.
package j1;

import java.io.IOException;

import okhttp3.Interceptor;

public interface w {
    d0 intercept(a chain) throws IOException;

    final class a {
        private final Interceptor.Chain chain;

        a(Interceptor.Chain chain) {
            this.chain = chain;
        }

        public b0 u() {
            return new b0(chain.request());
        }

        public d0 a(b0 request) throws IOException {
            return new d0(chain.proceed(request.request));
        }
    }
}
