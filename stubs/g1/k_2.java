package g1;

import java.util.concurrent.Executor;

/**
 * STAND-IN for the consent SDK's executor holder (not served here). {@code d} is the Executor: the
 * stand-in request reaches no server, so it runs where it is handed over.
 */
public final class k_2 {

    public final Object d = (Executor) Runnable::run;
}
