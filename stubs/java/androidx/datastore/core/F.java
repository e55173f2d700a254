// Stand-in for a merged-lambda consumer in AndroidX DataStore's package, used by the Khalti checkout
// view model: kind 2 is the subscriber of a preference toggle, which takes effect when subscribed, so
// the value it gets needs no further action.
package androidx.datastore.core;

import io.reactivex.rxjava3.functions.Consumer;

public final class F implements Consumer<Object> {
    public final Object a;
    public final int b;

    public F(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public void accept(Object value) {
        // Kind 2 (the only kind used) ignores the toggled value.
    }
}
