/*
 * Turns kotlin-reflect descriptors into callable implementations bound to a single container. For
 * a property descriptor it picks the implementation class from two facts: whether the property is
 * mutable, and how many receivers it has. A function descriptor is wrapped directly in a function
 * implementation. Any other descriptor kind is left to the empty-bodies base visitor. The Unit
 * data argument carries nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // kotlin-reflect internals
package app.reflect

import kotlin.reflect.jvm.internal.KCallableImpl as Callable
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl as DeclarationContainer
import kotlin.reflect.jvm.internal.KFunctionImpl as FunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl as PropertyImpl
import kotlin.reflect.jvm.internal.KProperty1Impl as PropertyWithReceiverImpl
import kotlin.reflect.jvm.internal.KProperty2Impl as PropertyWithTwoReceiversImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError as UnsupportedPropertyException
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as FunctionDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as PropertyDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies as DeclarationVisitor

/**
 * The container passed in is handed unchanged to every implementation this visitor builds.
 */
internal open class PropertyVisitor(private val container: DeclarationContainer) :
    DeclarationVisitor<Callable<*>, Unit>() {
    override fun visitPropertyDescriptor(descriptor: PropertyDeclaration, data: Unit): Callable<*> {
        // A dispatch receiver (a member) and an extension receiver each add one. A top-level plain
        // property counts 0, a class member counts 1, and an extension declared inside a class
        // counts 2.
        val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
            (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        // Mutable and read-only properties map to parallel implementation sets. Any count outside 0
        // to 2 yields null, which becomes an UnsupportedPropertyException.
        return (
            if (descriptor.isVar) {
                // For example, a var extension declared inside a class has count 2 and gets
                // KMutableProperty2Impl.
                when (receiverCount) {
                    0 -> KMutableProperty0Impl<Any?>(container, descriptor)
                    1 -> KMutableProperty1Impl<Any?, Any?>(container, descriptor)
                    2 -> KMutableProperty2Impl<Any?, Any?, Any?>(container, descriptor)
                    else -> null
                }
            } else {
                // The read-only branch mirrors the mutable one case for case, so a val member with
                // count 1 gets PropertyWithReceiverImpl.
                when (receiverCount) {
                    0 -> PropertyImpl<Any?>(container, descriptor)
                    1 -> PropertyWithReceiverImpl<Any?, Any?>(container, descriptor)
                    2 -> PropertyWithTwoReceiversImpl<Any?, Any?, Any?>(container, descriptor)
                    else -> null
                }
            }
            ) ?: throw UnsupportedPropertyException("Unsupported property: $descriptor")
    }

    /**
     * Functions need no split by receiver count; this one implementation serves every function
     * descriptor.
     */
    override fun visitFunctionDescriptor(descriptor: FunctionDeclaration, data: Unit): Callable<*> =
        FunctionImpl(container, descriptor)
}
