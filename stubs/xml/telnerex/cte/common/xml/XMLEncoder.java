// Stand-in for the maker's XML library (telnerex.cte.common.xml), which no registry serves.
// Writes an object as <Package_ClassName>: fields of simple type as attributes,
// object fields as child elements, lists as repeated children.
package telnerex.cte.common.xml;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLEncoder {

	private XMLEncoder() {
	}

	public static String encode(Object object) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Class<?> clazz = object.getClass();
		String pkg = clazz.getPackage().getName();
		Element root = doc.createElement(pkg.substring(pkg.lastIndexOf('.') + 1) + "_" + clazz.getSimpleName());
		doc.appendChild(root);
		write(doc, root, object);
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(doc), new StreamResult(writer));
		return writer.toString();
	}

	private static void write(Document doc, Element element, Object object) throws IllegalAccessException {
		for (Field field : fields(object.getClass())) {
			Object value = field.get(object);
			if (value == null) {
				continue;
			}
			if (isSimple(value.getClass())) {
				element.setAttribute(field.getName(), toText(value));
			} else if (value instanceof List) {
				for (Object item : (List<?>) value) {
					element.appendChild(child(doc, field.getName(), item));
				}
			} else {
				element.appendChild(child(doc, field.getName(), value));
			}
		}
	}

	private static Element child(Document doc, String name, Object value) throws IllegalAccessException {
		Element child = doc.createElement(name);
		if (isSimple(value.getClass())) {
			child.setTextContent(toText(value));
		} else {
			write(doc, child, value);
		}
		return child;
	}

	private static String toText(Object value) {
		return value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value);
	}

	static boolean isSimple(Class<?> clazz) {
		return clazz.isPrimitive() || clazz.isEnum() || clazz == String.class || clazz == Boolean.class
				|| clazz == Character.class || Number.class.isAssignableFrom(clazz);
	}

	/* The instance fields of a class and its superclasses, superclass first. */
	static List<Field> fields(Class<?> clazz) {
		List<Field> result = new ArrayList<Field>();
		if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
			result.addAll(fields(clazz.getSuperclass()));
		}
		for (Field field : clazz.getDeclaredFields()) {
			int mod = field.getModifiers();
			if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
				field.setAccessible(true);
				result.add(field);
			}
		}
		return result;
	}
}
