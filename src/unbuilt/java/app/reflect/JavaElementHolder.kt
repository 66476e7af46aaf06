/*
 * Wraps a JavaElement as an ElementMarker whose text is the class name plus the element.
 */
package app.reflect

import app.meta.ElementMarker
import app.meta.JavaElement

class JavaElementHolder(val javaElement: JavaElement) : ElementMarker {

    override fun toString(): String =
        "${JavaElementHolder::class.java.name}: $javaElement"
}
