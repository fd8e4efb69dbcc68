package u.b.a;

import androidx.annotation.NonNull;

/**
 * The player's metadata for the SeldaRa SDK; built with g.b.
 */
public final class g {
    public final String playerId;

    private g(String playerId) {
        this.playerId = playerId;
    }

    public static final class b {
        private String playerId;

        /** Sets the player id. */
        @NonNull
        public b a(String playerId) {
            this.playerId = playerId;
            return this;
        }

        @NonNull
        public g a() {
            return new g(playerId);
        }
    }
}
