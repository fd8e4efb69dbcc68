// Stand-in for the inBrain SDK's show callback (short name com.inbrain.sdk.j.c).
package com.inbrain.sdk.j;

public interface c {
    void a(String message);

    void onSuccess();
}
