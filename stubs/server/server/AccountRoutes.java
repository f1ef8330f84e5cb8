package server;

/** The backend stand-in's paths for issue 2's area. */
final class AccountRoutes {
    static void register(BackendServer s) {
    }
}
