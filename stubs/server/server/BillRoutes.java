package server;

/** The backend stand-in's paths for issue 5's area. */
final class BillRoutes {
    static void register(BackendServer s) {
    }
}
