/*
 * Immutable pair: both fields are final and are set only by the constructor, with no null checks.
 */
package com.fenribex.lib;

/**
 * A source text or its translation under its key, the MD5 of the source text.
 */
class Item {

  private final String key;
  private final String value;

  Item(String key, String value) {
    this.key = key;
    this.value = value;
  }

  String getKey() {
    return key;
  }

  String getValue() {
    return value;
  }

}
