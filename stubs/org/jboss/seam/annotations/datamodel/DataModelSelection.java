/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.datamodel.DataModelSelection annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations.datamodel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Injected with the selected row of the data model named value (or the only one of the component).
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface DataModelSelection {

	String value() default "";
}
