package ads;

/**
 * Supplies start and stop runnables for a given adapter, and builds that adapter.
 */
public interface RunnableFactory {
    Runnable createStartRunnable(Object adapter);

    Runnable createStopRunnable(Object adapter);

    Object buildAdapter();
}
