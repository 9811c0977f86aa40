package app.types

import org.jetbrains.kotlin.types.KotlinType

/**
 * Implementers expose one Kotlin type and also implement AdvertisingIdProvider.
 */
interface DescriptorTypeProvider : AdvertisingIdProvider {
    val type: KotlinType
}
