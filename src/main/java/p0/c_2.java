package p0;

import handlers.RefreshHandler;

/**
 * Pull to refresh of GaliDisawar: the same listener as RefreshHandler.
 */
public final class c_2 extends RefreshHandler {
    public c_2(int id, Object host) {
        super(id, host);
    }
}
