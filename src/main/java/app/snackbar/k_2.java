package app.snackbar;

/**
 * A snackbar record as queued by the snackbar manager; records are compared by identity.
 */
public final class k_2 {
}
