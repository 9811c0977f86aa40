package app.types

import org.jetbrains.kotlin.descriptors.ClassDescriptor

/**
 * Implementers expose one class descriptor and also implement AdvertisingIdProvider.
 */
interface ClassDescriptorProvider : AdvertisingIdProvider {
    val classDescriptor: ClassDescriptor
}
