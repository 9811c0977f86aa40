/*
 * Narrows the receiver-value interface by redeclaring getType with a KotlinType result.
 */
package app.types

import org.jetbrains.kotlin.types.KotlinType
import org.jetbrains.kotlin.resolve.scopes.receivers.ReceiverValue as AdvertisingIdProvider

interface DescriptorTypeProvider : AdvertisingIdProvider {
    override fun getType(): KotlinType
}
