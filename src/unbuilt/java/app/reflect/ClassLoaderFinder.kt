/*
 * Resolves a ClassId to a JVM binary name, loads it through classLoader and wraps it as a
 * KotlinBinaryClass; it returns null if loading or b_2.j gives nothing.
 */
package app.reflect

import android.support.v4.media.session.b_2
import app.config.AppConfig
import app.meta.ClassId
import app.meta.JvmMetadataVersion
import app.meta.KotlinBinaryClass

class ClassLoaderFinder(val classLoader: ClassLoader) {

    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): KotlinBinaryClass? {
        // Nested names use '$', so Outer.Inner in package a.b loads as a.b.Outer$Inner.
        val simpleName = classId.relativeClassName.asString()
            .replace('.', '$')
        val fqName = if (classId.packageFqName.isRoot) {
            simpleName
        } else {
            "${classId.packageFqName}.$simpleName"
        }
        val clazz = AppConfig.tryLoadClass(classLoader, fqName) ?: return null
        return b_2.j(clazz)?.let { klass -> KotlinBinaryClass(19, klass) }
    }
}
