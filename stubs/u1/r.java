// Stand-in for the REST-interface library's reply (short name u1.r).
package u1;

public final class r<T> {
    private final boolean successful;
    private final T body;

    r(boolean successful, T body) {
        this.successful = successful;
        this.body = body;
    }

    public boolean c() {
        return successful;
    }

    public T a() {
        return body;
    }
}
