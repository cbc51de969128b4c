// Stand-in for ActivityResultRegistry's CallbackAndContract, which activity keeps package-private:
// the registered callback.
package androidx.activity.result;

/**
 * Holds only the callback; the library's class also keeps the contract.
 */
public class CallbackAndContract {
    public final ActivityResultCallback callback;

    public CallbackAndContract(ActivityResultCallback callback) {
        this.callback = callback;
    }
}
