/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.Scope annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jboss.seam.ScopeType;

/**
 * The context a component lives in; without it a component lives in the conversation.
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Scope {

	ScopeType value();
}
