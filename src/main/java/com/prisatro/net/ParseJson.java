/*
 * Turns JSON text into beans or bean lists with fastjson after logging the raw text. Any parse
 * exception is printed and null is returned, so callers must check for null.
 */
package com.prisatro.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.prisatro.entity.BaseEntity;

import java.util.List;

public class ParseJson  {

	public static <T extends BaseEntity> T json2Beans(String result,Class<T> clazz) {
		Log.w("返回的json", result);
		T objectBean = null;
		try {
			objectBean = JSON.parseObject(result, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objectBean;
	}
	
	public static <T> List<T> json2BeansList(String result,Class<T> clazz) {
		Log.w("返回的json", result);
		List<T> listBean = null;
		try {
			listBean =   JSON.parseArray(result, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listBean;
	}
}
