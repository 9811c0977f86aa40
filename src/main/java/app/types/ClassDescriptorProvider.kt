/*
 * Declares a receiver-value interface that also exposes a class descriptor.
 */
package app.types

import org.jetbrains.kotlin.descriptors.ClassDescriptor
import org.jetbrains.kotlin.resolve.scopes.receivers.ReceiverValue as AdvertisingIdProvider

interface ClassDescriptorProvider : AdvertisingIdProvider {
    val classDescriptor: ClassDescriptor
}
