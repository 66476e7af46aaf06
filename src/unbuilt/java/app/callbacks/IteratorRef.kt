/*
 * A callable tied to Sequence.iterator. The shared instance records arity 1, Sequence as owner,
 * the name and the JVM signature, and invoking it casts its argument to Sequence and returns that
 * sequence's iterator.
 */
package app.callbacks

class IteratorRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.h(arity, owner, name, signature, flags), (Any?) -> Any? {
    companion object {
        @JvmField
        val instance = IteratorRef(
            arity = 1,
            owner = Sequence::class.java,
            name = "iterator",
            signature = "iterator()Ljava/util/Iterator;",
            flags = 0,
        )
    }

    override fun invoke(p1: Any?): Any? {
        return (p1 as Sequence<*>).iterator()
    }
}
