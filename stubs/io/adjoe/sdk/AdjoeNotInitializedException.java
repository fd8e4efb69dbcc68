// Stand-in for the adjoe SDK's exception for calls before a finished init.
package io.adjoe.sdk;

public class AdjoeNotInitializedException extends AdjoeException {
    public AdjoeNotInitializedException() {
        super("adjoe is not initialised");
    }
}
