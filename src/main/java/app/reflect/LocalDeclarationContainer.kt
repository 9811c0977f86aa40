package app.reflect

import descriptors.ConstructorDeclaration
import descriptors.FunctionDeclaration
import descriptors.PropertyDeclaration
import names.DeclarationName

/**
 * Owner for references without a real container; every lookup throws except getLocalProperty,
 * which returns null.
 */
internal object LocalDeclarationContainer : DeclarationContainer() {
    private fun unsupported(): Nothing =
        throw UnsupportedPropertyException(
            "Introspecting local functions, lambdas, anonymous functions, " +
                "local variables and typealiases is not yet fully supported in Kotlin reflection",
        )

    override fun getProperties(name: DeclarationName): Collection<PropertyDeclaration> = unsupported()

    override fun getFunctions(name: DeclarationName): Collection<FunctionDeclaration> = unsupported()

    override val constructors: Collection<ConstructorDeclaration>
        get() = unsupported()

    override val jClass: Class<*>
        get() = unsupported()

    override fun getLocalProperty(index: Int) = null
}
