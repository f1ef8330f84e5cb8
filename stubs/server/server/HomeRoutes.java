package server;

/** The backend stand-in's paths for issue 3's area. */
final class HomeRoutes {
    static void register(BackendServer s) {
    }
}
