// Stand-in for the I/O library's byte source (short name k1.g): hands the work on to okio.BufferedSource.
package k1;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;
import okio.Sink;

public final class g implements Closeable {
    private final BufferedSource source;

    public g(BufferedSource source) {
        this.source = source;
    }

    public long readAll(Sink sink) throws IOException {
        return source.readAll(sink);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
