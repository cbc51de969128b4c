package ui.text;

/**
 * Thrown by StaticLayoutBuilder.build when the layout cannot be made; the cause says why.
 */
public final class StaticLayoutBuilderCompatException extends Exception {
    public StaticLayoutBuilderCompatException(Throwable cause) {
        // Only wraps the cause; the message becomes the cause's toString.
        super(cause);
    }
}
