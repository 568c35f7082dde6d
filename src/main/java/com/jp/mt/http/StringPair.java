/*
 * Narrows Pair to String keys, with values of any object type.
 */
package com.jp.mt.http;

public class StringPair extends Pair<String, Object> {
}
