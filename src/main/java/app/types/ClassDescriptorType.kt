/*
 * Wraps a class descriptor as a receiver value typed by the class's default type. Equality and
 * hashing use only the descriptor, and type replacement always throws.
 */
package app.types

import org.jetbrains.kotlin.descriptors.ClassDescriptor
import org.jetbrains.kotlin.resolve.scopes.receivers.ReceiverValue
import org.jetbrains.kotlin.types.KotlinType
import org.jetbrains.kotlin.types.SimpleType

open class ClassDescriptorType(final override val classDescriptor: ClassDescriptor, original: ClassDescriptorType?) : ClassDescriptorProvider {
    /**
     * A null original makes the instance its own original, so getOriginal never returns null.
     */
    private val original = original ?: this
    private val originalClass: ClassDescriptor = classDescriptor

    override fun getType(): SimpleType =
        classDescriptor.defaultType

    override fun getOriginal(): ClassDescriptorType = original

    override fun replaceType(newType: KotlinType): ReceiverValue =
        throw UnsupportedOperationException("Replace type is not supported for this receiver")

    override fun equals(other: Any?): Boolean {
        // A null or non-ClassDescriptorType argument gives null on the right side, which never
        // equals the non-null descriptor, so the result is false.
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${getType()}}"
    }
}
