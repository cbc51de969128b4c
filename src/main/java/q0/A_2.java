package q0;

/**
 * Change callback: a() for a whole-set change, b(start, count) for a range.
 */
public abstract class A_2 {
    public abstract void a();

    public abstract void b(int start, int count);
}
