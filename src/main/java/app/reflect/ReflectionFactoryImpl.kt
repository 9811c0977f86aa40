/*
 * Provides a ReflectionFactory that builds full kotlin-reflect objects for classes, packages,
 * lambdas and callable references. Each reference override takes the reference's name and
 * signature, plus its bound receiver where one is passed. It attaches them to the reference's
 * owner container, or to LocalDeclarationContainer when the owner is not a DeclarationContainer.
 * Lambda rendering first tries the reflected function and otherwise falls back to the base
 * factory's text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // kotlin-reflect internals
package app.reflect

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2
import kotlin.reflect.jvm.reflect
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl as DeclarationContainer
import kotlin.reflect.jvm.internal.KFunctionImpl as FunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty1Impl as PropertyWithReceiverImpl
import kotlin.reflect.jvm.internal.KProperty2Impl as PropertyWithTwoReceiversImpl
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer
import kotlin.reflect.jvm.internal.asKFunctionImpl

internal open class ReflectionFactoryImpl : ReflectionFactory() {
    /**
     * A null owner also fails the safe cast, so it too maps to LocalDeclarationContainer.
     */
    private fun ownerContainer(c: CallableReference): DeclarationContainer =
        (c.owner as? DeclarationContainer) ?: LocalDeclarationContainer

    override fun createKotlinClass(javaClass: Class<*>): KClass<*> =
        kotlin.reflect.jvm.internal.getOrCreateKotlinClass(javaClass)

    /**
     * moduleName is not used; the package object is built from the Java class alone.
     */
    override fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String): KDeclarationContainer =
        KPackageImpl(javaClass)

    /**
     * Casts to FunctionBase and delegates, so both lambda overloads render through the same path.
     */
    override fun renderLambdaToString(lambda: Lambda<*>): String =
        renderLambdaToString(lambda as FunctionBase<*>)

    override fun renderLambdaToString(lambda: FunctionBase<*>): String {
        // If either reflect() or asKFunctionImpl() gives null, control drops through to the base
        // factory's rendering.
        val descriptor = lambda.reflect()
        if (descriptor != null) {
            val function = descriptor.asKFunctionImpl()
            if (function != null) {
                return ReflectionObjectRenderer.renderLambda(function)
            }
        }
        return super.renderLambdaToString(lambda)
    }

    /**
     * The bound receiver is passed along, so a reference bound to an object keeps that receiver.
     */
    override fun function(f: FunctionReference): KFunction<*> =
        FunctionImpl(ownerContainer(f), f.name, f.signature, f.boundReceiver)

    override fun property1(p: PropertyReference1): KProperty1<*, *> =
        PropertyWithReceiverImpl<Any?, Any?>(ownerContainer(p), p.name, p.signature, p.boundReceiver)

    override fun mutableProperty1(p: MutablePropertyReference1): KMutableProperty1<*, *> =
        KMutableProperty1Impl<Any?, Any?>(ownerContainer(p), p.name, p.signature, p.boundReceiver)

    /**
     * Unlike the single-receiver overrides, no bound receiver is passed here.
     */
    override fun property2(p: PropertyReference2): KProperty2<*, *, *> =
        PropertyWithTwoReceiversImpl<Any?, Any?, Any?>(ownerContainer(p), p.name, p.signature)
}
