/*
 * Plain stand-in for Ajax4jsf's org.ajax4jsf.model.DataVisitor (RichFaces 3 is not served by any
 * registry).
 */
package org.ajax4jsf.model;

import java.io.IOException;

import javax.faces.context.FacesContext;

/**
 * Called by a data model's walk once for each row key.
 */
public interface DataVisitor {

	void process(FacesContext context, Object rowKey, Object argument) throws IOException;
}
