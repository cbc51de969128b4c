package work;

/**
 * A piece of work that ThreadStarter runs on a new thread.
 */
public interface WorkTask extends Runnable {
}
