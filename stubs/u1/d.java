// Stand-in for the REST-interface library's callback (short name u1.d).
package u1;

public interface d<T> {
    void onResponse(b<T> call, r<T> response);

    void onFailure(b<T> call, Throwable t);
}
