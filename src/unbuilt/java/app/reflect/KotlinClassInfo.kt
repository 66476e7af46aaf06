/*
 * Pairs a loaded class with its ClassHeader and gives its .class resource path, so a.b.C gives
 * a/b/C.class. Equality and hashing use the class alone and ignore the header.
 */
package app.reflect

import app.meta.ClassHeader

class KotlinClassInfo(val jClass: Class<*>, val header: ClassHeader) {

    fun resourcePath(): String =
        jClass.name.replace('.', '/') + ".class"

    override fun equals(other: Any?): Boolean =
        (other is KotlinClassInfo) && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        "${KotlinClassInfo::class.java.name}: $jClass"
}
