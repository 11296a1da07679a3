/*
 * Plain stand-in for Ajax4jsf's org.ajax4jsf.model.SerializableDataModel (RichFaces 3 is not
 * served by any registry). The members of its superclass ExtendedDataModel are declared here.
 */
package org.ajax4jsf.model;

import java.io.IOException;
import java.io.Serializable;

import javax.faces.context.FacesContext;
import javax.faces.model.DataModel;

/**
 * A data model reached by row keys, that walks a range of rows and can be kept between requests.
 */
public abstract class SerializableDataModel extends DataModel implements Serializable {

	public abstract void setRowKey(Object key);

	public abstract Object getRowKey();

	public abstract void walk(FacesContext context, DataVisitor visitor, Range range, Object argument)
			throws IOException;

	public abstract SerializableDataModel getSerializableModel(Range range);

	public abstract void update();
}
