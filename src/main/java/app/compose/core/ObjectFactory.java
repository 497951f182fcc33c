/*
 * Supplies a no-argument factory whose every invoke builds a new ElementNode.
 */
package app.compose.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ObjectFactory extends FunctionReferenceImpl implements Function0 {
    /**
     * Arity 0 and the constructor descriptor describe this shared instance as a reference to
     * ElementNode's no-argument constructor.
     */
    public static final ObjectFactory INSTANCE = new ObjectFactory(0, ElementNode.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new ElementNode();
    }

    public ObjectFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
