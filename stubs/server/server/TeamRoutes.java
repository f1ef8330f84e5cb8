package server;

/** The backend stand-in's paths for issue 7's area. */
final class TeamRoutes {
    static void register(BackendServer s) {
    }
}
