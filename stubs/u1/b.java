// Stand-in for the REST-interface library's call (short name u1.b): one okhttp3.Call and the decoding of its reply.
package u1;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class b<T> {
    interface Decoder<T> {
        T decode(Response response) throws IOException;
    }

    private final Call call;
    private final Decoder<T> decoder;

    b(Call call, Decoder<T> decoder) {
        this.call = call;
        this.decoder = decoder;
    }

    public r<T> t() throws IOException {
        return reply(call.execute());
    }

    /**
     * Callbacks run on OkHttp's thread here; Retrofit on Android uses the main thread.
     */
    public void a(d<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call okCall, Response response) {
                try {
                    callback.onResponse(b.this, reply(response));
                } catch (IOException e) {
                    callback.onFailure(b.this, e);
                }
            }

            @Override
            public void onFailure(Call okCall, IOException e) {
                callback.onFailure(b.this, e);
            }
        });
    }

    private r<T> reply(Response response) throws IOException {
        // Unlike Retrofit, no error body is kept.
        if (!response.isSuccessful()) {
            response.close();
            return new r<>(false, null);
        }
        return new r<>(true, decoder.decode(response));
    }
}
