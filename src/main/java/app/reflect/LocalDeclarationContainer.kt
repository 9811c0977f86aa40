/*
 * Supplies a declaration container for callables that have no kotlin-reflect owner.
 * ReflectionFactoryImpl uses it whenever a reference's owner is not a DeclarationContainer. Every
 * lookup of properties, functions, constructors, the Java class or members throws an internal
 * reflection error. The one exception is a local property lookup by index, which returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // kotlin-reflect internals
package app.reflect

import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl as DeclarationContainer
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError as UnsupportedPropertyException
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor as ConstructorDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as FunctionDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as PropertyDeclaration
import kotlin.reflect.jvm.internal.impl.name.Name as DeclarationName

internal object LocalDeclarationContainer : DeclarationContainer() {
    /**
     * Its return type is Nothing, so each override can use it as the whole body whatever type that
     * override declares.
     */
    private fun unsupported(): Nothing =
        throw UnsupportedPropertyException(
            "Introspecting local functions, lambdas, anonymous functions, " +
                "local variables and typealiases is not yet fully supported in Kotlin reflection",
        )

    override fun getProperties(name: DeclarationName): Collection<PropertyDeclaration> = unsupported()

    override fun getFunctions(name: DeclarationName): Collection<FunctionDeclaration> = unsupported()

    override val constructorDescriptors: Collection<ConstructorDeclaration>
        get() = unsupported()

    override val jClass: Class<*>
        get() = unsupported()

    override val members: Collection<KCallable<*>>
        get() = unsupported()

    /**
     * Unlike every other member, this returns null instead of throwing, so an index-based local
     * property lookup simply finds nothing.
     */
    override fun getLocalProperty(index: Int) = null
}
