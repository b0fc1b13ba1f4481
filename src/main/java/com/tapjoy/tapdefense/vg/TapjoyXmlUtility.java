/*
 * Static helpers that read text or an attribute from DOM nodes and return null in place of an
 * empty string. Each NodeList variant looks only at the list's first item, and a variant throws
 * ClassCastException if that item is not an Element.
 */
package com.tapjoy.tapdefense.vg;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TapjoyXmlUtility {
	
	/**
	 * Joins the values of all child nodes, so text split across several nodes is combined before
	 * trimming; text that is only whitespace comes back as an empty string, not null.
	 */
	public static String getNodeTrimValue(NodeList nodeList) {

		Element element = (Element) nodeList.item(0);

		if (element != null) {

			String value = "";
			NodeList itemNodeList = nodeList.item(0).getChildNodes();
			int length = itemNodeList.getLength();
			for (int i = 0; i < length; i++) {
				Node node = itemNodeList.item(i);
				if (node != null) {
					value += node.getNodeValue();
				}
			}

			if (value == null || value.equals("")) {
				return null;
			}
			return value.trim();
		}
		return null;
	}
	
	/**
	 * Reads only the first child and trims before the empty check, so, unlike the list version,
	 * text that is only whitespace returns null.
	 */
	public static String getNodeTrimValue(Node nd) {

		Element element = (Element) nd;

		if (element != null) {
			String value = null;
			Node nodev = element.getChildNodes().item(0);
			if (nodev != null) {
				value = nodev.getNodeValue().trim();
			} else {
				return null;
			}
			if (value == null || value.equals("")) {
				return null;
			}
			return value.trim();
		}
		return null;
	}
	
	/**
	 * Reads the first child as the other helpers do but does not trim, so surrounding whitespace
	 * is kept.
	 */
	public static String getNodeValue(NodeList nodeList) {

		Element element = (Element) nodeList.item(0);

		if (element != null) {

			String value = null;
			NodeList itemNodeList = nodeList.item(0).getChildNodes();
			Node node = itemNodeList.item(0);

			if (node != null) {
				value = node.getNodeValue();
			} else {
				return null;
			}
			
			if (value == null || value.equals("")) {
				return null;
			}
			return value;
		}
		return null;
	}
	
	/**
	 * DOM getAttribute returns an empty string for a missing attribute, which is mapped to null
	 * like any blank value.
	 */
	public static String getNodeAttributeTrimValue(NodeList nodeList, String attr) {

		Element element = (Element) nodeList.item(0);

		if (element != null) {

			String value = null;
			value = element.getAttribute(attr);

			if (value == null || value.trim().equals("")) {
				return null;
			}
			return value.trim();
		}
		return null;
	}
}
