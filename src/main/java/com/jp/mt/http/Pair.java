/*
 * A mutable key-value holder with public fields that stay null until assigned.
 */
package com.jp.mt.http;

public class Pair<K, V> {
	public K key;
	public V value;
}
