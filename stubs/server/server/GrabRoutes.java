package server;

/** The backend stand-in's paths for issue 4's area. */
final class GrabRoutes {
    static void register(BackendServer s) {
    }
}
