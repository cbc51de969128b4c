/*
 * A yes-or-no check, run by UiUpdateTask kind 0, which stores the answer.
 */
package ads;

public interface BooleanTask {
    boolean check();
}
