/*
 * Gives callers one shared NotificationService through getInstance, and declares find, save,
 * update, delete and paged-read operations over XGNotification records.
 */
package com.jp.mt.common;

import android.content.Context;

import com.jp.mt.po.XGNotification;

import java.util.List;

public class NotificationService {

	private static NotificationService instance = null;

	public NotificationService(Context context) {
	}

	/**
	 * Synchronized so that two threads calling at once cannot both see null and build two objects.
	 * Only the first call's context reaches the constructor, and later calls ignore theirs.
	 */
	public synchronized static NotificationService getInstance(Context context) {
		if (instance == null)
			instance = new NotificationService(context);
		return instance;
	}


	public XGNotification find(Integer messageID) {
		return null;
	}


	public void save(XGNotification message) {
	}


	public void update(XGNotification message) {
	}


	public void delete(Integer messageID) {
	}


	public void deleteAll() {
	}


	public List<XGNotification> getScrollData(int offset, int maxResult,
											  String sortOrder) {
		return null;
	}


	public int getCount() {
		return 0;
	}

}
