// Stand-in for the maker's XML library (telnerex.cte.common.xml), which no registry serves.
// Reads what XMLEncoder writes: the root element <Package_ClassName> names the class
// under the given package prefix, and its fields are set by reflection.
package telnerex.cte.common.xml;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XMLDecoder {

	private XMLDecoder() {
	}

	public static Object decode(String xml, String packagePrefix) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		Class<?> clazz = Class.forName(packagePrefix + root.getTagName().replaceFirst("_", "."));
		return read(root, clazz);
	}

	private static Object read(Element element, Class<?> clazz) throws Exception {
		if (XMLEncoder.isSimple(clazz)) {
			return fromText(element.getTextContent(), clazz);
		}
		Constructor<?> constructor = clazz.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object object = constructor.newInstance();
		List<Field> fields = XMLEncoder.fields(clazz);
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Field field = find(fields, attributes.item(i).getNodeName());
			if (field != null) {
				field.set(object, fromText(attributes.item(i).getNodeValue(), field.getType()));
			}
		}
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			Field field = node instanceof Element ? find(fields, node.getNodeName()) : null;
			if (field == null) {
				continue;
			}
			if (List.class.isAssignableFrom(field.getType())) {
				List<Object> list = (List<Object>) field.get(object);
				if (list == null) {
					list = new ArrayList<Object>();
					field.set(object, list);
				}
				Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
				list.add(read((Element) node, itemType));
			} else {
				field.set(object, read((Element) node, field.getType()));
			}
		}
		return object;
	}

	private static Field find(List<Field> fields, String name) {
		for (Field field : fields) {
			if (field.getName().equals(name)) {
				return field;
			}
		}
		return null;
	}

	private static Object fromText(String text, Class<?> type) {
		if (type == String.class) {
			return text;
		} else if (type.isEnum()) {
			return Enum.valueOf((Class<Enum>) type, text);
		} else if (type == Integer.class || type == int.class) {
			return Integer.valueOf(text);
		} else if (type == Long.class || type == long.class) {
			return Long.valueOf(text);
		} else if (type == Boolean.class || type == boolean.class) {
			return Boolean.valueOf(text);
		} else if (type == Double.class || type == double.class) {
			return Double.valueOf(text);
		} else if (type == Float.class || type == float.class) {
			return Float.valueOf(text);
		} else if (type == Short.class || type == short.class) {
			return Short.valueOf(text);
		}
		return text.isEmpty() ? null : text.charAt(0);
	}
}
