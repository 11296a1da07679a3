/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.faces.Converter annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations.faces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the component as a JSF converter.
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Converter {
}
