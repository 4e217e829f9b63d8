package executor;

import handlers.RefreshHandler;

/**
 * Pull to refresh of MainUser: the same listener as RefreshHandler.
 */
public final class RefreshListener extends RefreshHandler {
    public RefreshListener(Object host) {
        super(0, host);
    }
}
