package app.reflect

import descriptors.FunctionDeclaration
import descriptors.PropertyDeclaration
import visitors.DeclarationVisitor

internal open class PropertyVisitor(private val container: DeclarationContainer) :
    DeclarationVisitor<Callable<*>, Unit>() {
    override fun visitPropertyDescriptor(descriptor: PropertyDeclaration, data: Unit): Callable<*> {
        // Counts dispatch plus extension receivers, from 0 to 2, which picks the implementation
        // arity.
        val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
            (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        // Const and non-const properties map to parallel implementation sets. Any count outside 0
        // to 2 yields null, which becomes an UnsupportedPropertyException.
        return (
            if (descriptor.isConst) {
                when (receiverCount) {
                    0 -> ConstPropertyImpl<Any?>(container, descriptor)
                    1 -> ConstPropertyWithReceiverImpl<Any?, Any?>(container, descriptor)
                    2 -> ConstPropertyWithTwoReceiversImpl<Any?, Any?, Any?>(container, descriptor)
                    else -> null
                }
            } else {
                when (receiverCount) {
                    0 -> PropertyImpl<Any?>(container, descriptor)
                    1 -> PropertyWithReceiverImpl<Any?, Any?>(container, descriptor)
                    2 -> PropertyWithTwoReceiversImpl<Any?, Any?, Any?>(container, descriptor)
                    else -> null
                }
            }
            ) ?: throw UnsupportedPropertyException("Unsupported property: $descriptor")
    }

    override fun visitFunctionDescriptor(descriptor: FunctionDeclaration, data: Unit): Callable<*> =
        FunctionImpl(container, descriptor)
}
