/*
 * Registers the UNIX custom scalar with Apollo and gives it the boxed Long type in code.
 */
package rw.afrikastream.afrikastream.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  UNIX {
    override fun typeName(): String = "UNIX"

    override fun javaType(): Class<*> = Long::class.javaObjectType
  }
}
