// Stand-in for the REST-interface library's interface builder (short name u1.s): each method of the interface
// becomes an HTTP GET through okhttp3, and its reply is decoded by Moshi.
package u1;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class s {
    private final b settings;

    s(b settings) {
        this.settings = settings;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> call(method, args));
    }

    private u1.b<?> call(Method method, Object[] args) {
        HttpUrl url = settings.baseUrl.resolve(method.getAnnotation(u1.y.d.class).value());
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            if (annotations[i][0] instanceof u1.y.t) {
                // Retrofit resolves this URL against the base URL; here it must be absolute.
                url = HttpUrl.get((String) args[i]);
            }
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (int i = 0; i < annotations.length; i++) {
            if (annotations[i][0] instanceof u1.y.p) {
                // Retrofit omits a null query value; here it is sent as "null".
                urlBuilder.addQueryParameter(((u1.y.p) annotations[i][0]).value(), String.valueOf(args[i]));
            }
        }
        Type bodyType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new u1.b<>(settings.client.newCall(new Request.Builder().url(urlBuilder.build()).build()), response -> {
            ResponseBody body = response.body();
            if (bodyType == ResponseBody.class) {
                // Returned unbuffered even without u1.y.s; Retrofit reads the whole body into
                // memory unless the method is streaming.
                return body;
            }
            try (body) {
                return bodyType == Void.class ? null : settings.converterFactory.moshi.adapter(bodyType).fromJson(body.source());
            }
        });
    }

    public static final class b {
        private HttpUrl baseUrl;
        private u1.x.a.a converterFactory;
        private OkHttpClient client;

        public b a(String url) {
            baseUrl = HttpUrl.get(url);
            return this;
        }

        public b a(u1.x.a.a factory) {
            converterFactory = factory;
            return this;
        }

        public b a(OkHttpClient httpClient) {
            client = httpClient;
            return this;
        }

        public s a() {
            return new s(this);
        }
    }
}
