package com.jp.mt.po;

/**
 * A push message record handled by NotificationService; no field is read.
 */
public class XGNotification {
}
