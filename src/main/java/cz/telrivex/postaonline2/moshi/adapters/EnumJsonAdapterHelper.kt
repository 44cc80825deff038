/*
 * Uses reflection on each enum constant's declared field to read the EnumValue, IntEnumValue and
 * FallbackEnumValue annotations that EnumJsonAdapterFactory needs to pick and build its adapters.
 * It also converts between enum constants and their IntEnumValue numbers. The has checks and the
 * fallback lookup return at the first annotated constant in declaration order. The mapping
 * builders drop constants that lack the annotation.
 */
package cz.telrivex.postaonline2.moshi.adapters

object EnumJsonAdapterHelper {
    fun <T : Enum<*>> hasEnumValueAnnotations(type: Class<T>): Boolean {
        type.enumConstants.forEach {
            if (type.getDeclaredField(it.name).isAnnotationPresent(EnumValue::class.java)) {
                return true
            }
        }
        return false
    }

    fun <T : Enum<*>> hasIntEnumValueAnnotations(type: Class<T>): Boolean {
        type.enumConstants.forEach {
            if (type.getDeclaredField(it.name).isAnnotationPresent(IntEnumValue::class.java)) {
                return true
            }
        }
        return false
    }

    fun <T : Enum<*>> getFallbackEnumValue(type: Class<T>): T? {
        type.enumConstants.forEach {
            if (type.getDeclaredField(it.name).isAnnotationPresent(FallbackEnumValue::class.java)) {
                return it
            }
        }

        return null
    }

    /**
     * When two constants share a value, toMap keeps the later one, so constants A and B both
     * marked "x" map "x" to B.
     */
    fun <T : Enum<*>> getEnumValueMapping(type: Class<T>): Map<String, Enum<*>> {
        return type.enumConstants
            .map { it to type.getDeclaredField(it.name).getAnnotation(EnumValue::class.java) }
            .map { it.second?.value to it.first }
            .filter { it.first != null }
            .map { it.first as String to it.second }
            .toMap()
    }

    fun <T : Enum<*>> getIntEnumValueMapping(type: Class<T>): Map<Int, Enum<*>> {
        return type.enumConstants
            .map { it to type.getDeclaredField(it.name).getAnnotation(IntEnumValue::class.java) }
            .map { it.second?.value to it.first }
            .filter { it.first != null }
            .map { it.first as Int to it.second }
            .toMap()
    }

    fun <T : Enum<*>> enumToInt(enumType: Class<T>, value: T): Int? {
        // The whole mapping is rebuilt by reflection on each call, and null is returned for a
        // constant that has no IntEnumValue.
        return getIntEnumValueMapping(enumType).toList().find { it.second == value }?.first
    }

    inline fun <reified T : Enum<*>> enumToInt(value: T): Int? {
        return enumToInt(T::class.java, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Enum<*>> intToEnum(enumType: Class<T>, value: Int): T? {
        return getIntEnumValueMapping(enumType).toList().find { it.first == value }?.second as T?
    }

    inline fun <reified T : Enum<*>> intToEnum(value: Int): T? {
        return intToEnum(T::class.java, value)
    }
}
