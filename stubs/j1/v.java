// Stand-in for the HTTP library's URL (short name j1.v): hands the work on to okhttp3.HttpUrl.
package j1;

import okhttp3.HttpUrl;

public final class v {
    final HttpUrl url;

    v(HttpUrl url) {
        this.url = url;
    }

    public static v d(String url) {
        return new v(HttpUrl.get(url));
    }

    public a i() {
        return new a(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class a {
        private final HttpUrl.Builder builder;

        a(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public a a(String segment) {
            builder.addPathSegment(segment);
            return this;
        }

        public a c(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public v a() {
            return new v(builder.build());
        }

        @Override
        public String toString() {
            return builder.build().toString();
        }
    }
}
