/*
 * Plain stand-in for Seam 2's org.jboss.seam.Component (Seam is not served by any registry).
 * Besides getInstance it does the small part of Seam's work that a host needs to drive the
 * components: the registry of @Name classes, their creation in the context of their scope,
 * @Create and @Factory methods, @Stateless components looked up in JNDI, bijection around each
 * call (@In, @RequestParameter, @DataModelSelection before; @Out, @DataModel after) and the end
 * of the conversation after an @End method.
 */
package org.jboss.seam;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

import javax.ejb.Stateless;
import javax.faces.context.FacesContext;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;
import javax.naming.InitialContext;

import org.jboss.seam.annotations.Create;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModelSelection;
import org.jboss.seam.annotations.intercept.BypassInterceptors;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.contexts.Context;
import org.jboss.seam.contexts.Contexts;
import org.jboss.seam.faces.Renderer;

public class Component {

	/** Component name to class. */
	private static final Map<String, Class<?>> COMPONENTS = new HashMap<String, Class<?>>();

	/** Factory variable name to the name of the component that has the @Factory method. */
	private static final Map<String, String> FACTORIES = new HashMap<String, String>();

	/** JNDI name of a @Stateless component; #{ejbName} stands for its EJB name. */
	private static String jndiPattern = "#{ejbName}/local";

	/** Depth of nested calls; the request ends when the outermost call returns. */
	private static int depth;

	static {
		register(Renderer.class);
	}

	/**
	 * Sets the JNDI name pattern of @Stateless components, e.g. "app/#{ejbName}/local".
	 */
	public static void setJndiPattern(String pattern) {
		jndiPattern = pattern;
	}

	/**
	 * Registers a class annotated with @Name, with its @Factory methods.
	 */
	public static void register(Class<?> clazz) {
		String name = clazz.getAnnotation(Name.class).value();
		COMPONENTS.put(name, clazz);
		for (Method method : clazz.getMethods()) {
			Factory factory = method.getAnnotation(Factory.class);
			if (factory != null) {
				FACTORIES.put(factory.value(), name);
			}
		}
	}

	/**
	 * Registers every class annotated with @Name found under the package, in class directories
	 * and jars of the class path.
	 */
	public static void scan(String packageName) throws IOException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String path = packageName.replace('.', '/');
		Enumeration<URL> urls = loader.getResources(path);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("file".equals(url.getProtocol())) {
				scanDirectory(new File(URLDecoder.decode(url.getPath(), "UTF-8")), packageName, loader);
			} else if ("jar".equals(url.getProtocol())) {
				Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
				while (entries.hasMoreElements()) {
					String entry = entries.nextElement().getName();
					if (entry.startsWith(path + "/") && entry.endsWith(".class")) {
						registerIfComponent(entry.substring(0, entry.length() - 6).replace('/', '.'), loader);
					}
				}
			}
		}
	}

	private static void scanDirectory(File directory, String packageName, ClassLoader loader) {
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				scanDirectory(file, packageName + "." + file.getName(), loader);
			} else if (file.getName().endsWith(".class")) {
				String simpleName = file.getName().substring(0, file.getName().length() - 6);
				registerIfComponent(packageName + "." + simpleName, loader);
			}
		}
	}

	private static void registerIfComponent(String className, ClassLoader loader) {
		try {
			Class<?> clazz = Class.forName(className, false, loader);
			if (clazz.isAnnotationPresent(Name.class)) {
				register(clazz);
			}
		} catch (Throwable e) {
			// a class that cannot be loaded is no component
		}
	}

	public static Object getInstance(Class<?> clazz, boolean create) {
		String name = clazz.getAnnotation(Name.class).value();
		if (!COMPONENTS.containsKey(name)) {
			register(clazz);
		}
		return getInstance(name, create);
	}

	public static Object getInstance(String name) {
		return getInstance(name, true);
	}

	/**
	 * The value of the context variable; when it has none and create is true, the value its
	 * @Factory method gives, or else a new instance of the component of that name.
	 */
	public static Object getInstance(String name, boolean create) {
		Object result = Contexts.lookupInStatefulContexts(name);
		if (result == null && create) {
			result = getInstanceFromFactory(name);
			if (result == null && COMPONENTS.containsKey(name)) {
				result = newInstance(name, COMPONENTS.get(name));
			}
		}
		return result;
	}

	/**
	 * Calls a method of a component (or of any context variable) as a page action does: inject,
	 * call, outject, end of the conversation after an @End method. Returns what the method
	 * returns (the outcome); an exception of the method is thrown as it is.
	 */
	public static Object invoke(String name, String methodName, Object... args) throws Exception {
		Object component = getInstance(name, true);
		if (component == null) {
			throw new IllegalArgumentException("no component or context variable named " + name);
		}
		return call(component, findMethod(component.getClass(), methodName, args), args);
	}

	/**
	 * Selects a row of a data model, as a click on a table row does; the next call injects it
	 * into the @DataModelSelection fields.
	 */
	public static void select(String dataModelName, int rowIndex) {
		DataModel<?> dataModel = (DataModel<?>) Contexts.lookupInStatefulContexts(dataModelName);
		if (dataModel == null) {
			throw new IllegalArgumentException("no data model named " + dataModelName);
		}
		dataModel.setRowIndex(rowIndex);
		if (dataModel instanceof org.ajax4jsf.model.SerializableDataModel) {
			// a model reached by row keys: its rows are walked as the table renders them, and the
			// clicked row is chosen by its key
			final List<Object> keys = new ArrayList<Object>();
			try {
				((org.ajax4jsf.model.SerializableDataModel) dataModel).walk(FacesContext.getCurrentInstance(),
						(context, key, argument) -> keys.add(key), new org.ajax4jsf.model.SequenceRange(0, rowIndex + 1), null);
			} catch (IOException e) {
				throw unchecked(e);
			}
			((org.ajax4jsf.model.SerializableDataModel) dataModel).setRowKey(keys.get(rowIndex));
		}
	}

	private static Object getInstanceFromFactory(String name) {
		String owner = FACTORIES.get(name);
		if (owner == null) {
			return null;
		}
		Object component = getInstance(owner, true);
		for (Method method : component.getClass().getMethods()) {
			Factory factory = method.getAnnotation(Factory.class);
			if (factory != null && factory.value().equals(name)) {
				Object result;
				try {
					result = call(component, method);
				} catch (Exception e) {
					throw unchecked(e);
				}
				if (method.getReturnType() == void.class) {
					return Contexts.lookupInStatefulContexts(name);
				}
				if (result != null) {
					scopeOf(component.getClass()).getContext().set(name, result);
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * A @Stateless component is looked up in JNDI on each request for it; any other is created,
	 * bound in the context of its scope, then its @Create methods are called.
	 */
	private static Object newInstance(String name, Class<?> clazz) {
		try {
			Stateless stateless = clazz.getAnnotation(Stateless.class);
			if (stateless != null) {
				String ejbName = stateless.name().length() > 0 ? stateless.name() : clazz.getSimpleName();
				return new InitialContext().lookup(jndiPattern.replace("#{ejbName}", ejbName));
			}
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object instance = constructor.newInstance();
			scopeOf(clazz).getContext().set(name, instance);
			for (Method method : clazz.getMethods()) {
				if (method.isAnnotationPresent(Create.class)) {
					call(instance, method);
				}
			}
			return instance;
		} catch (InvocationTargetException e) {
			throw unchecked(e.getCause());
		} catch (Exception e) {
			throw unchecked(e);
		}
	}

	private static Object call(Object component, Method method, Object... args) throws Exception {
		Class<?> clazz = component.getClass();
		boolean bijected = clazz.isAnnotationPresent(Name.class) && !clazz.isAnnotationPresent(Stateless.class)
				&& !clazz.isAnnotationPresent(BypassInterceptors.class);
		depth++;
		try {
			if (bijected) {
				inject(component);
			}
			Object result;
			try {
				result = method.invoke(component, args);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof Error) {
					throw (Error) e.getCause();
				}
				throw (Exception) e.getCause();
			}
			if (bijected) {
				outject(component);
			}
			if (method.isAnnotationPresent(End.class)) {
				Contexts.endConversation();
			}
			return result;
		} finally {
			depth--;
			if (depth == 0) {
				Contexts.endRequest();
			}
		}
	}

	/**
	 * @In fields from the contexts (a value of another type than the field counts as none), then
	 * @RequestParameter fields, then @DataModelSelection fields from the selected row, if any.
	 */
	private static void inject(Object component) throws Exception {
		List<Field> fields = fields(component.getClass());
		for (Field field : fields) {
			In in = field.getAnnotation(In.class);
			if (in != null) {
				String name = in.value().length() > 0 ? in.value() : field.getName();
				Object value = in.scope() == ScopeType.UNSPECIFIED ? getInstance(name, in.create())
						: in.scope().getContext().get(name);
				if (value != null && !wrapper(field.getType()).isInstance(value)) {
					value = null;
				}
				if (value == null && in.required()) {
					throw new IllegalStateException("@In attribute requires non-null value: "
							+ component.getClass().getName() + "." + name);
				}
				field.set(component, value);
			}
			RequestParameter parameter = field.getAnnotation(RequestParameter.class);
			if (parameter != null) {
				String name = parameter.value().length() > 0 ? parameter.value() : field.getName();
				field.set(component, requestParameter(name, field.getType()));
			}
		}
		for (Field field : fields) {
			DataModelSelection selection = field.getAnnotation(DataModelSelection.class);
			if (selection != null) {
				Object dataModel = scopeOf(component.getClass()).getContext().get(dataModelName(fields, selection));
				if (dataModel instanceof DataModel && ((DataModel<?>) dataModel).isRowAvailable()) {
					field.set(component, ((DataModel<?>) dataModel).getRowData());
				}
			}
		}
	}

	/**
	 * @Out fields into the scope given, else into the scope of the component of that name, else
	 * into the component's own scope (null removes the variable); @DataModel lists as a
	 * ListDataModel in the component's own scope, kept (with its selected row) while the list is
	 * the same.
	 */
	@SuppressWarnings("unchecked")
	private static void outject(Object component) throws Exception {
		ScopeType ownScope = scopeOf(component.getClass());
		for (Field field : fields(component.getClass())) {
			Out out = field.getAnnotation(Out.class);
			if (out != null) {
				String name = out.value().length() > 0 ? out.value() : field.getName();
				Object value = field.get(component);
				if (value == null && out.required()) {
					throw new IllegalStateException("@Out attribute requires non-null value: "
							+ component.getClass().getName() + "." + name);
				}
				ScopeType scope = out.scope();
				if (scope == ScopeType.UNSPECIFIED) {
					scope = value != null && COMPONENTS.containsKey(name) ? scopeOf(COMPONENTS.get(name)) : ownScope;
				}
				setOrRemove(scope.getContext(), name, value);
			}
			if (field.isAnnotationPresent(org.jboss.seam.annotations.datamodel.DataModel.class)) {
				Context context = ownScope.getContext();
				List<?> list = (List<?>) field.get(component);
				Object dataModel = context.get(field.getName());
				if (list == null || !(dataModel instanceof ListDataModel)
						|| ((ListDataModel<?>) dataModel).getWrappedData() != list) {
					setOrRemove(context, field.getName(), list == null ? null : new ListDataModel<Object>((List<Object>) list));
				}
			}
		}
	}

	private static void setOrRemove(Context context, String name, Object value) {
		if (value == null) {
			context.remove(name);
		} else {
			context.set(name, value);
		}
	}

	private static String dataModelName(List<Field> fields, DataModelSelection selection) {
		if (selection.value().length() > 0) {
			return selection.value();
		}
		for (Field field : fields) {
			if (field.isAnnotationPresent(org.jboss.seam.annotations.datamodel.DataModel.class)) {
				return field.getName();
			}
		}
		return null;
	}

	private static Object requestParameter(String name, Class<?> type) throws Exception {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		String text = facesContext == null ? null
				: facesContext.getExternalContext().getRequestParameterMap().get(name);
		if (text == null || type == String.class) {
			return text;
		}
		return type.getMethod("valueOf", String.class).invoke(null, text);
	}

	private static ScopeType scopeOf(Class<?> clazz) {
		Scope scope = clazz.getAnnotation(Scope.class);
		return scope == null ? ScopeType.CONVERSATION : scope.value();
	}

	/** The fields of the class and its superclasses that carry annotations. */
	private static List<Field> fields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getAnnotations().length > 0) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static Method findMethod(Class<?> clazz, String name, Object[] args) {
		for (Method method : clazz.getMethods()) {
			if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
				return method;
			}
		}
		throw new IllegalArgumentException("no method " + name + " taking these " + args.length
				+ " arguments in " + clazz.getName());
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			if (args[i] == null ? types[i].isPrimitive() : !wrapper(types[i]).isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	/** The wrapper class of a primitive type, or the type itself. */
	private static Class<?> wrapper(Class<?> type) {
		return MethodType.methodType(type).wrap().returnType();
	}

	private static RuntimeException unchecked(Throwable e) {
		if (e instanceof Error) {
			throw (Error) e;
		}
		return e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
	}
}
