package server;

/** The backend stand-in's paths for issue 6's area. */
final class MineRoutes {
    static void register(BackendServer s) {
    }
}
