package ads;

/**
 * Supplies start and stop runnables for a given object, and its current state.
 */
public interface RunnableFactory {
    Runnable createStartRunnable(Object obj);

    Runnable createStopRunnable(Object obj);

    Object getState();
}
