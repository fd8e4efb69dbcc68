// Stand-in for the install-referrer client's connection callback (short name u.d.a.a.c).
package u.d.a.a;

public interface c {
    void a(int responseCode);

    void a();
}
