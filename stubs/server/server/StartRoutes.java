package server;

/** The backend stand-in's paths for issue 8's area. */
final class StartRoutes {
    static void register(BackendServer s) {
    }
}
