/*
 * Flattens a single-level XML document into a map from each element name to its text, skipping the
 * root "xml" element; any parse failure returns null.
 */
package com.jallario.gh.util;

import android.util.Log;
import android.util.Xml;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class XmlParser {

	public static Map parseXmlToMap(String xmlString) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			XmlPullParser pullParser = Xml.newPullParser(); // XmlPullParser是一个接口
			pullParser.setInput(new StringReader(xmlString)); // 设置输入

			int eventCode = pullParser.getEventType(); // 获得事件类型

			while (eventCode != XmlPullParser.END_DOCUMENT) {
				String tag = pullParser.getName(); // 获得节点的名字
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT: // 文档开始事件
					break;

				case XmlPullParser.START_TAG: // 开始元素事件
					if (!"xml".equals(tag)) {
						// nextText needs a text-only element and moves to its end tag; a nested
						// element throws, so the whole parse returns null. A repeated name keeps
						// the last value.
						params.put(tag, pullParser.nextText());
					}
					break;

				case XmlPullParser.END_TAG: // 结束元素事件
					break;

				}
				eventCode = pullParser.next();
			}

			return params;
		} catch (Exception e) {
			Log.e("orion", e.toString());
		}
		return null;
	}
}
