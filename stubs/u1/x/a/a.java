// Stand-in for the REST-interface library's JSON converter factory (short name u1.x.a.a): holds the Moshi that decodes replies.
package u1.x.a;

import com.squareup.moshi.Moshi;

public final class a {
    public final Moshi moshi;

    private a(Moshi moshi) {
        this.moshi = moshi;
    }

    public static a a(Moshi moshi) {
        return new a(moshi);
    }
}
