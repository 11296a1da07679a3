/*
 * Stand-in for the application server (JBoss with Seam 2 and RichFaces 3, which no registry serves): the
 * host's part and no more. It boots OpenEJB embedded over PostgreSQL, applies the SQL script, calls the
 * application's start listener as the servlet container did, and then reads typed commands that do what the
 * pages did through EL, on one user session:
 *   login USER PASSWORD | set NAME.path VALUE | get NAME.path | select NAME.dataModel INDEX |
 *   new NAME CLASS | call NAME.method ARG... | call JNDI/NAME.method ARG... | quit
 *   view [VIEWID] (the page that the following commands act on; none: no page) |
 *   timeout EJBNAME (runs now the timeouts of that bean's timers, as the container does when they fall due)
 * Values: text ("quoted" when it has blanks), numbers, dates dd/MM/yyyy, enum constant names, null,
 * @NAME.path for another object. After each call it prints the outcome, any redirect, every queued
 * message with its severity and the file of any report the call streamed.
 * Database: system properties sispat.db.url, sispat.db.user, sispat.db.password (default: the local server).
 * Web services: published over HTTP on 127.0.0.1, port from system property sispat.ws.port (default 4204).
 */
package host;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

import javax.ejb.embeddable.EJBContainer;
import javax.faces.FactoryFinder;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.model.DataModel;
import javax.naming.InitialContext;
import javax.servlet.ServletContextEvent;

import org.apache.myfaces.test.mock.MockApplication22;
import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockHttpSession;
import org.apache.myfaces.test.mock.MockServletContext;
import org.apache.myfaces.test.mock.MockServletOutputStream;
import org.apache.myfaces.test.mock.lifecycle.MockLifecycle;
import org.apache.openejb.BeanContext;
import org.apache.openejb.core.timer.EjbTimerServiceImpl;
import org.apache.openejb.core.timer.TimerData;
import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.ContainerSystem;
import org.jboss.seam.Component;
import org.jboss.seam.contexts.Contexts;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.faces.Redirect;
import org.jboss.seam.security.Identity;
import org.richfaces.component.html.HtmlModalPanel;
import org.richfaces.component.html.HtmlPanelMenu;
import org.richfaces.component.html.HtmlPanelMenuGroup;
import org.richfaces.component.html.HtmlPanelMenuItem;

/**
 * Runs the application without a web server. boot starts an embedded OpenEJB container with a JTA
 * PostgreSQL data source, runs the SQL script, sets up the MyFaces test mocks and Seam, and calls
 * the start listener. main then passes each input line to run until quit or end of input, and
 * shutdown calls the listener's contextDestroyed and closes the container. run builds a new mock
 * request, response and FacesContext for each command over the one static session, and acts on the
 * first word of the line. In its finally block it reports redirects, queued messages and any
 * streamed download, even when the command fails. Every command shares the static fields, so run
 * and boot are synchronized.
 */
public class Start {

	private static EJBContainer container;
	private static MockServletContext servletContext;
	private static MockApplication22 application;
	private static MockHttpSession session;
	private static StringBuilder out;
	private static String viewId;

	public static void main(String[] args) throws Exception {
		boot();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		System.out.print("> ");
		for (String line; (line = in.readLine()) != null; System.out.print("> ")) {
			if (line.trim().equals("quit")) {
				break;
			}
			System.out.print(run(line));
		}
		shutdown();
	}

	/** Boots the container and the application, once. */
	public static synchronized void boot() throws Exception {
		if (container != null) {
			return;
		}
		String url = System.getProperty("sispat.db.url", "jdbc:postgresql://127.0.0.1:5432/sispat");
		String user = System.getProperty("sispat.db.user", "sispat");
		String password = System.getProperty("sispat.db.password", "sispat");
		Properties p = new Properties();
		p.put("sispatDS", "new://Resource?type=DataSource");
		p.put("sispatDS.JdbcDriver", "org.postgresql.Driver");
		p.put("sispatDS.JdbcUrl", url);
		p.put("sispatDS.UserName", user);
		p.put("sispatDS.Password", password);
		p.put("sispatDS.JtaManaged", "true");
		p.put("tomee.jpa.cdi", "false");
		p.put("openejb.jndiname.format", "sispat-ear-1.0-SNAPSHOT/{ejbName}/{interfaceType.annotationNameLC}");
		// the web services, published over HTTP on this machine only (port: system property sispat.ws.port)
		p.put("openejb.embedded.remotable", "true");
		p.put("httpejbd.bind", "127.0.0.1");
		p.put("httpejbd.port", System.getProperty("sispat.ws.port", "4204"));
		p.put("ejbd.disabled", "true");
		p.put("ejbds.disabled", "true");
		p.put("admin.disabled", "true");
		System.setProperty("java.naming.factory.initial", "org.apache.openejb.core.LocalInitialContextFactory");
		container = EJBContainer.createEJBContainer(p);
		try (Connection c = DriverManager.getConnection(url, user, password)) {
			c.createStatement().execute(new Scanner(Start.class.getResourceAsStream("/sql/sispat.sql"), "UTF-8")
					.useDelimiter("\\A").next());
		}
		servletContext = new MockServletContext();
		servletContext.setDocumentRoot(new File(System.getProperty("sispat.webroot", "target/webapp")));
		FactoryFinder.setFactory(FactoryFinder.FACES_CONTEXT_FACTORY,
				"org.apache.myfaces.test.mock.MockFacesContextFactory");
		FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY,
				"org.apache.myfaces.test.mock.MockApplicationFactory");
		FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY,
				"org.apache.myfaces.test.mock.MockRenderKitFactory");
		application = new MockApplication22();
		application.addComponent(HtmlModalPanel.COMPONENT_TYPE, HtmlModalPanel.class.getName());
		application.addComponent(HtmlPanelMenu.COMPONENT_TYPE, HtmlPanelMenu.class.getName());
		application.addComponent(HtmlPanelMenuGroup.COMPONENT_TYPE, HtmlPanelMenuGroup.class.getName());
		application.addComponent(HtmlPanelMenuItem.COMPONENT_TYPE, HtmlPanelMenuItem.class.getName());
		for (Class<?> type : new Class<?>[] { HtmlOutputText.class, HtmlGraphicImage.class, HtmlCommandButton.class,
				HtmlPanelGroup.class }) {
			application.addComponent(String.valueOf(type.getField("COMPONENT_TYPE").get(null)), type.getName());
		}
		session = new MockHttpSession(servletContext);
		Component.scan("br.gov.pa.sispat");
		Component.setJndiPattern("sispat-ear-1.0-SNAPSHOT/#{ejbName}/local");
		Identity.setAuthenticateMethod("seguranca.autenticar");
		new br.gov.pa.sispat.util.listener.StartAplicationListener()
				.contextInitialized(new ServletContextEvent(servletContext));
	}

	public static void shutdown() {
		new br.gov.pa.sispat.util.listener.StartAplicationListener()
				.contextDestroyed(new ServletContextEvent(servletContext));
		container.close();
	}

	/** Runs one command line and returns what it prints. */
	public static synchronized String run(String line) {
		out = new StringBuilder();
		List<String> words = split(line);
		if (words.isEmpty()) {
			return "";
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		MockHttpServletResponse response = new MockHttpServletResponse();
		response.setOutputStream(new MockServletOutputStream(body));
		MockHttpServletRequest request = new MockHttpServletRequest(session);
		request.setServletContext(servletContext);
		MockFacesContext22 faces = new MockFacesContext22(new MockExternalContext22(servletContext, request, response),
				new MockLifecycle());
		faces.setApplication(application);
		if (viewId != null) {
			// Each command gets an empty UIViewRoot that carries only the view id. Unlike a JSF
			// request for a real page, no component tree is built for that page, so code that
			// looks up the page's components finds none.
			faces.setViewRoot(new UIViewRoot());
			faces.getViewRoot().setViewId(viewId);
		}
		try {
			String command = words.get(0);
			if (command.equals("login")) {
				// a login starts a new user session, as a new browser session does
				Contexts.invalidateSession();
				Contexts.endRequest();
				Identity.instance().setUsername(words.get(1));
				Identity.instance().setPassword(words.get(2));
				print("outcome: " + Identity.instance().login());
			} else if (command.equals("set")) {
				Object[] target = resolve(words.get(1), true);
				setProperty(target[0], (String) target[1], words.get(2));
			} else if (command.equals("get")) {
				print(describe(value(words.get(1))));
			} else if (command.equals("select")) {
				Component.select(words.get(1), Integer.parseInt(words.get(2)));
			} else if (command.equals("new")) {
				Contexts.getSessionContext().set(words.get(1), Class.forName(words.get(2)).newInstance());
			} else if (command.equals("call")) {
				call(words.get(1), words.subList(2, words.size()));
			} else if (command.equals("view")) {
				viewId = words.size() > 1 ? words.get(1) : null;
			} else if (command.equals("timeout")) {
				timeout(words.get(1));
			} else {
				print("unknown command: " + command);
			}
		} catch (Throwable e) {
			Throwable cause = e;
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			print("error: " + cause);
			e.printStackTrace();
		} finally {
			report(response, body);
			faces.release();
		}
		return out.toString();
	}

	private static void call(String target, List<String> words) throws Exception {
		int dot = target.lastIndexOf('.');
		String name = target.substring(0, dot);
		String methodName = target.substring(dot + 1);
		Object result;
		if (name.contains("/")) {
			Object bean = new InitialContext().lookup(name);
			Method method = findMethod(bean.getClass(), methodName, words.size());
			result = method.invoke(bean, convert(words, method.getParameterTypes()));
		} else {
			Object component = Component.getInstance(name, true);
			if (component == null) {
				throw new IllegalArgumentException("no component named " + name);
			}
			Method method = findMethod(component.getClass(), methodName, words.size());
			result = Component.invoke(name, methodName, convert(words, method.getParameterTypes()));
		}
		print("outcome: " + describe(result));
	}

	/** Runs now, as the container does when they fall due, the timeouts of the timers of the bean named. */
	private static void timeout(String ejbName) throws Exception {
		for (BeanContext bean : SystemInstance.get().getComponent(ContainerSystem.class).deployments()) {
			if (bean.getEjbName().equals(ejbName)) {
				EjbTimerServiceImpl timers = (EjbTimerServiceImpl) bean.getEjbTimerService();
				// The timers in the store for this deployment run one after another in this call,
				// each once, whatever its schedule. A container fires each timer at its own due
				// time and repeats interval timers.
				for (TimerData timer : timers.getTimerStore().getTimers(String.valueOf(bean.getDeploymentID()))) {
					timers.ejbTimeout(timer);
					print("timeout: " + timer.getInfo());
				}
			}
		}
	}

	private static void report(MockHttpServletResponse response, ByteArrayOutputStream body) {
		String redirect = Redirect.instance().getViewId();
		if (redirect != null) {
			print("redirect: " + redirect);
			Redirect.instance().setViewId(null);
		}
		for (FacesMessage message : FacesMessages.instance().getCurrentMessages()) {
			String control = FacesMessages.instance().getControlId(message);
			print("[" + message.getSeverity().toString().replaceAll(" .*", "") + "] "
					+ (control == null ? "" : control + ": ") + message.getSummary());
		}
		FacesMessages.instance().clear();
		String disposition = response.getHeader("Content-disposition");
		if (disposition != null && body.size() > 0) {
			String fileName = disposition.replaceAll(".*filename=\"?([^\";]*)\"?.*", "$1");
			File file = new File(System.getProperty("sispat.reports", "target/relatorios"), fileName);
			file.getParentFile().mkdirs();
			try (FileOutputStream stream = new FileOutputStream(file)) {
				body.writeTo(stream);
				print("report: " + file.getPath() + " (" + body.size() + " bytes)");
			} catch (Exception e) {
				print("error: " + e);
			}
		}
	}

	/** NAME.a.b: the object holding the last property (or the component) and the last property name. */
	private static Object[] resolve(String path, boolean forSet) throws Exception {
		String[] parts = path.split("\\.");
		Object current = Component.getInstance(parts[0], true);
		if (current == null) {
			throw new IllegalArgumentException("no component or variable named " + parts[0]);
		}
		int last = forSet ? parts.length - 1 : parts.length;
		for (int i = 1; i < last; i++) {
			current = getProperty(current, parts[i]);
		}
		return new Object[] { current, forSet ? parts[parts.length - 1] : null };
	}

	private static Object value(String path) throws Exception {
		return resolve(path, false)[0];
	}

	private static Object getProperty(Object bean, String name) throws Exception {
		if (bean instanceof DataModel && name.equals("rowData")) {
			return ((DataModel<?>) bean).getRowData();
		}
		if (bean instanceof List && name.matches("\\d+")) {
			return ((List<?>) bean).get(Integer.parseInt(name));
		}
		for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
			if (d.getName().equals(name) && d.getReadMethod() != null) {
				d.getReadMethod().setAccessible(true);
				return d.getReadMethod().invoke(bean);
			}
		}
		throw new IllegalArgumentException("no property " + name + " in " + bean.getClass().getName());
	}

	private static void setProperty(Object bean, String name, String text) throws Exception {
		for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
			if (d.getName().equals(name) && d.getWriteMethod() != null) {
				d.getWriteMethod().setAccessible(true);
				d.getWriteMethod().invoke(bean, convert(text, d.getWriteMethod().getParameterTypes()[0]));
				return;
			}
		}
		throw new IllegalArgumentException("no writable property " + name + " in " + bean.getClass().getName());
	}

	private static Method findMethod(Class<?> type, String name, int arity) {
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == arity) {
				return method;
			}
		}
		throw new IllegalArgumentException("no method " + name + " with " + arity + " arguments in " + type.getName());
	}

	private static Object[] convert(List<String> words, Class<?>[] types) throws Exception {
		Object[] values = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			values[i] = convert(words.get(i), types[i]);
		}
		return values;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(String text, Class<?> type) throws Exception {
		if (text.equals("null")) {
			return null;
		}
		if (text.startsWith("@")) {
			return value(text.substring(1));
		}
		if (type == String.class || type == Object.class) {
			return text;
		}
		if (type == Long.class || type == long.class) {
			return Long.valueOf(text);
		}
		if (type == Integer.class || type == int.class) {
			return Integer.valueOf(text);
		}
		if (type == Double.class || type == double.class) {
			return Double.valueOf(text);
		}
		if (type == Float.class || type == float.class) {
			return Float.valueOf(text);
		}
		if (type == Short.class || type == short.class) {
			return Short.valueOf(text);
		}
		if (type == Boolean.class || type == boolean.class) {
			return Boolean.valueOf(text);
		}
		if (type == BigDecimal.class) {
			return new BigDecimal(text);
		}
		if (Date.class.isAssignableFrom(type)) {
			return new SimpleDateFormat("dd/MM/yyyy").parse(text);
		}
		if (type.isEnum()) {
			return Enum.valueOf((Class<Enum>) type, text);
		}
		throw new IllegalArgumentException("cannot make a " + type.getName() + " from " + text);
	}

	/** A value as text: simple values as they are, a list one element a line, a bean its simple properties. */
	private static String describe(Object value) throws Exception {
		if (value instanceof DataModel) {
			value = ((DataModel<?>) value).getWrappedData();
		}
		if (value instanceof Collection) {
			StringBuilder text = new StringBuilder("(" + ((Collection<?>) value).size() + " items)");
			int i = 0;
			for (Object item : (Collection<?>) value) {
				text.append("\n  [" + i++ + "] " + describe(item));
			}
			return text.toString();
		}
		if (value == null || !value.getClass().getName().startsWith("br.gov.")) {
			return value instanceof Date ? new SimpleDateFormat("dd/MM/yyyy").format(value) : String.valueOf(value);
		}
		if (value.getClass().isEnum()) {
			return value.toString();
		}
		List<String> fields = new ArrayList<String>();
		for (PropertyDescriptor d : Introspector.getBeanInfo(value.getClass()).getPropertyDescriptors()) {
			Method read = d.getReadMethod();
			Class<?> t = d.getPropertyType();
			if (read != null && t != null && (t.isPrimitive() || t.isEnum() || Number.class.isAssignableFrom(t)
					|| t == String.class || t == Boolean.class || Date.class.isAssignableFrom(t))) {
				try {
					Object v = read.invoke(value);
					if (v != null) {
						fields.add(d.getName() + "=" + describe(v));
					}
				} catch (Exception e) {
					// a getter that fails on an incomplete object is left out
				}
			}
		}
		return value.getClass().getSimpleName() + fields;
	}

	private static void print(String text) {
		out.append(text).append('\n');
	}

	private static List<String> split(String line) {
		List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.trim().toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				if (word == null) {
					word = new StringBuilder();
				}
			} else if (Character.isWhitespace(c) && !quoted) {
				if (word != null) {
					words.add(word.toString());
					word = null;
				}
			} else {
				if (word == null) {
					word = new StringBuilder();
				}
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}
}
